/*
 * Appends a spinner prompt to a list and returns a progress HUD from ProgressHudFactory for the
 * given style.
 */
package order;

import android.app.Activity;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import app.order.ProgressHudFactory;

/**
 * Starts a spinner list with its prompt ("Select Country", "Select State") as the first entry,
 * and creates the progress HUD shown while the list loads.
 */
public final class ProgressHudBuilder {

    public static KProgressHUD create(List<String> list, String prompt, Activity activity, int style) {
        // The prompt is appended, so it ends up first only when the list is empty at the time of
        // the call.
        list.add(prompt);
        return ProgressHudFactory.createProgressHud(activity, style);
    }
}
