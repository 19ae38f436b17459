/*
 * Appends two strings to a shared StringBuilder and shows the builder's full contents on a
 * TextView; appendAndSet only delegates.
 */
package app.order;

import android.widget.TextView;

public final class TextAppender
{
    public static void appendText(StringBuilder builder, String first, String second, TextView view)
    {
        // With builder "A" and strings "B" and "C", the view shows "ABC".
        builder.append(first);
        builder.append(second);
        view.setText(builder.toString());
    }

    public static void appendAndSet(StringBuilder builder, String first, String second, TextView view)
    {
        appendText(builder, first, second, view);
    }
}
