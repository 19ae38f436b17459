package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import caltaDex.BusinessApp.activity.CustomApp_Home;

/**
 * Stand-in for the Instamojo web payment (non-$ currencies), whose page can't be had here: it opens
 * the extra "url" in a WebView and waits for the page's redirect. A redirect with
 * payment_status=Credit counts as paid and opens the confirmation (CustomApp_Home with the order
 * extras OrderView handed over); anything else, or leaving the screen, leaves the order unpaid.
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
                if (url.contains("payment_status=")) {
                    onPaymentResult(url.contains("payment_status=Credit"));
                    return true;
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Paid: the confirmation opens with the order; unpaid: back to the checkout. */
    public void onPaymentResult(boolean paid) {
        if (paid) {
            Intent home = new Intent(this, CustomApp_Home.class);
            home.putExtras(getIntent());
            startActivity(home);
        }
        finish();
    }
}
