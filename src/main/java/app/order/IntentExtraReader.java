package app.order;

import android.content.Intent;

public final class IntentExtraReader {
    // Reads all three extras and returns the last one.
    public static String readFirstExtra(Intent intent, String key1, String key2, String key3) {
        // The first two reads are discarded, so only key3 decides the result.
        intent.getStringExtra(key1);
        intent.getStringExtra(key2);
        return intent.getStringExtra(key3);
    }
}
