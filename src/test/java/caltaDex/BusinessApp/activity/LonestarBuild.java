/*
 * Robolectric shadow of Resources that answers getText for R.string.app_id_lonestar with the text
 * of R.string.app_id and passes every other id through to the real Resources. Tests install it
 * with @Config(shadows = LonestarBuild.class) to run the app down its lonestar branches.
 */
package caltaDex.BusinessApp.activity;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Stands in for the lonestar build's configuration: that build's R.string.app_id_lonestar is its own
 * R.string.app_id, so the app takes its lonestar branches while the server still knows the app by its id.
 * Every other resource text is the real one.
 */
@Implements(Resources.class)
public class LonestarBuild extends ShadowResources {

    @RealObject
    private Resources resources;

    @Implementation
    protected CharSequence getText(int id) {
        // The @Direct reflector call runs the unshadowed getText, so asking the real object for
        // the text never re-enters this shadow and recurses.
        return reflector(Texts.class, resources).getText(id == R.string.app_id_lonestar ? R.string.app_id : id);
    }

    @ForType(Resources.class)
    interface Texts {
        @Direct
        CharSequence getText(int id);
    }
}
