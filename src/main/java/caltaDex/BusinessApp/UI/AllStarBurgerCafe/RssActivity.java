/*
 * Chooses between loading a feed address and rendering HTML, based on how the PAGECONTENT extra
 * begins.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The "RSSFeed" page under its name: a feed address in PAGECONTENT is opened in the page, other
 * content is shown as HTML.
 */
public class RssActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_html);
        Intent intent = getIntent();
        String pageContent = intent.getStringExtra("PAGECONTENT");
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        WebView webView = (WebView) findViewById(R.id.pageWebView);
        if (pageContent != null && pageContent.trim().matches("^http.*$")) {
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to a browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(pageContent.trim());
        } else {
            PageScreen.showHtml(this, webView, pageContent);
        }
    }
}
