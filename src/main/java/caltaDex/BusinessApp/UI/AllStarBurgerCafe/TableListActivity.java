/*
 * Collects the date and party size for a table reservation, shown beneath the page's HTML text.
 * The Find button checks, in order, that a user is signed in, that the date is a real MM/dd/yyyy
 * date and that the party size is 1 to 99. It then starts UserReservationDetails with every extra
 * of this screen's intent plus the app and location ids, the date and the party size. Each failed
 * check shows a single alert and stops the click.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import alerts.AlertHelper;

/**
 * The "Reserve Table" page: the page's HTML content (PAGECONTENT) under its name, and the date and
 * party size of the wanted table. "Find a table" opens UserReservationDetails, which lists the free
 * times and books one.
 */
public class TableListActivity extends Activity {

    public EditText dateEditText;
    public EditText partySizeEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_table);
        // Final so the click listener can read the UserId extra, and copy all the extras, at the
        // time the button is pressed.
        final Intent intent = getIntent();
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        PageScreen.showHtml(this, (WebView) findViewById(R.id.pageWebView), intent.getStringExtra("PAGECONTENT"));
        dateEditText = (EditText) findViewById(R.id.tableDate);
        partySizeEditText = (EditText) findViewById(R.id.tablePartySize);
        Button findButton = (Button) findViewById(R.id.tableFind);
        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alerts use the FontStyle home setting, which is "" when it was never stored.
                String fontStyle = getSharedPreferences("Homesettings", MODE_PRIVATE).getString("FontStyle", "");
                String date = dateEditText.getText().toString().trim();
                String partySize = partySizeEditText.getText().toString().trim();
                // A missing or empty UserId extra means nobody is signed in, so the other checks
                // are not run.
                if (TextUtils.isEmpty(intent.getStringExtra("UserId"))) {
                    AlertHelper.showAlert(TableListActivity.this, "Please sign in to reserve a table.", fontStyle);
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                // Strict parsing rejects values such as month 13 or day 32 instead of rolling them
                // over into the next year or month.
                format.setLenient(false);
                try {
                    format.parse(date);
                } catch (ParseException e) {
                    AlertHelper.showAlert(TableListActivity.this, "Please enter the date as MM/DD/YYYY.", fontStyle);
                    return;
                }
                // Accepts 1 to 99 written without a leading zero: "4" and "12" pass, while "0",
                // "05" and "100" do not.
                if (!partySize.matches("[1-9][0-9]?")) {
                    AlertHelper.showAlert(TableListActivity.this, "Please enter the number of guests.", fontStyle);
                    return;
                }
                Intent details = new Intent(TableListActivity.this, UserReservationDetails.class);
                // Copies every incoming extra, UserId and PAGECONTENT among them, first; the
                // reservation extras added after it overwrite any extras with the same names.
                details.putExtras(intent);
                details.putExtra("AppId", PageScreen.appId(TableListActivity.this));
                details.putExtra("LocationId", PageScreen.locationId(TableListActivity.this));
                details.putExtra("Date", date);
                details.putExtra("PartySize", partySize);
                startActivity(details);
            }
        });
    }
}
