/*
 * Ordering variant of MenuListsActivity. It sends the saved order type, builds ItemsFragment
 * pages, and after the pager is filled jumps to the category id remembered under "SaveCategoryId".
 */
package caltaDex.BusinessApp.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.order2.ItemsFragment;

/**
 * The ordering menu of an Order page with the "Grid" or "Lists" menu theme: MenuListsActivity's category pages
 * for the chosen order type ("MenuOrderType"), every page an ItemsFragment whose items open the item details.
 */
public class MenuListsActivityOrder extends MenuListsActivity {

    @Override
    public String orderType() {
        return getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).getString("OrderType", "");
    }

    @Override
    public Fragment createPage(int position) {
        // Same arguments as the browse pages, only a different fragment class receiving them.
        ItemsFragment fragment = new ItemsFragment();
        fragment.setArguments(pageArguments(position));
        return fragment;
    }

    /** Opens on the category tapped on the home screen, whose id its tap saved under "SaveCategoryId". */
    @Override
    public void showCategories() {
        // The adapter must be installed first, or setCurrentItem would have no pages to move to.
        super.showCategories();
        String categoryId = getSharedPreferences("SaveCategoryId", Context.MODE_PRIVATE).getString("CategoryId", "");
        for (int i = 0; i < categories.size(); i++) {
            // Ids are compared ignoring case and the loop does not stop at a match, so with
            // duplicate ids the last matching page is selected; with no match the position stays
            // where setAdapter left it.
            if (categoryId.equalsIgnoreCase(categories.get(i).get("Id"))) {
                // false jumps straight to the page without a smooth-scroll animation.
                pager.setCurrentItem(i, false);
            }
        }
    }
}
