/*
 * Opens the MenuCategoriesDB SQLite file, which holds one thirteen-column text table of
 * categories, and reads its rows into Category objects: either all of them, or split on whether
 * the name mentions catering. The framework calls onCreate on first open and onUpgrade when the
 * version constant rises. Both readers copy columns by position, so the CREATE TABLE order and
 * their indexes must change together.
 */
package app.menu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoriesHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MenuCategoriesDB";
    private static final String CATEGORIES_TABLE_NAME = "CategoriesDB";
    /**
     * Raising this makes the next open call onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    public CategoriesHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order sets the indexes 0 to 12 used by both readers; a column added in the middle
        // of the list shifts every later field.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE "+ CATEGORIES_TABLE_NAME +"("
                +"CategoryId TEXT,"+"Name TEXT,"+"Active TEXT,"+"AllLocations TEXT,"+"AppId TEXT,"+"CatTimings TEXT,"+"Description TEXT,"
                +"EntityType TEXT,"+"ThumbnailURL TEXT,"+"TimePeriodId TEXT,"+"TimePeriodName TEXT,"+"TimeStatus TEXT,"+"ViewOnly TEXT"+")";
        db.execSQL(CREATE_CATEGORIES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Drops and rebuilds the table whatever the version numbers are, so no stored row survives
        // an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORIES_TABLE_NAME);
        onCreate(db);
    }

    // "Catering" returns the catering categories, any other value the remaining ones
    public List<Category> getFilteredCategories(String time) {
        List<Category> categoryList = new ArrayList<>();
        String selectQuery;
        // The comparison ignores case, so "catering" or "CATERING" also picks the first query; a
        // null time throws before any query runs.
        if (time.equalsIgnoreCase("Catering")) {
            // SQLite LIKE ignores ASCII case and % matches any run of characters, so names such as
            // "Party Catering" and "catering trays" both match.
            selectQuery = "SELECT  * FROM "+ CATEGORIES_TABLE_NAME+ " WHERE Name LIKE '%Catering%'";
        }else {
            // A row whose Name is NULL makes both LIKE and NOT LIKE yield NULL, so that row is
            // returned by neither query.
            selectQuery = "SELECT  * FROM "+ CATEGORIES_TABLE_NAME+ " WHERE Name NOT LIKE '%Catering%'";
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Category category = new Category();
                // These indexes rely on SELECT * returning columns in table order; getString
                // yields null for a NULL cell.
                category.categoryId = cursor.getString(0);
                category.name = cursor.getString(1);
                category.active = cursor.getString(2);
                category.allLocations = cursor.getString(3);
                category.appId = cursor.getString(4);
                category.catTimings = cursor.getString(5);
                category.description = cursor.getString(6);
                category.entityType = cursor.getString(7);
                category.thumbnailUrl = cursor.getString(8);
                category.timePeriodId = cursor.getString(9);
                category.timePeriodName = cursor.getString(10);
                category.timeStatus = cursor.getString(11);
                category.viewOnly = cursor.getString(12);
                categoryList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return categoryList;
    }

    public List<Category> getAllCategories() {
        List<Category> categoryList = new ArrayList<>();
        // Uses the same row mapping as getFilteredCategories but has no WHERE clause, so rows with
        // a NULL Name are included here.
        String selectQuery = "SELECT  * FROM "+ CATEGORIES_TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Category category = new Category();
                category.categoryId = cursor.getString(0);
                category.name = cursor.getString(1);
                category.active = cursor.getString(2);
                category.allLocations = cursor.getString(3);
                category.appId = cursor.getString(4);
                category.catTimings = cursor.getString(5);
                category.description = cursor.getString(6);
                category.entityType = cursor.getString(7);
                category.thumbnailUrl = cursor.getString(8);
                category.timePeriodId = cursor.getString(9);
                category.timePeriodName = cursor.getString(10);
                category.timeStatus = cursor.getString(11);
                category.viewOnly = cursor.getString(12);
                categoryList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return categoryList;
    }

}
