/*
 * Each constructor fills exactly one owner field, and onClick dispatches on whichever is non-null:
 * MenuItemsAdapter3 first, then MenuItemsAdapter4, then OptionChoice. The list and OptionChoice
 * paths carry the item map itself. The grid path carries a position and reads the row from the
 * adapter's items when tapped.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import caltaDex.BusinessApp.activity.MenuGridSubcategoryItemActvity;

import java.util.HashMap;

/**
 * A tap on an item card of MenuItemsAdapter3, MenuItemsAdapter4 or OptionChoice: a sub-category of the grid opens
 * MenuGridSubcategoryItemActvity with its row as "CategoryList"; any other item opens its details through the
 * adapter's openItemDetails.
 */
public class ItemClickListener implements View.OnClickListener {

    public MenuItemsAdapter3 itemsAdapter;
    public MenuItemsAdapter4 gridAdapter;
    public OptionChoice optionChoice;
    public HashMap<String, String> item;
    public int position;

    public ItemClickListener(MenuItemsAdapter3 adapter, HashMap<String, String> item) {
        this.itemsAdapter = adapter;
        this.item = item;
    }

    public ItemClickListener(MenuItemsAdapter4 adapter, int position) {
        this.gridAdapter = adapter;
        this.position = position;
    }

    public ItemClickListener(OptionChoice adapter, HashMap<String, String> item) {
        this.optionChoice = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (itemsAdapter != null) {
            MenuItemsAdapter3.openItemDetails(itemsAdapter, item);
        } else if (gridAdapter != null) {
            // The row is looked up at click time with the position captured at bind time, so it
            // reflects the list's current contents.
            HashMap<String, String> row = gridAdapter.items.get(position);
            // Calling equalsIgnoreCase on the constant allows a missing EntityType (null) and any
            // letter case, such as "subcategory".
            if ("SubCategory".equalsIgnoreCase(row.get("EntityType"))) {
                Intent intent = new Intent(gridAdapter.activity, MenuGridSubcategoryItemActvity.class);
                intent.putExtra("CategoryList", row);
                gridAdapter.activity.startActivity(intent);
            } else {
                MenuItemsAdapter4.openItemDetails(gridAdapter, row);
            }
        } else if (optionChoice != null) {
            OptionChoice.openItemDetails(optionChoice, item);
        }
    }
}
