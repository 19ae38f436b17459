/*
 * Mutable holder filled from one table row by MySpiceBowlCategoriesHelper.
 */
package app.menu.db;

public class MySpiceBowlCategory {
    public String itemId;
    public String thumbnailUrl;
    public String name;
}
