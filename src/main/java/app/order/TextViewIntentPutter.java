/*
 * Puts the label's current text in as a String extra, replacing any earlier extra under the same
 * key.
 */
package app.order;

import android.content.Intent;
import android.widget.TextView;

/** Copies a label's text into an intent extra. */
public final class TextViewIntentPutter {
    public static void putViewText(TextView view, Intent intent, String key) {
        intent.putExtra(key, view.getText().toString());
    }
}
