package app.order;

import android.widget.TextView;

public final class TextAppender
{
    public static void appendText(StringBuilder paramStringBuilder, String paramString1, String paramString2, TextView paramTextView)
    {
        // The two strings are appended in order, and the TextView then shows the whole builder,
        // including any earlier content.
        paramStringBuilder.append(paramString1);
        paramStringBuilder.append(paramString2);
        paramTextView.setText(paramStringBuilder.toString());
    }

    public static void appendAndSet(StringBuilder builder, String first, String second, TextView view)
    {
        appendText(builder, first, second, view);
    }
}
