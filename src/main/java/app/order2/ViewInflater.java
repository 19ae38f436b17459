/*
 * Inflates a layout after setting a StrictMode thread policy that permits everything; that policy
 * stays in effect on the calling thread after this returns.
 */
package app.order2;

import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    public static View inflateWithPermissiveStrictMode(LayoutInflater inflater, int layoutResID, ViewGroup root, boolean attachToRoot){
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        return inflater.inflate(layoutResID, root, attachToRoot);
    }
}
