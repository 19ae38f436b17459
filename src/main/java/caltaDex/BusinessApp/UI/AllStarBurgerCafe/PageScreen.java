/*
 * Gives the page activities one set of helpers: setUp and style read the "PageStyles" preferences,
 * and showHtml loads HTML against the production_url base. appId and locationId fall back from
 * intent extras to build or stored values, and request posts JSON to WebPageService through the
 * app's Volley queue. setUp must run after setContentView, since it looks up the header, back
 * arrow, title bar and root views by id. request shows the progress indicator but closes it itself
 * only on failure, so every success listener has to call AppController.hideProgress.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import alerts.AlertHelper;

/**
 * What the page screens share: the header (page name, back arrow) and background coloured from the
 * "PageStyles" settings that the home screen stored for the page just before opening it, the HTML
 * page content in a WebView, and the JSON calls of the page lists to WebPageService.
 */
public final class PageScreen {

    /**
     * Private so the class is used only through its static helpers.
     */
    private PageScreen() {
    }

    /** Puts the page name in the header, makes the back arrow close the screen and applies the page colours. */
    public static void setUp(final Activity activity, String pageName) {
        // A key missing from this preferences file yields "", which leaves the layout's own
        // colours in place.
        SharedPreferences styles = activity.getSharedPreferences("PageStyles", Activity.MODE_PRIVATE);
        TextView title = (TextView) activity.findViewById(R.id.pageTitle);
        title.setText(pageName == null ? "" : pageName);
        activity.findViewById(R.id.pageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        String titleBarColor = styles.getString("PageStylesTitleBarColor", "");
        if (!titleBarColor.equalsIgnoreCase("")) {
            // Color.parseColor reads forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot read; nothing here catches it.
            activity.findViewById(R.id.pageTitleBar).setBackgroundColor(Color.parseColor(titleBarColor));
        }
        String backgroundColor = styles.getString("PageStylesBackgroundColor", "");
        if (!backgroundColor.equalsIgnoreCase("")) {
            activity.findViewById(R.id.pageRoot).setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }

    /** A "PageStyles" value such as "PageStylesBodyTextColor"; "" when none is stored. */
    public static String style(Activity activity, String key) {
        return activity.getSharedPreferences("PageStyles", Activity.MODE_PRIVATE).getString(key, "");
    }

    /** Shows the page's HTML; links and images resolve against the server. */
    public static void showHtml(Activity activity, WebView webView, String html) {
        webView.getSettings().setJavaScriptEnabled(true);
        // The production_url base lets relative links and image paths in the HTML resolve against
        // the server; a null body loads as an empty page.
        webView.loadDataWithBaseURL(activity.getString(R.string.production_url), html == null ? "" : html,
                "text/html", "utf-8", null);
    }

    /** The app id the caller passed, else this build's. */
    public static String appId(Activity activity) {
        String appId = activity.getIntent().getStringExtra("AppId");
        // An empty extra counts as absent, so both null and "" fall back to the app_id resource.
        return appId == null || appId.equalsIgnoreCase("") ? activity.getString(R.string.app_id) : appId;
    }

    /** The location the caller passed, else the one chosen on the home screen. */
    public static String locationId(Activity activity) {
        String locationId = activity.getIntent().getStringExtra("LocationId");
        if (locationId == null || locationId.equalsIgnoreCase("")) {
            // Can still return "" when neither the extra nor the home screen's stored location is
            // set.
            locationId = activity.getSharedPreferences("RestaurantName&Icon", Activity.MODE_PRIVATE).getString("locationid", "");
        }
        return locationId;
    }

    /**
     * Posts body to Services/WebPageService.svc/json/{call}; the reply goes to listener, a failure is
     * shown in an alert.
     */
    public static void request(final Activity activity, String call, JSONObject body,
                               Response.Listener<JSONObject> listener) {
        // The call name, such as "GetNotificationsByAppId", is appended straight after the path.
        // production_url is joined with no separator, so that resource's trailing slash decides
        // the path.
        String url = activity.getString(R.string.production_url) + "Services/WebPageService.svc/json/" + call
                + "?APIKEY=YOUR_WEBPAGE_API_KEY";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppController.hideProgress();
                        // A screen that is already closing gets no alert, so no dialog is attached
                        // to a finishing activity.
                        if (!activity.isFinishing()) {
                            AlertHelper.showAlert(activity, activity.getString(R.string.error_msg), "");
                        }
                    }
                });
        // Shown before queueing, so the indicator covers the whole round trip.
        AppController.showProgress(activity);
        AppController.getInstance().addToRequestQueue(request);
    }
}
