/*
 * Empties a named SharedPreferences file through the owner fragment's activity.
 */
package app.order2;

import android.content.SharedPreferences;

public final class SharedPrefsClearer {

    public static void clearSharedPreferences(CheckoutFragment owner, String name, int mode) {
        SharedPreferences.Editor settings = owner.requireActivity().getSharedPreferences(name, mode).edit();
        settings.clear();
        // commit writes synchronously before returning.
        settings.commit();
    }
}
