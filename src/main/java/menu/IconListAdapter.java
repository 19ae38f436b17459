/*
 * Shows pages, each a map with "PageName", "PageIcon" and "PageType", in rows inflated from
 * icon_list_item. A tap first checks the static reloadNeeded flag and clears it. It then opens the
 * page through host when host is set, or else through HomeFragment.openPage with the activity;
 * both pass "Home" as the last argument. Because the flag is static, one tap blocks taps in every
 * instance until something sets it true again.
 */
package menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order2.HomeFragment;
import app.order2.TemplateFragment;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home page list: one row per page (icon and name). A tap opens the page through the
 * template on screen (host), or through HomeFragment.openPage when HomeFragment shows the list.
 * reloadNeeded lets one tap through at a time; the templates set it again in onStart and after
 * the location permission answer.
 */
public class IconListAdapter extends RecyclerView.Adapter<IconListAdapter.IconHolder> {

    /**
     * Shared by all instances; while false, every row tap in every list is ignored.
     */
    public static boolean reloadNeeded = true;

    public final Activity activity;
    public final ArrayList<HashMap<String, String>> pages;
    /**
     * The constructor leaves this null, and then taps go through HomeFragment.openPage.
     */
    public TemplateFragment host;

    public IconListAdapter(Activity activity, ArrayList<HashMap<String, String>> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        final HashMap<String, String> page = pages.get(position);
        holder.name.setText(page.get("PageName"));
        String icon = page.get("PageIcon");
        // Glide runs only for a non-empty PageIcon; otherwise the image view is not touched.
        if (icon != null && !icon.isEmpty()) {
            com.bumptech.glide.Glide.with(activity).load(icon).into(holder.icon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap, on any row, arrives here while the flag is false and does nothing.
                if (!reloadNeeded) {
                    return;
                }
                // Cleared before the page opens, so a tap during the page switch cannot start a
                // second open.
                reloadNeeded = false;
                if (host != null) {
                    host.openPage(page.get("PageType"), page.get("PageName"), "Home");
                } else {
                    HomeFragment.openPage(page.get("PageType"), page.get("PageName"), activity, "Home");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public static class IconHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public IconHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgViewLogo);
            name = itemView.findViewById(R.id.txtViewDescription);
        }
    }
}
