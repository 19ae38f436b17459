/*
 * Carries one category as public strings with no constructor or getters; callers fill the fields
 * one by one, and unset fields stay null.
 */
package app.menu.db;

/**
 * One row of the Template13CategoriesHelper table, in its column order.
 */
public class CategoryRow {
    public String id;
    public String thumbnailUrl;
    public String name;
    public String timePeriodId;
    public String timeStatus;
    public String viewOnly;
    public String description;
    public String catTimings;
    public String appId;
    public String active;
    public String allLocations;
    public String entityType;
    public String timePeriodName;
    public String image;
}
