/*
 * Builds its list from the phone's contacts rather than the server, and only after READ_CONTACTS
 * is granted, either at once in onCreate or later in onRequestPermissionsResult. showContacts
 * fills the contacts list and binds a SimpleAdapter to that same list. Because the adapter and the
 * list match, the tap handler can look up a row's number by position.
 */
package caltaDex.BusinessApp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.PageScreen;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

/**
 * Shares an order: lists the phone's contacts with a number, and a tap opens a text message to
 * that contact holding the message passed as "ShareMsg". Reading the contacts needs the
 * READ_CONTACTS permission, which is asked for when missing.
 */
public class ContactsListActivity extends Activity {

    /**
     * Request code passed to requestPermissions and checked in onRequestPermissionsResult, so that
     * only this request triggers showContacts.
     */
    public static final int CONTACTS_REQUEST = 7;

    /**
     * One map per phone number with keys Name and Number, in the same order as the list rows.
     */
    public ArrayList<HashMap<String, String>> contacts = new ArrayList<HashMap<String, String>>();
    public String shareMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        PageScreen.setUp(this, "Share with a friend");
        // Null when the extra is missing, and then the message body is empty.
        shareMessage = getIntent().getStringExtra("ShareMsg");
        ListView listView = (ListView) findViewById(R.id.pageList);
        listView.setEmptyView(findViewById(R.id.pageEmpty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the messaging app addressed to the tapped number, with sms_body
                // pre-filling the message.
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contacts.get(position).get("Number")));
                sms.putExtra("sms_body", shareMessage);
                startActivity(sms);
            }
        });
        // Already granted: read now. Otherwise the list stays on its empty view until the user
        // answers the permission prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the prompt is cancelled, so the length check comes before
        // index 0. A denial leaves the empty view showing.
        if (requestCode == CONTACTS_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        }
    }

    /** Reads every contact phone number, sorted by name, into the list. */
    public void showContacts() {
        // Cleared first so a second call, such as a later grant, does not add every contact twice.
        contacts.clear();
        // The projection order fixes the column indexes read below: 0 is the name and 1 is the
        // number. With no selection every phone row is returned, so a contact with two numbers
        // appears twice.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // The provider can return null, and then the list is simply bound empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HashMap<String, String> contact = new HashMap<String, String>();
                contact.put("Name", cursor.getString(0));
                contact.put("Number", cursor.getString(1));
                contacts.add(contact);
            }
            // Closed once every row has been copied into the maps.
            cursor.close();
        }
        ((ListView) findViewById(R.id.pageList)).setAdapter(new SimpleAdapter(this, contacts,
                android.R.layout.simple_list_item_2, new String[]{"Name", "Number"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
