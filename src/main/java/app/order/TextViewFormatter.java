package app.order;

import android.widget.TextView;

/**
 * Utility to append formatted text to a TextView.
 */
public final class TextViewFormatter {

    /**
     * Appends the formatted text to the StringBuilder and shows the
     * builder's whole text in the TextView.
     *
     * @param format the format string
     * @param args   the format arguments
     * @param sb     the StringBuilder to append to
     * @param tv     the TextView to set text on
     */
    public static void appendFormattedText(String format, Object[] args, StringBuilder sb, TextView tv) {
        // The builder accumulates text, so each call shows everything appended so far. Calling it
        // twice gives "ab", not "b".
        sb.append(String.format(format, args));
        tv.setText(sb.toString());
    }

}
