/*
 * Opens the MenuListCategories SQLite file, which holds a single eleven-column text table, and
 * reads every row into MenuCategory objects. Its columns match those of FoodCategoriesHelper, but
 * the data lives in a separate database file and table, so the two never share rows. onCreate runs
 * on first open, onUpgrade discards the table and rebuilds it, and getCategories maps columns by
 * position.
 */
package app.menu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuCategoriesHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MenuListCategories";
    private static final String CATEGORIES_TABLE_NAME = "MenuCategoriesDB";
    private static final int DATABASE_VERSION = 1;

    public MenuCategoriesHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The getString indexes 0 to 10 in getCategories follow this column order.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE "+ CATEGORIES_TABLE_NAME +"("
                +"Id TEXT,"+"ThumbnailURL TEXT,"+"Name TEXT,"+"TimePeriodId TEXT,"+"TimeStatus TEXT,"+"ViewOnly TEXT,"+"Description TEXT,"
                +"CatTimings TEXT,"+"WorkingTime TEXT,"+"AppId TEXT,"+"Category TEXT"+")";
        db.execSQL(CREATE_CATEGORIES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // No migration: every stored row is lost when the version rises.
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORIES_TABLE_NAME);
        onCreate(db);
    }

    public List<MenuCategory> getCategories() {
        List<MenuCategory> categoryList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The result order is unspecified without ORDER BY.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + CATEGORIES_TABLE_NAME, null);
        // No rows gives an empty list; otherwise the do-while reads the first row before calling
        // moveToNext.
        if (cursor.moveToFirst()) {
            do {
                MenuCategory category = new MenuCategory();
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
