/*
 * Copies an EditText's current text into a SharedPreferences editor without committing it; save
 * only delegates to saveText, so both behave the same.
 */
package app.order;

import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Puts a field's text into a preferences editor under a key (the caller commits).
 */
public final class PreferenceFieldSaver {

    public static void saveText(EditText field, SharedPreferences.Editor editor, String key) {
        editor.putString(key, field.getText().toString());
    }

    public static void save(EditText field, SharedPreferences.Editor editor, String key) {
        saveText(field, editor, key);
    }
}
