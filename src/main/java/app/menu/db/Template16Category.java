/*
 * Mutable holder for one row read by Template16CategoriesHelper.
 */
package app.menu.db;

public class Template16Category {
    public String itemId;
    public String thumbnailUrl;
    public String name;
}
