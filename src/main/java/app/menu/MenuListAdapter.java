/*
 * Keeps two parallel lists, rows and categoryRows, which addCategoryRow and addItemRow always
 * extend together, so each row map has a flag saying whether it is a category bar or an item. The
 * list view asks getItemViewType for that flag and recycles views only within one type. getView
 * then fills either a bold one-line bar or a two-line name and price row. Item rows carry a click
 * listener that checks the shared itemClickEnabled flag at tap time and starts the details screen
 * with the row's values as extras.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The one-list menu of SingleLocationFragment: category rows (a bar with the category name) each followed by the
 * rows of its items (name and price), in the order the fragment adds them. A tap on an item opens its details
 * while itemClickEnabled is true (MenuItemsFragment sets it back to true when it starts).
 */
public class MenuListAdapter extends BaseAdapter {

    /**
     * Static, so it is shared by every instance, and a tap reads it when the tap happens, so
     * switching it off also blocks rows already on screen.
     */
    public static boolean itemClickEnabled = true;

    public Activity activity;
    /**
     * Index i of rows and index i of categoryRows describe the same row; adding to rows directly
     * would leave categoryRows short, and getItemViewType and getView would then throw for the new
     * positions.
     */
    public ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
    public ArrayList<Boolean> categoryRows = new ArrayList<Boolean>();
    /**
     * Set once by the constructor; of these, getView reads tabColor for the colour of the category
     * bar.
     */
    public String companyName, employeeUserId, employeeName, locationId, headerFontStyle, tabColor, buttonFontStyle,
            headerTextColor, buttonTextColor, logo, appName, userId, foreColour, firstName, userEmail, lastName,
            addressId, pageName, companyId, employeeMailId, appId, bgColor;

    public MenuListAdapter(Activity activity, String companyName, String employeeUserId, String employeeName,
            String locationId, String headerFontStyle, String tabColor, String buttonFontStyle, String headerTextColor,
            String buttonTextColor, String logo, String appName, String userId, String foreColour, String firstName,
            String userEmail, String lastName, String addressId, String pageName, String companyId,
            String employeeMailId, String appId, String bgColor) {
        this.activity = activity;
        this.companyName = companyName;
        this.employeeUserId = employeeUserId;
        this.employeeName = employeeName;
        this.locationId = locationId;
        this.headerFontStyle = headerFontStyle;
        this.tabColor = tabColor;
        this.buttonFontStyle = buttonFontStyle;
        this.headerTextColor = headerTextColor;
        this.buttonTextColor = buttonTextColor;
        this.logo = logo;
        this.appName = appName;
        this.userId = userId;
        this.foreColour = foreColour;
        this.firstName = firstName;
        this.userEmail = userEmail;
        this.lastName = lastName;
        this.addressId = addressId;
        this.pageName = pageName;
        this.companyId = companyId;
        this.employeeMailId = employeeMailId;
        this.appId = appId;
        this.bgColor = bgColor;
    }

    public void addCategoryRow(HashMap<String, String> row) {
        rows.add(row);
        categoryRows.add(true);
    }

    public void addItemRow(HashMap<String, String> row) {
        rows.add(row);
        categoryRows.add(false);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a category bar and 1 an item row, within the 0..1 range that a
        // getViewTypeCount of 2 requires; because of this split, a recycled convertView always
        // comes from a row with the same layout.
        return categoryRows.get(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HashMap<String, String> row = rows.get(position);
        if (categoryRows.get(position)) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(android.R.id.text1);
            name.setText(row.get("Name"));
            name.setTypeface(Typeface.DEFAULT_BOLD);
            // tabColor must be text Color.parseColor accepts, such as #RRGGBB; a null or empty
            // value falls back to light grey.
            convertView.setBackgroundColor(tabColor != null && !tabColor.equalsIgnoreCase("") ? Color.parseColor(tabColor) : Color.LTGRAY);
            // Category bars get no listener, so tapping one opens nothing.
            convertView.setOnClickListener(null);
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(row.get("Name"));
        String price = row.get("Price");
        // The currency prefix is read on every bind from the RestaurantCurrency preferences and
        // defaults to "$"; a price of "4.50" shows as "$4.50", and a missing or empty price leaves
        // the line blank rather than showing the symbol alone.
        String currency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(price == null || price.equalsIgnoreCase("") ? "" : currency + price);
        // A new listener is set on every bind and captures this position's row, so a recycled view
        // never opens the item it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!itemClickEnabled) {
                    return;
                }
                // Most extras copy the row under the same key, but the category's time-period and
                // view-only values travel as TimePeriodId and ViewOnly, and Thumbnail travels as
                // ThumbnailURL.
                Intent intent = new Intent(activity, FoodOrderingCategeryItemDetails.class);
                intent.putExtra("Name", row.get("Name"));
                intent.putExtra("TimePeriodId", row.get("CategoryTimePeriodId"));
                intent.putExtra("ViewOnly", row.get("CategoryViewOnly"));
                intent.putExtra("CategoryId", row.get("CategoryId"));
                intent.putExtra("PopularItem", row.get("PopularItem"));
                intent.putExtra("SpicyItem", row.get("SpicyItem"));
                intent.putExtra("Vegetarian", row.get("Vegetarian"));
                intent.putExtra("GlutenFreeItem", row.get("GlutenFreeItem"));
                intent.putExtra("RawItem", row.get("RawItem"));
                intent.putExtra("Description", row.get("Description"));
                intent.putExtra("Id", row.get("Id"));
                intent.putExtra("Price", row.get("Price"));
                intent.putExtra("ThumbnailURL", row.get("Thumbnail"));
                intent.putExtra("REORDER", "");
                // Started for a result, so the answer comes back to this activity's
                // onActivityResult with request code 399.
                activity.startActivityForResult(intent, 399);
            }
        });
        return convertView;
    }
}
