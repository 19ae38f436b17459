/*
 * Shows one of three fixed info pages in the shared HTML page layout. It picks a title and body
 * string resource pair from the intent extra and hands both to PageScreen.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The app-info policy pages. The extra "MunchEmPolicies" names the page: About, PrivacyPolicy or
 * TermsandConditions; its title and HTML text are app resources (values/pages.xml).
 */
public class MunchEmPolicies extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_html);
        String policy = getIntent().getStringExtra("MunchEmPolicies");
        // About is the default, so a missing extra or any unmatched name shows About. The literal
        // is the receiver of equalsIgnoreCase, so a null extra simply fails both tests, while
        // "privacypolicy" still matches PrivacyPolicy.
        int title = R.string.policy_about_title;
        int text = R.string.policy_about;
        if ("PrivacyPolicy".equalsIgnoreCase(policy)) {
            title = R.string.policy_privacy_title;
            text = R.string.policy_privacy;
        } else if ("TermsandConditions".equalsIgnoreCase(policy)) {
            title = R.string.policy_terms_title;
            text = R.string.policy_terms;
        }
        PageScreen.setUp(this, getString(title));
        PageScreen.showHtml(this, (WebView) findViewById(R.id.pageWebView), getString(text));
    }
}
