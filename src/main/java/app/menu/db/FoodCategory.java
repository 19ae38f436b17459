/*
 * Public string fields only, with no constructor or getters; any field a caller does not set stays
 * null.
 */
package app.menu.db;

/**
 * One row of the FoodCategoriesHelper table, in its column order.
 */
public class FoodCategory {
    public String id;
    public String thumbnailUrl;
    public String name;
    public String timePeriodId;
    public String timeStatus;
    public String viewOnly;
    public String description;
    public String catTimings;
    public String workingTime;
    public String appId;
    public String category;
}
