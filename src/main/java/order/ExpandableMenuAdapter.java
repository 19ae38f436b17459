/*
 * Builds a two-level menu: one group per category map and, under it, the stored menu items whose
 * categoryId matches that category's CategoryId. All items are loaded and grouped once in the
 * constructor into groupItems, which runs parallel to categories; the view methods only read those
 * lists. Clicking a group records it as selected and redraws the groups so that one shows a grey
 * background.
 */
package order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.menu.db.MenuItem2;
import app.menu.db.MenuSubCategoriesHelper;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The view-only menu of MenuActivity: one group per category (the maps MenuActivity builds, keyed CategoryId,
 * Name, ...), and under it the category's items as stored in MenuSubCategoriesHelper, each with its price.
 */
public class ExpandableMenuAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {

    public final MenuActivity activity;
    /**
     * Group i is categories.get(i), and its children are groupItems.get(i).
     */
    public List<HashMap<String, String>> categories;
    /**
     * Filled in the constructor in the same order as categories, one list per category even when
     * empty, so a group index is valid for both lists.
     */
    public List<List<MenuItem2>> groupItems = new ArrayList<List<MenuItem2>>();
    /**
     * Passed in and kept with the adapter; none of the view methods shown reads them.
     */
    public String companyName, employeeUserId, employeeName, employeeMailId, userId, firstName, userEmail, lastName, logo,
            companyId, pageName, appId, appName, locationId, reorder, addressId, bgColor, foreColour, buttonTextColor,
            tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle;
    /**
     * -1 means no group is highlighted, since no position equals it.
     */
    public int selectedGroup = -1;

    public ExpandableMenuAdapter(MenuActivity activity, List<HashMap<String, String>> categories, String companyName,
            String employeeUserId, String employeeName, String employeeMailId, String userId, String firstName,
            String userEmail, String lastName, String logo, String companyId, String pageName, String appId,
            String appName, String locationId, String reorder, String addressId, String bgColor, String foreColour,
            String buttonTextColor, String tabColor, String headerTextColor, String fontStyle, String buttonFontStyle,
            String headerFontStyle) {
        this.activity = activity;
        this.categories = categories;
        this.companyName = companyName;
        this.employeeUserId = employeeUserId;
        this.employeeName = employeeName;
        this.employeeMailId = employeeMailId;
        this.userId = userId;
        this.firstName = firstName;
        this.userEmail = userEmail;
        this.lastName = lastName;
        this.logo = logo;
        this.companyId = companyId;
        this.pageName = pageName;
        this.appId = appId;
        this.appName = appName;
        this.locationId = locationId;
        this.reorder = reorder;
        this.addressId = addressId;
        this.bgColor = bgColor;
        this.foreColour = foreColour;
        this.buttonTextColor = buttonTextColor;
        this.tabColor = tabColor;
        this.headerTextColor = headerTextColor;
        this.fontStyle = fontStyle;
        this.buttonFontStyle = buttonFontStyle;
        this.headerFontStyle = headerFontStyle;
        // Every stored item is loaded once; the loops below scan this whole list for each category
        // and again for each matching item.
        List<MenuItem2> stored = new MenuSubCategoriesHelper(activity).getSubCategories();
        for (HashMap<String, String> category : categories) {
            List<MenuItem2> items = new ArrayList<MenuItem2>();
            for (MenuItem2 item : stored) {
                // Ids are compared ignoring case, and an item with no categoryId is never placed
                // in any group.
                if (item.categoryId != null && item.categoryId.equalsIgnoreCase(category.get("CategoryId"))) {
                    items.add(item);
                    // A sub-category's items are stored under its id and listed beneath it.
                    for (MenuItem2 subItem : stored) {
                        if ("SubCategory".equalsIgnoreCase(item.entityType) && item.id.equalsIgnoreCase(subItem.categoryId)) {
                            items.add(subItem);
                        }
                    }
                }
            }
            // Added even when empty to keep the index alignment with categories.
            groupItems.add(items);
        }
    }

    /** Marks the group that is shown highlighted. */
    public void selectGroup(int groupPosition) {
        selectedGroup = groupPosition;
        // Redrawing is what moves the grey background, since getGroupView reads selectedGroup on
        // each binding.
        notifyDataSetChanged();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        selectGroup(groupPosition);
        // Returning false leaves expanding and collapsing to the list, so a click both highlights
        // and toggles the group.
        return false;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupItems.get(groupPosition).size();
    }

    @Override
    public HashMap<String, String> getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public MenuItem2 getChild(int groupPosition, int childPosition) {
        return groupItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        name.setText(getGroup(groupPosition).get("Name"));
        if (foreColour != null && !foreColour.equalsIgnoreCase("")) {
            name.setTextColor(Color.parseColor(foreColour));
        }
        // Both colours are set on every binding so a recycled view does not keep another group's
        // highlight.
        convertView.setBackgroundColor(groupPosition == selectedGroup ? Color.LTGRAY : Color.TRANSPARENT);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MenuItem2 item = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name);
        // Sub-categories and items without a price show no price; otherwise a dollar sign is
        // prefixed, e.g. "4.50" shows "$4.50".
        String price = item.price == null || item.price.equalsIgnoreCase("") || "SubCategory".equalsIgnoreCase(item.entityType) ? "" : "$" + item.price;
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(price);
        return convertView;
    }
}
