/*
 * Holds one menu item as public strings, with its flags and its price kept as text. It can be
 * filled field by field after the empty constructor. It can also be filled all at once through the
 * 23-argument constructor, which copies its arguments in declaration order.
 */
package app.menu.db;

/**
 * One menu item row of MenuSubCategoriesHelper, tagged with its owner (a CategoryId, or the parent item's Id for
 * sub-items). The 23-argument constructor takes the values in the table's column order.
 */
public class MenuItem2 {
    public String categoryId;
    public String id;
    public String active;
    public String catering;
    public String description;
    public String entityType;
    public String glutenFreeItem;
    public String name;
    public String ordering;
    public String pickUp;
    public String popularItem;
    /**
     * Stored as text, not a number, so any arithmetic needs parsing by the caller.
     */
    public String price;
    public String rawItem;
    public String shipping;
    public String spicyItem;
    public String thumbnailUrl;
    public String vegetarian;
    public String imageUrl;
    public String recipeExist;
    public String videoLinkUrl;
    public String showItem;
    public String descriptionOn;
    public String itemFlow;

    /**
     * Leaves every field null until it is assigned.
     */
    public MenuItem2() {
    }

    /**
     * Every parameter is a String, so swapping two arguments compiles without warning and stores
     * values in the wrong fields; keep calls in the same order as the parameter list.
     */
    public MenuItem2(String categoryId, String id, String active, String catering, String description,
            String entityType, String glutenFreeItem, String name, String ordering, String pickUp, String popularItem,
            String price, String rawItem, String shipping, String spicyItem, String thumbnailUrl, String vegetarian,
            String imageUrl, String recipeExist, String videoLinkUrl, String showItem, String descriptionOn, String itemFlow) {
        this.categoryId = categoryId;
        this.id = id;
        this.active = active;
        this.catering = catering;
        this.description = description;
        this.entityType = entityType;
        this.glutenFreeItem = glutenFreeItem;
        this.name = name;
        this.ordering = ordering;
        this.pickUp = pickUp;
        this.popularItem = popularItem;
        this.price = price;
        this.rawItem = rawItem;
        this.shipping = shipping;
        this.spicyItem = spicyItem;
        this.thumbnailUrl = thumbnailUrl;
        this.vegetarian = vegetarian;
        this.imageUrl = imageUrl;
        this.recipeExist = recipeExist;
        this.videoLinkUrl = videoLinkUrl;
        this.showItem = showItem;
        this.descriptionOn = descriptionOn;
        this.itemFlow = itemFlow;
    }
}
