/*
 * Shows the app's photos in a two-column grid. onCreate sets up the page and posts the app and
 * location ids through PageScreen.request. The listener turns each returned photo into a tile
 * holding Title and FilePath, toggles the empty view, and binds GridImageAdapter with the page
 * name. The grid gets its layout manager before any adapter, so it can lay out as soon as tiles
 * arrive.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.order.GridImageAdapter;

/**
 * The "Photos" page: the app's photos in a two-column grid under the page name; a tap shows the
 * photo large. Tiles come from WebPageService GetPhotosByAppId ("PhotosList").
 */
public class ImageActivity extends Activity {

    /**
     * Each tile holds exactly Title and FilePath, each "" when the photo lacks it. The list is
     * only appended to.
     */
    public ArrayList<HashMap<String, String>> photos = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_grid);
        Intent intent = getIntent();
        final String pageName = intent.getStringExtra("PageName");
        PageScreen.setUp(this, pageName);
        final RecyclerView grid = (RecyclerView) findViewById(R.id.pageGrid);
        // Two columns means, for example, that five photos fill three rows, the last row holding
        // one tile.
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        JSONObject body = new JSONObject();
        try {
            body.put("AppId", PageScreen.appId(this));
            body.put("LocationId", PageScreen.locationId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PageScreen.request(this, "GetPhotosByAppId", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AppController.hideProgress();
                try {
                    JSONArray list = response.getJSONArray("PhotosList");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject photo = list.getJSONObject(i);
                        HashMap<String, String> tile = new HashMap<String, String>();
                        tile.put("Title", photo.optString("Title", ""));
                        tile.put("FilePath", photo.optString("FilePath", ""));
                        photos.add(tile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Visible only when no tile was read, which includes a parse failure before the
                // first photo.
                findViewById(R.id.pageEmpty).setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
                // pageName is final so this anonymous listener can pass it to the adapter.
                grid.setAdapter(new GridImageAdapter(ImageActivity.this, photos, pageName));
            }
        });
    }
}
