/*
 * Click handler bound to one grid position. It reads that row's map from the adapter, loads the
 * map's FilePath into a new ImageView with Glide, and shows the image in an AlertDialog titled by
 * the map's Title.
 */
package app.order;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

/**
 * Shows the tapped photo of the grid large in a dialog, titled with the photo's title.
 */
public class GridImageClickListener implements View.OnClickListener {
    public final GridImageAdapter adapter;
    public final int position;

    public GridImageClickListener(GridImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up at tap time rather than at binding, so it reflects arrayList as it
        // is at that moment.
        HashMap<String, String> item = adapter.arrayList.get(position);
        ImageView image = new ImageView(adapter.activity);
        // setAdjustViewBounds keeps the photo's aspect ratio when the dialog sizes the view.
        image.setAdjustViewBounds(true);
        Glide.with(adapter.activity).load(item.get("FilePath")).into(image);
        new AlertDialog.Builder(adapter.activity)
                .setTitle(item.get("Title"))
                .setView(image)
                .setPositiveButton("OK", null)
                .show();
    }
}
