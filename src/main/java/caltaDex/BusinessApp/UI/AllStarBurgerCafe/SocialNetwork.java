/*
 * Loads the web address from the PAGECONTENT extra into an in-app WebView with JavaScript on, and
 * passes the AppName extra to PageScreen.setUp as the screen's name.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Link pages (Facebook, LinkedIn, Youtube, Twitter, Instagram, Web, or content starting with
 * "http"): the address in PAGECONTENT opened inside the app, under the app's name.
 */
public class SocialNetwork extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_html);
        Intent intent = getIntent();
        String url = intent.getStringExtra("PAGECONTENT").trim();
        PageScreen.setUp(this, intent.getStringExtra("AppName"));
        // An address typed without its scheme, such as "www.facebook.com/...", is opened over http.
        if (!url.matches("(?i)^https?://.*$")) {
            url = "http://" + url;
        }
        WebView webView = (WebView) findViewById(R.id.pageWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the links that the page follows inside this WebView rather
        // than handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
