/*
 * Sets up the title through PageScreen, then shows the PAGECONTENT extra in the page_html web
 * view, or a dialog when it is missing.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import app.order.AboutUsFinishListener;

/**
 * The "About" page: the page's HTML content (PAGECONTENT) under its name. A page without content
 * says so, and its OK closes the screen.
 */
public class AboutUs extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_html);
        Intent intent = getIntent();
        String pageContent = intent.getStringExtra("PAGECONTENT");
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        // TextUtils.isEmpty treats a missing extra and "" alike.
        if (TextUtils.isEmpty(pageContent)) {
            // Not cancelable, so back or an outside tap cannot dismiss it and leave an empty page
            // open.
            new AlertDialog.Builder(this)
                    .setMessage("About information not available")
                    .setCancelable(false)
                    .setPositiveButton("OK", new AboutUsFinishListener(this))
                    .show();
        } else {
            PageScreen.showHtml(this, (WebView) findViewById(R.id.pageWebView), pageContent);
        }
    }
}
