package app.order;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

public final class FontUtils {

    public static void applyTypeface(Activity activity, String location, Button scrollTo, Button view, TextView navigateTo) {
        // Loads the font asset once and shares it across all three views; a null path (an
        // unlisted font name) keeps the default typeface.
        Typeface typeface1 = location == null ? null : Typeface.createFromAsset(activity.getAssets(), location);
        scrollTo.setTypeface(typeface1);
        view.setTypeface(typeface1);
        navigateTo.setTypeface(typeface1);
    }
}
