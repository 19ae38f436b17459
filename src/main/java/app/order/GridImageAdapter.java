/*
 * Shows a list of maps as a RecyclerView grid of images, each with an optional caption. For each
 * row, Glide loads the bound map's "FilePath" into the image and its "Title" sets the caption.
 * Each image tap goes to a GridImageClickListener made with this adapter and the row position.
 * Each cell's layout is made square at just under half the screen width.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.GridImageViewHolder> {

    public final Activity activity;
    public final ArrayList<HashMap<String, String>> arrayList;
    public static boolean initialized = true;
    public final String sectionTitle;

    /**
     * Static, so it is shared by all instances; each constructor replaces it with its own
     * activity's inflater, and every adapter then inflates with the latest one.
     */
    public static LayoutInflater inflater;

    public GridImageAdapter(Activity activity, ArrayList<HashMap<String, String>> categoryItem, String sectionTitle) {

        this.activity = activity;
        this.arrayList = categoryItem;
        this.sectionTitle = sectionTitle;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public GridImageAdapter.GridImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.activity_grid_image, viewGroup, false);
        GridImageViewHolder viewHolder = new GridImageViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GridImageAdapter.GridImageViewHolder gridImageViewHolder, final int i) {
        HashMap<String, String> item = new HashMap<String, String>();
        item = arrayList.get(i);

        // Throws if an item has no "Title" key. A view hidden here is shown again when the
        // holder is reused for a titled item.
        if (item.get("Title").equalsIgnoreCase("")){
            gridImageViewHolder.title.setVisibility(View.GONE);
        }else {
            gridImageViewHolder.title.setVisibility(View.VISIBLE);
            gridImageViewHolder.title.setText(item.get("Title"));
        }


        Glide.with(activity).load(item.get("FilePath")).into(gridImageViewHolder.image);

        // A new listener is made on each bind, so a reused holder carries the position it was last
        // bound to.
        gridImageViewHolder.image.setOnClickListener(new GridImageClickListener(this,i));

    }


    public class GridImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView title;
            public LinearLayout layout;

        public GridImageViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.grid_image);
            title = (TextView) view.findViewById(R.id.Title);
            layout = (LinearLayout) view.findViewById(R.id.TempLay);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay()
                    .getMetrics(displaymetrics);
            // The side is half the screen width less a twelfth of that, by integer division: a
            // 1080-pixel-wide screen gives 540, then 540 - 45 = 495 pixels square.
            int width = displaymetrics.widthPixels / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width-width/12, width-width/12);
            layout.setLayoutParams(params);

        }

    }
}
