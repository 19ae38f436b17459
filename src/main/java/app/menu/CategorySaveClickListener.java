/*
 * Saves the tapped category's id to prefs, then starts the menu-opening chain through the adapter.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * A tap on a category tile of MenuCategoryAdapter: stores its id under "SaveCategoryId" (read by loadCategoryGrid
 * and FoodOrdering) and starts the branding, page-style and theme chain that opens the menu screen. CanNavigate is
 * not checked: only the GridWithoutListNames path sets it back, so the other themes would open once only.
 */
public class CategorySaveClickListener implements View.OnClickListener {

    public final MenuCategoryAdapter adapter;
    public final int position;

    public CategorySaveClickListener(MenuCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("SaveCategoryId", Context.MODE_PRIVATE).edit();
        // position was fixed when the listener was made, so it indexes the list as it was at bind
        // time.
        editor.putString("CategoryId", adapter.items.get(position).categoryId);
        // commit writes synchronously, so the chain started next already reads the new id.
        editor.commit();
        adapter.loadMenuBranding();
    }
}
