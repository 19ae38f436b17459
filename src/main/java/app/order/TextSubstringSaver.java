package app.order;

import android.widget.TextView;

import database.OrderDatabase;

public final class TextSubstringSaver
{
    public static void saveTextSubstring(TextView paramTextView, int paramInt, OrderDatabase paramOrderDatabase, String str)
    {
        // Stores the text from paramInt to the end under key str. paramInt must lie within 0 and
        // the text length.
        paramOrderDatabase.saveValue(str, paramTextView.getText().toString().substring(paramInt));
    }
}
