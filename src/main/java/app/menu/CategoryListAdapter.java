/*
 * Holds one static flag and no adapter code.
 */
package app.menu;

/**
 * The delivery flag of MenuItemsFragment's category lists, set back to true each time the fragment starts (next
 * to MenuListAdapter.itemClickEnabled).
 */
public class CategoryListAdapter {
    public static boolean deliveryEnabled = true;
}
