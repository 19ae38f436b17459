/*
 * Stages a TextView's current text in a SharedPreferences editor under the given key; it persists
 * only after the caller commits or applies the editor.
 */
package app.order;

import android.content.SharedPreferences;
import android.widget.TextView;

/**
 * Writes TextView content into SharedPreferences.
 */
public final class PreferenceWriter2 {
    public static void putViewText(TextView view, SharedPreferences.Editor editor, String key) {
        editor.putString(key, view.getText().toString());
    }
}
