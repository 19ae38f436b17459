/*
 * Holds one category as plain strings, including its active, viewOnly and timeStatus values, with
 * a public field and a getter for each; nothing converts or checks the values.
 */
package app.menu.db;

/**
 * One row of the CategoriesHelper table (CategoriesDB), in its column order.
 */
public class Category {
    /**
     * Unlike the other category row classes, the key here is named categoryId rather than id.
     */
    public String categoryId;
    public String name;
    public String active;
    public String allLocations;
    public String appId;
    public String catTimings;
    public String description;
    public String entityType;
    public String thumbnailUrl;
    public String timePeriodId;
    public String timePeriodName;
    public String timeStatus;
    public String viewOnly;

    /**
     * The getters return the fields unchanged, so reading a public field directly gives the same
     * value.
     */
    public String getCategoryId() { return categoryId; }
    public String getName() { return name; }
    public String getActive() { return active; }
    public String getAllLocations() { return allLocations; }
    public String getAppId() { return appId; }
    public String getCatTimings() { return catTimings; }
    public String getDescription() { return description; }
    public String getEntityType() { return entityType; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public String getTimePeriodId() { return timePeriodId; }
    public String getTimePeriodName() { return timePeriodName; }
    public String getTimeStatus() { return timeStatus; }
    public String getViewOnly() { return viewOnly; }
}
