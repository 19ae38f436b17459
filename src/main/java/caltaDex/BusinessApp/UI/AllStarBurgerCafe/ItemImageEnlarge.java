/*
 * Shows an item's name and loads the image at the ThumbnailURL extra into a full-size ImageView
 * with Glide, both taken from the intent that started this screen.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** The item's picture at full size (opened by tapping the image on the item screen): extras ThumbnailURL and Name. */
public class ItemImageEnlarge extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_image_enlarge);
        TextView name = (TextView) findViewById(R.id.item_image_name);
        name.setText(getIntent().getStringExtra("Name"));
        ImageView image = (ImageView) findViewById(R.id.item_image_full);
        Glide.with(this).load(getIntent().getStringExtra("ThumbnailURL")).into(image);
    }
}
