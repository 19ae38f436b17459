package app.order;

import android.content.Intent;
import android.widget.EditText;

public final class EditTextIntentHelper {

    /**
     * Puts the current text of the EditText on the intent under the given key.
     * @param strtxt
     * @param intent
     * @param key
     */
    public static void putTextExtra(EditText strtxt,Intent intent, String key){
        // Stores a snapshot of the text as it is now, so later edits do not reach the intent.
        intent.putExtra(key, strtxt.getText().toString());
    }
}
