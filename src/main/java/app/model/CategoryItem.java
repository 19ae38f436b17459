/*
 * A serializable bean whose public fields are filled either directly or through four setters, and
 * read back through getters. Only setImage writes two fields at once; each other setter writes
 * exactly one.
 */
package app.model;

import java.io.Serializable;

/**
 * One menu category: a row of the Category table and an entry of the category grids. The setters
 * fill the same fields the adapters read: setCategory the name, setThumbnailurl the image URL,
 * setImage the alternate image URL, setCatId the category id.
 */
public class CategoryItem implements Serializable {
    public String categoryId;
    public String entityType;
    public String catTimings;
    public String image;
    public String name;
    public String timePeriodId;
    public String timePeriodName;
    public String timeStatus;
    public String viewOnly;
    public String extra;
    public String imageUrl;
    public String altImageUrl;

    /**
     * Every field starts null. Fields without a setter, such as entityType, catTimings or
     * timeStatus, stay null until a caller assigns them directly.
     */
    public CategoryItem() {
    }

    public void setCategory(String category) {
        this.name = category;
    }

    /**
     * Writes imageUrl, which no getter in this class returns; readers must use the field itself.
     */
    public void setThumbnailurl(String thumbnailurl) {
        this.imageUrl = thumbnailurl;
    }

    /**
     * Keeps image and altImageUrl equal after the call; assigning either field directly afterwards
     * makes getImage and altImageUrl differ.
     */
    public void setImage(String image) {
        this.image = image;
        this.altImageUrl = image;
    }

    public void setCatId(String catId) {
        this.categoryId = catId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getViewOnly() {
        return viewOnly;
    }

    public String getCatTimings() {
        return catTimings;
    }

    public String getTimeStatus() {
        return timeStatus;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTimePeriodId() {
        return timePeriodId;
    }

    public String getTimePeriodName() {
        return timePeriodName;
    }
}
