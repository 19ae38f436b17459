/*
 * Puts both text values into a new Bundle under their keys; if both keys are the same, the second
 * value replaces the first.
 */
package app.home;

import android.os.Bundle;

/** Builds a fragment argument bundle from two text pairs. */
public final class BundleFactory {
    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
