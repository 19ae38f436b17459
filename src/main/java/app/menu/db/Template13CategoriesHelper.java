/*
 * Opens the Template13Categories SQLite file, which holds one fourteen-column text table, and
 * reads every row into CategoryRow objects. onCreate builds the table on first open, and onUpgrade
 * drops and rebuilds it with no migration. getCategories copies columns by position, and its index
 * order differs from CategoriesHelper even where column names match, so each reader must be
 * checked against its own CREATE TABLE string.
 */
package app.menu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Template13CategoriesHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Template13Categories";
    private static final String CATEGORIES_TABLE_NAME = "Template13CategoriesDB";
    private static final int DATABASE_VERSION = 1;

    public Template13CategoriesHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This order fixes positions 0 to 13 in getCategories, ending with Image at 13.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + CATEGORIES_TABLE_NAME + "("
                + "Id TEXT," + "ThumbnailURL TEXT," + "Name TEXT," + "TimePeriodId TEXT," + "TimeStatus TEXT,"
                + "ViewOnly TEXT," + "Description TEXT," + "CatTimings TEXT,"
                + "AppId TEXT," + "Active TEXT," + "AllLocations TEXT,"
                + "EntityType TEXT," + "TimePeriodName TEXT," + "Image TEXT" + ")";
        db.execSQL(CREATE_CATEGORIES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Every row is dropped on a version change.
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORIES_TABLE_NAME);
        onCreate(db);
    }

    public List<CategoryRow> getCategories() {
        List<CategoryRow> categoryList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows come back in an unspecified order.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + CATEGORIES_TABLE_NAME, null);
        // An empty table gives an empty list; the do-while reads the first row before calling
        // moveToNext.
        if (cursor.moveToFirst()) {
            do {
                CategoryRow category = new CategoryRow();
                category.id = cursor.getString(0);
                category.thumbnailUrl = cursor.getString(1);
                category.name = cursor.getString(2);
                category.timePeriodId = cursor.getString(3);
                category.timeStatus = cursor.getString(4);
                category.viewOnly = cursor.getString(5);
                category.description = cursor.getString(6);
                category.catTimings = cursor.getString(7);

                // The blank line does not mark a gap: AppId follows CatTimings directly at
                // position 8.
                category.appId = cursor.getString(8);
                category.active = cursor.getString(9);
                category.allLocations = cursor.getString(10);
                category.entityType = cursor.getString(11);
                category.timePeriodName = cursor.getString(12);
                category.image = cursor.getString(13);
                categoryList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return categoryList;
    }
}
