package app.order;

import android.widget.TextView;

import database.OrderDatabase;

public final class TextSubstringSaver
{
    public static void saveTextSubstring(TextView textView, int start, OrderDatabase database, String key)
    {
        // Stores the text from start to the end under the key. start must lie within 0 and
        // the text length.
        database.saveValue(key, textView.getText().toString().substring(start));
    }
}
