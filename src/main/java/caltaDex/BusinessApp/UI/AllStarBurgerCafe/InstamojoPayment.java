/*
 * Runs a web payment page and turns its redirect into a paid or unpaid outcome. onCreate loads the
 * url extra into a WebView whose client intercepts any URL containing payment_status=.
 * onPaymentResult then either starts CustomApp_Home with all of this screen's extras, or posts a
 * delete for the NewOrderId. It finishes in both cases. Back goes through the same unpaid path
 * instead of simply closing.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import caltaDex.BusinessApp.activity.CustomApp_Home;

/**
 * The app's Instamojo payment screen (non-$ currencies), which OrderView opens once the order is
 * placed: it shows the payment page (the extra "url") in a WebView and watches the page's redirect.
 * A redirect with payment_status=Credit counts as paid and opens the confirmation (CustomApp_Home
 * with the order extras OrderView handed over); any other payment_status, or leaving with Back,
 * leaves the order unpaid, and the pending order is deleted as a cancelled PayPal payment's is.
 */
public class InstamojoPayment extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instamojo_payment);
        WebView webView = (WebView) findViewById(R.id.instamojo_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only a URL carrying payment_status= is intercepted, and returning true keeps the
                // WebView from loading it. For example, ...payment_status=Credit counts as paid
                // and ...payment_status=Failed as unpaid; all other pages load normally.
                if (url.contains("payment_status=")) {
                    onPaymentResult(url.contains("payment_status=Credit"));
                    return true;
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank, and Back still takes the unpaid path.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        onPaymentResult(false);
    }

    /** Paid: the confirmation opens with the order; unpaid: the order is deleted, back to the checkout. */
    public void onPaymentResult(boolean paid) {
        if (paid) {
            Intent home = new Intent(this, CustomApp_Home.class);
            // Copies every extra this screen received, so the confirmation sees the same order
            // extras that were handed over here.
            home.putExtras(getIntent());
            startActivity(home);
        } else {
            try {
                JSONObject order = new JSONObject();
                order.put("NeworderId", getIntent().getStringExtra("NewOrderId"));
                // The delete is queued with null listeners, so its outcome is not observed, and
                // finish runs without waiting for it.
                AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, getString(R.string.production_url)
                        + "Services/OrderService.svc/json/DeleteOrderByNewOrderId?APIKEY=YOUR_API_KEY", order, null, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
