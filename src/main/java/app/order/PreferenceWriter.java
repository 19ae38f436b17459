/*
 * Stores two string preferences through one editor and writes them with a single synchronous
 * commit.
 */
package app.order;

import android.content.SharedPreferences;

public final class PreferenceWriter {
    public static void saveStringPairs(SharedPreferences.Editor editor, String k1, String v1, String k2, String v2) {
        editor.putString(k1, v1);
        editor.putString(k2, v2);
        editor.commit();
    }
}
