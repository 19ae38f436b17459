/*
 * Sends the item's AppId and itemId2 to GetBlogDetailsByItemId through ApiRequest2 and shows the
 * reply's last blog entry as a dialog. The recipe button stays disabled from the tap until the
 * response, the error or a thrown exception re-enables it.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import alerts.AlertHelper;
import network.ApiRequest2;
import network.ResponseListener;

/**
 * "See recipe" on the item screen: asks the server for the item's recipe (BlogDetailsListByAppId)
 * and shows its title and description, or says that there is none.
 */
public class BlogButtonListener implements View.OnClickListener {
    public final FoodOrderingCategeryItemDetails activity;

    public BlogButtonListener(FoodOrderingCategeryItemDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabled so repeated taps do not send more requests while one is waiting.
        activity.recipeButton.setEnabled(false);
        try {
            JSONObject body = new JSONObject();
            body.put("AppId", activity.appId);
            body.put("Id", activity.itemId2);
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    activity.recipeButton.setEnabled(true);
                    JSONArray blogs = response.optJSONArray("BlogDetailsListByAppId");
                    // The last entry is used: with three blogs, index 2; a missing or empty array
                    // gives null.
                    JSONObject blog = blogs == null || blogs.length() == 0 ? null : blogs.optJSONObject(blogs.length() - 1);
                    // optString gives "" for a missing Description, so a blog without one counts
                    // as no recipe.
                    if (blog == null || blog.optString("Description").isEmpty()) {
                        AlertHelper.showAlert(activity, "Recipe information not available", activity.fontStyle);
                        return;
                    }
                    // Html.fromHtml renders the description's markup in the message.
                    new AlertDialog.Builder(activity)
                            .setTitle(blog.optString("Title"))
                            .setMessage(Html.fromHtml(blog.optString("Description")))
                            .setPositiveButton("OK", null)
                            .show();
                }

                @Override
                public void onError() {
                    activity.recipeButton.setEnabled(true);
                    AlertHelper.showAlert(activity, "Recipe information not available", activity.fontStyle);
                }
            }, body, "MobileAppservice.svc/json/GetBlogDetailsByItemId?APIKEY=YOUR_API_KEY", "BlogDetails");
        } catch (Exception e) {
            // A failure before the request goes out must re-enable the button, or it stays
            // disabled.
            activity.recipeButton.setEnabled(true);
            e.printStackTrace();
        }
    }
}
