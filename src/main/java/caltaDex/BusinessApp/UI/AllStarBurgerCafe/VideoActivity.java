/*
 * Loads the app's videos once in onCreate through PageScreen.request, turns each reply row into a
 * map in videos and shows them with NotificationVideoAdapter. A tap reads the tapped row's hidden
 * path text and hands it to whatever app on the device can play video. The adapter is set even
 * when the reply cannot be read, so an empty or failed load leaves the empty view showing.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.order.NotificationVideoAdapter;

/**
 * The "Videos" page: the app's videos by name under the page name; a tap plays the video's file in
 * the device's player. Rows come from WebPageService GetVideosByAppId ("VideosList").
 */
public class VideoActivity extends Activity {

    /**
     * One map per video, keyed AttachmentName and FilePath. It is filled once per onCreate and
     * never cleared.
     */
    public ArrayList<HashMap<String, String>> videos = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        Intent intent = getIntent();
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        final ListView listView = (ListView) findViewById(R.id.pageList);
        // Shown until rows arrive, and left in place when the reply has none.
        listView.setEmptyView(findViewById(R.id.pageEmpty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row keeps the file path in its hidden imgurl text.
                String filePath = ((TextView) view.findViewById(R.id.imgurl)).getText().toString();
                Intent play = new Intent(Intent.ACTION_VIEW);
                // setDataAndType sets both parts at once; calling setData and then setType would
                // clear the data again.
                play.setDataAndType(Uri.parse(filePath), "video/*");
                // When no installed app handles the intent, the tap does nothing instead of
                // throwing ActivityNotFoundException.
                if (play.resolveActivity(getPackageManager()) != null) {
                    startActivity(play);
                }
            }
        });
        JSONObject body = new JSONObject();
        try {
            // Only the app id is sent; the list is not filtered by location.
            body.put("AppId", PageScreen.appId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PageScreen.request(this, "GetVideosByAppId", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hidden first, before parsing, so the indicator goes away even when the reply
                // cannot be read.
                AppController.hideProgress();
                try {
                    // A missing VideosList throws and is caught. The rows read so far stay, and
                    // the adapter is still set below.
                    JSONArray list = response.getJSONArray("VideosList");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject video = list.getJSONObject(i);
                        HashMap<String, String> row = new HashMap<String, String>();
                        // optString with "" keeps a missing name or path from becoming null. An
                        // empty path parses to an empty Uri when tapped.
                        row.put("AttachmentName", video.optString("AttachmentName", ""));
                        row.put("FilePath", video.optString("FilePath", ""));
                        videos.add(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter gets the rows, the body text colour and the body font from
                // PageScreen.style.
                listView.setAdapter(new NotificationVideoAdapter(VideoActivity.this, videos, 1,
                        PageScreen.style(VideoActivity.this, "PageStylesBodyTextColor"),
                        PageScreen.style(VideoActivity.this, "PageStylesBodyFont")));
            }
        });
    }
}
