/*
 * Sets the view's visibility and returns a new builder seeded with the prefix, ready for
 * PriceFormat to append the amount; beginPrice only delegates.
 */
package app.order;

import android.widget.TextView;

/** Starts a price text: shows the price view and returns a builder holding the currency prefix. */
public final class PriceFormatter {
    public static StringBuilder startText(TextView view, int visibility, String prefix) {
        view.setVisibility(visibility);
        return new StringBuilder(prefix);
    }

    public static StringBuilder beginPrice(TextView view, int visibility, String prefix) {
        return startText(view, visibility, prefix);
    }
}
