/*
 * Sets a view's visibility and returns a new StringBuilder holding only the prefix; the view's
 * text is not touched until the caller sets it.
 */
package app.order;

import android.widget.TextView;

/**
 * Makes a price view visible with the given visibility and starts its text with the currency
 * prefix; PriceFormat.appendAndShow then adds the amount.
 */
public final class FormatHelper {

    public static StringBuilder showWithPrefix(TextView view, int visibility, String prefix) {
        view.setVisibility(visibility);
        return new StringBuilder().append(prefix);
    }
}
