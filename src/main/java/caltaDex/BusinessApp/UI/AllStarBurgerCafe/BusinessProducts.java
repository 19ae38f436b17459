/*
 * Shows the page's HTML after stripping every [CompanyProducts] tag, under the page name set up by
 * PageScreen.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * An Html page holding the [CompanyProducts] tag: the page's HTML content (PAGECONTENT) under its
 * name, without the tag, which only chose this screen.
 */
public class BusinessProducts extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_html);
        Intent intent = getIntent();
        String pageContent = intent.getStringExtra("PAGECONTENT");
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        // A missing PAGECONTENT becomes ""; replace removes every occurrence, so
        // "A[CompanyProducts]B" shows as "AB".
        PageScreen.showHtml(this, (WebView) findViewById(R.id.pageWebView),
                pageContent == null ? "" : pageContent.replace("[CompanyProducts]", ""));
    }
}
