/*
 * Reuses MenuGridItemActivity's loading and grid unchanged; only createAdapter is overridden,
 * building MenuItemsAdapter4 from the inherited items and category.
 */
package caltaDex.BusinessApp.activity;

import app.menu.MenuItemsAdapter4;

/**
 * The items of one sub-category (the grid card's row, as the "CategoryList" extra) as a grid of cards: the same
 * screen as MenuGridItemActivity one level down.
 */
public class MenuGridSubcategoryItemActvity extends MenuGridItemActivity {

    @Override
    public MenuItemsAdapter4 createAdapter() {
        return new MenuItemsAdapter4(this, items, category);
    }
}
