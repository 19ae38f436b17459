/*
 * Shows a category's items as a vertical list of groups, one row per group. Each row shows the
 * group's title, hidden when it is null or empty, above a nested list whose MenuItemAdapter shows
 * that group's rows. Before the rows are handed on, each one is given the category's Id and
 * ViewOnly values, so the nested adapter finds them on every row.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.db.HashMapGroup;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The item list of MenuItemsFragment: one row per group (the category's own items under an empty title, then one
 * titled group per sub-category), each group's items shown by a MenuItemAdapter.
 */
public class MenuItemsAdapter2 extends RecyclerView.Adapter<MenuItemsAdapter2.GroupHolder> {

    public FragmentActivity activity;
    public ArrayList<HashMapGroup> groups;
    public HashMap<String, String> categoryData;

    /**
     * The groups list and its row maps are used as passed in, and binding changes those rows in
     * place.
     */
    public MenuItemsAdapter2(FragmentActivity activity, ArrayList<HashMapGroup> groups, HashMap<String, String> categoryData) {
        this.activity = activity;
        this.groups = groups;
        this.categoryData = categoryData;
    }

    public class GroupHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView items;

        public GroupHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.group_title);
            items = (RecyclerView) itemView.findViewById(R.id.group_items);
        }
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_items_group, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        HashMapGroup group = groups.get(position);
        holder.title.setText(group.title);
        // A null or empty title is set to GONE rather than left blank, so the category's own items
        // (the untitled group) appear with no header and take no space.
        holder.title.setVisibility(group.title == null || group.title.length() == 0 ? View.GONE : View.VISIBLE);
        // A new layout manager and adapter are set on every bind because holders are recycled
        // between groups; setting them once would leave a recycled row showing another group's
        // items.
        holder.items.setLayoutManager(new LinearLayoutManager(activity));
        // The item screen takes the category's id and ViewOnly from each row (MenuItemAdapter.openItemDetails).
        for (HashMap<String, String> row : group.rows) {
            // The rows are written again each time the group is bound, which simply puts the same
            // two keys back with the category's current values.
            row.put("CategoryId", categoryData.get("Id"));
            row.put("ViewOnly", categoryData.get("ViewOnly"));
        }
        holder.items.setAdapter(new MenuItemAdapter(activity, group.rows));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
