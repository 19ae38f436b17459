/*
 * Opens the FoodOrderingCategories SQLite file, which holds one eleven-column text table, and
 * reads every row of it into FoodCategory objects. onCreate builds the table on first open, and
 * onUpgrade drops and rebuilds it, discarding its rows. getCategories maps columns by position, so
 * its indexes must track the column order of the CREATE TABLE string.
 */
package app.menu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class FoodCategoriesHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "FoodOrderingCategories";
    private static final String CATEGORIES_TABLE_NAME = "FoodCategoriesDB";
    private static final int DATABASE_VERSION = 1;

    public FoodCategoriesHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the getString indexes 0 to 10 used in getCategories.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + CATEGORIES_TABLE_NAME + "("
                + "Id TEXT," + "ThumbnailURL TEXT," + "Name TEXT," + "TimePeriodId TEXT," + "TimeStatus TEXT," + "ViewOnly TEXT," + "Description TEXT," + "CatTimings TEXT," + "WorkingTime TEXT," + "AppId TEXT," + "Category TEXT" + ")";
        db.execSQL(CREATE_CATEGORIES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Rebuilds without migrating, whatever version numbers are passed in.
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORIES_TABLE_NAME);
        onCreate(db);
    }

    public List<FoodCategory> getCategories() {
        List<FoodCategory> categoryList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // There is no WHERE or ORDER BY, so every row is returned, in an unspecified order.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + CATEGORIES_TABLE_NAME, null);
        // An empty table makes moveToFirst false and returns an empty list; NULL cells come back
        // as null fields.
        if (cursor.moveToFirst()) {
            do {
                FoodCategory category = new FoodCategory();
                category.id = cursor.getString(0);
                category.thumbnailUrl = cursor.getString(1);
                category.name = cursor.getString(2);
                category.timePeriodId = cursor.getString(3);
                category.timeStatus = cursor.getString(4);
                category.viewOnly = cursor.getString(5);
                category.description = cursor.getString(6);
                category.catTimings = cursor.getString(7);
                category.workingTime = cursor.getString(8);
                category.appId = cursor.getString(9);
                category.category = cursor.getString(10);
                categoryList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return categoryList;
    }
}
