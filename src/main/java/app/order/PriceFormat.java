/*
 * Appends to the caller's builder itself, so calling it twice on one builder repeats the amount;
 * the view always shows the builder's whole text.
 */
package app.order;

import android.widget.TextView;

/**
 * Appends a formatted amount (for example "%.2f" of 4.5 gives "4.50") to the prefix already in
 * the builder and shows the result in the view.
 */
public final class PriceFormat {

    public static void appendAndShow(String format, Object[] args, StringBuilder text, TextView view) {
        text.append(String.format(format, args));
        view.setText(text.toString());
    }
}
