package app.order;

import alerts.AlertHelper;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * On success delegate for the blog details network call.
 *
 * Responsibilities:
 *  - parse the `BlogDetailsListByAppId` response array
 *  - read Title / MonthName / Description of each item (the last one wins)
 *  - dismiss the loading progress
 *  - if Description is blank -> "Recipe information not available" alert
 *  - else build a WebView with the HTML description and show it in an
 *    AlertDialog titled with the recipe title, with the month as message
 *  - re-enable the recipe button so the user can try again
 *
 * On a parse failure the stack trace is printed, the progress is dismissed
 * and the recipe button is re-enabled as well.
 */
public class BlogDetailsCallback implements Response.Listener {
    public final FoodOrderingCategeryItemDetailsLonestar screen;

    public BlogDetailsCallback(FoodOrderingCategeryItemDetailsLonestar screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONObject, otherwise a ClassCastException escapes the
        // JSONException handler.
        JSONObject data = (JSONObject) response;
        String monthName = "";
        try {
            JSONArray blogDetailsJson = data.getJSONArray("BlogDetailsListByAppId");
            // An empty list ends early but still dismisses the progress and re-enables the button,
            // just like the normal path.
            if (blogDetailsJson.length() == 0) {
                AppController.dismissProgress();
                screen.recipeButton.setEnabled(true);
                AlertHelper.showAlert(screen, "Recipe information not available", screen.fontStyle);
                return;
            }

            // Every item overwrites the title, month and description, so with several items only
            // the last one is shown.
            for (int i = 0; i < blogDetailsJson.length(); i++) {
                JSONObject actor = blogDetailsJson.getJSONObject(i);

                if (actor.has("Title") && !TextUtils.isEmpty(actor.getString("Title"))) {
                    screen.recipeTitle = actor.getString("Title");
                } else {
                    screen.recipeTitle = "";
                }
                if (actor.has("MonthName") && !TextUtils.isEmpty(actor.getString("MonthName"))) {
                    monthName = actor.getString("MonthName");
                } else {
                    monthName = "";
                }
                if (actor.has("Description") && !TextUtils.isEmpty(actor.getString("Description"))) {
                    // The HTML body gets loaded into a WebView further down
                    // via loadDataWithBaseURL.
                    screen.recipeDescription = actor.getString("Description");
                } else {
                    screen.recipeDescription = "";
                }
            }

            AppController.dismissProgress();

            if (TextUtils.isEmpty(screen.recipeDescription)) {
                AlertHelper.showAlert(screen, "Recipe information not available", screen.fontStyle);
            } else {
                // Dialog or WebView failures are only logged, so the button is still re-enabled
                // below.
                try {
                    WebView webView = new WebView(screen.context);
                    webView.getSettings().setLayoutAlgorithm(
                            WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                    // The empty base URL means any relative links in the HTML have nothing to
                    // resolve against.
                    webView.loadDataWithBaseURL("", screen.recipeDescription,
                            "text/html", "utf-8", "");
                    AlertDialog.Builder builder = new AlertDialog.Builder(screen.context);
                    builder.setTitle(screen.recipeTitle).setMessage(monthName)
                            .setView(webView).setCancelable(true).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            screen.recipeButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgress();
            screen.recipeButton.setEnabled(true);
        }
    }
}
