/*
 * Read-only thumbnail list for image file paths. It reuses GalleryAdapter's PhotoHolder and
 * layout, but binds only the image, with no tap handling and no opacity change. The paths list is
 * read at bind time, so after the caller changes it, RecyclerView needs the usual notify call to
 * redraw.
 */
package ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The row of chosen photos on the support screen: one thumbnail per image file path.
 */
public class SelectionAdapter extends RecyclerView.Adapter<GalleryAdapter.PhotoHolder> {

    public final Activity activity;
    public final ArrayList<String> paths;

    public SelectionAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public GalleryAdapter.PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryAdapter.PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.page_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.PhotoHolder holder, int position) {
        // Glide is bound to the activity, so its load follows the activity's lifecycle and
        // replaces any earlier request on the same image view.
        Glide.with(activity).load(new File(paths.get(position))).into(holder.image);
    }
}
