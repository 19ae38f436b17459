package app.order;

import android.content.Intent;
import android.net.Uri;

/*
 * Sets a URI built from scheme, scheme-specific part and fragment on an
 * {@link android.content.Intent}, together with the given flags.
 */
public final class IntentUtils {
    /**
     * setFlags replaces any flags already on the intent rather than adding to them.
     */
    public static void setUriAndFlags(final String scheme, final String ssp, final String fragment, final Intent i, final int flags) {
        i.setData(Uri.fromParts(scheme, ssp, fragment));
        i.setFlags(flags);
    }
}
