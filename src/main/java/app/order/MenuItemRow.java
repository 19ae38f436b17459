/*
 * Plain data holder for one menu item row. Every column is a public String, set either field by
 * field after the no-argument constructor or all at once by the 26-argument constructor, and read
 * back through getters. The category getters keep the category prefix. The item getters drop the
 * sub prefix, and some of them also rename the column.
 */
package app.order;

/**
 * One stored menu item row (SubCategory table): its category columns, then the item columns;
 * subInt holds HasSubItems.
 */
public class MenuItemRow {
    public String categoryId;
    public String categoryEntityType;
    public String categoryCatTimings;
    public String categoryImage;
    public String categoryName;
    public String categoryTimePeriodId;
    public String categoryTimePeriodName;
    public String categoryTimeStatus;
    public String categoryViewOnly;
    public String subActive;
    public String subCatering;
    public String subEntityType;
    public String subGlutenFreeItem;
    public String subId;
    public String subImage;
    public String subName;
    public String subOrdering;
    public String subPickUp;
    public String subPopularItem;
    public String subPrice;
    public String subRawItem;
    public String subSpicyItem;
    public String subVegetarian;
    public String subViewOnly;
    public String subDescription;
    public String subInt;

    /**
     * Leaves every field null; the caller fills the public fields directly.
     */
    public MenuItemRow() {
    }

    /**
     * The arguments follow the field order exactly and all are Strings, so swapping two adjacent
     * ones still compiles but stores the values in the wrong columns.
     */
    public MenuItemRow(String categoryId, String categoryEntityType, String categoryCatTimings, String categoryImage, String categoryName, String categoryTimePeriodId, String categoryTimePeriodName, String categoryTimeStatus, String categoryViewOnly, String subActive, String subCatering, String subEntityType, String subGlutenFreeItem, String subId, String subImage, String subName, String subOrdering, String subPickUp, String subPopularItem, String subPrice, String subRawItem, String subSpicyItem, String subVegetarian, String subViewOnly, String subDescription, String subInt) {
        this.categoryId = categoryId;
        this.categoryEntityType = categoryEntityType;
        this.categoryCatTimings = categoryCatTimings;
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
        this.categoryTimePeriodId = categoryTimePeriodId;
        this.categoryTimePeriodName = categoryTimePeriodName;
        this.categoryTimeStatus = categoryTimeStatus;
        this.categoryViewOnly = categoryViewOnly;
        this.subActive = subActive;
        this.subCatering = subCatering;
        this.subEntityType = subEntityType;
        this.subGlutenFreeItem = subGlutenFreeItem;
        this.subId = subId;
        this.subImage = subImage;
        this.subName = subName;
        this.subOrdering = subOrdering;
        this.subPickUp = subPickUp;
        this.subPopularItem = subPopularItem;
        this.subPrice = subPrice;
        this.subRawItem = subRawItem;
        this.subSpicyItem = subSpicyItem;
        this.subVegetarian = subVegetarian;
        this.subViewOnly = subViewOnly;
        this.subDescription = subDescription;
        this.subInt = subInt;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryEntityType() {
        return categoryEntityType;
    }

    public String getCategoryCatTimings() {
        return categoryCatTimings;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryTimePeriodId() {
        return categoryTimePeriodId;
    }

    public String getCategoryTimePeriodName() {
        return categoryTimePeriodName;
    }

    public String getCategoryTimeStatus() {
        return categoryTimeStatus;
    }

    public String getCategoryViewOnly() {
        return categoryViewOnly;
    }

    /**
     * From here on, the getters read the sub fields but are named without the prefix, so getActive
     * returns subActive and not a category value.
     */
    public String getActive() {
        return subActive;
    }

    public String getCatering() {
        return subCatering;
    }

    public String getEntityType() {
        return subEntityType;
    }

    public String getGlutenFreeItem() {
        return subGlutenFreeItem;
    }

    /**
     * getId returns the item's id; the category id comes from getCategoryId.
     */
    public String getId() {
        return subId;
    }

    /**
     * The item image is exposed as getThumbnail, not as getImage.
     */
    public String getThumbnail() {
        return subImage;
    }

    public String getName() {
        return subName;
    }

    public String getOrdering() {
        return subOrdering;
    }

    public String getPickUp() {
        return subPickUp;
    }

    public String getPopularItem() {
        return subPopularItem;
    }

    /**
     * The price stays text: callers parse it when they need a number, and it is null when the row
     * was built empty and never filled.
     */
    public String getPrice() {
        return subPrice;
    }

    public String getRawItem() {
        return subRawItem;
    }

    public String getSpicyItem() {
        return subSpicyItem;
    }

    public String getVegetarian() {
        return subVegetarian;
    }

    public String getViewOnly() {
        return subViewOnly;
    }

    /**
     * subDescription comes after the flag fields, both in the field list and in the constructor,
     * just before subInt.
     */
    public String getDescription() {
        return subDescription;
    }

    /**
     * Named for its meaning rather than its field, this getter returns the stored string as it is,
     * with no conversion to a number or a boolean.
     */
    public String getHasSubItems() {
        return subInt;
    }
}
