/*
 * Shows an HTML page: PageScreen sets up the screen under the PageName extra, then the PAGECONTENT
 * extra's HTML is rendered into the layout's WebView, setup coming before the content is loaded.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The "Get Your Own App" page: the page's HTML content (PAGECONTENT) under its name.
 */
public class GetMyOwnMobileApp extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_html);
        Intent intent = getIntent();
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        PageScreen.showHtml(this, (WebView) findViewById(R.id.pageWebView), intent.getStringExtra("PAGECONTENT"));
    }
}
