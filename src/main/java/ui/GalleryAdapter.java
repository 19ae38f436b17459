/*
 * Adapter for a grid of image files. Each bind loads the file with Glide and sets the tile's
 * opacity from selectedPaths. A tap toggles that path in selectedPaths and re-dims only its own
 * tile. Selection is kept by path string, in tap order, and outlives tile recycling because it is
 * stored in the adapter, not in the views.
 */
package ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo grid of the support screen's gallery dialog: one tile per image file path. A tap
 * selects a photo (shown dimmed) or clears it; the chosen paths are in selectedPaths.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.PhotoHolder> {

    public final Activity activity;
    public final ArrayList<String> paths;
    /**
     * Because entries are keyed by path, two grid entries with the same path share a single
     * selection state.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<String>();

    public GalleryAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.page_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        final String path = paths.get(position);
        Glide.with(activity).load(new File(path)).into(holder.image);
        // Holders are recycled, so the opacity has to be set on every bind, or a reused tile would
        // keep the previous photo's dimming.
        holder.image.setAlpha(selectedPaths.contains(path) ? 0.5f : 1f);
        // A new listener replaces the old one on each bind, so a recycled tile's taps act on the
        // path it shows now.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true when the path was already chosen, so a tap either clears it
                // or, failing that, appends it.
                if (!selectedPaths.remove(path)) {
                    selectedPaths.add(path);
                }
                // Only this tile changes, so no notify call on the adapter is needed.
                holder.image.setAlpha(selectedPaths.contains(path) ? 0.5f : 1f);
            }
        });
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PhotoHolder(View view) {
            super(view);
            // PhotoHolder is shared with SelectionAdapter, which inflates the same page_photo_item
            // layout.
            image = (ImageView) view.findViewById(R.id.photoThumb);
        }
    }
}
