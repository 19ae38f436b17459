/*
 * Opens the Template16Categories SQLite file, which holds one three-column text table, and reads
 * each row into a Template16Category. The schema matches MySpiceBowlCategoriesHelper, but the rows
 * live in a separate database file. onCreate runs on first open, and onUpgrade rebuilds the table
 * empty.
 */
package app.menu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Template16CategoriesHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Template16Categories";
    private static final String CATEGORIES_TABLE_NAME = "Template16CategoriesDB";
    private static final int DATABASE_VERSION = 1;

    public Template16CategoriesHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Positions 0, 1 and 2 map to itemId, thumbnailUrl and name in getCategories.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + CATEGORIES_TABLE_NAME + "("
                + "Id TEXT," + "ThumbnailURL TEXT," + "Name TEXT" + ")";
        db.execSQL(CREATE_CATEGORIES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Drops all stored rows whatever the versions are.
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORIES_TABLE_NAME);
        onCreate(db);
    }

    public List<Template16Category> getCategories() {
        List<Template16Category> categoryList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // There is no ORDER BY, so the row order is unspecified.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + CATEGORIES_TABLE_NAME, null);
        // No rows returns an empty list; NULL cells become null fields.
        if (cursor.moveToFirst()) {
            do {
                Template16Category category = new Template16Category();
                category.itemId = cursor.getString(0);
                category.thumbnailUrl = cursor.getString(1);
                category.name = cursor.getString(2);
                categoryList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return categoryList;
    }
}
