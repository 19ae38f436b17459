/*
 * Stores MenuItem2 records in the MenuSubCategories table of the MenuSubCategoriesDB SQLite file
 * and reads them back. insertSubCategory writes one item by column name, while getSubCategories
 * rebuilds items by column position, so both the name-to-field pairs in the insert and the index
 * order of the read must agree with the 23-column CREATE TABLE statement. Rows are appended
 * without any key, so inserting the same item twice stores it twice, and onUpgrade discards all
 * rows.
 */
package app.menu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuSubCategoriesHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MenuSubCategoriesDB";
    private static final String CATEGORIES_TABLE_NAME = "MenuSubCategories";
    private static final int DATABASE_VERSION = 1;

    public MenuSubCategoriesHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or UNIQUE constraint, so duplicate Id values are accepted; the
        // column positions here give the indexes 0 to 22 read back in getSubCategories.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + CATEGORIES_TABLE_NAME + "("
                + "CategoryId TEXT," + "Id TEXT," + "Active TEXT," + "Catering TEXT," + "Description TEXT," + "EntityType TEXT,"
                + "GlutenFreeItem TEXT," + "Name TEXT," + "Ordering TEXT," + "PickUp TEXT," + "PopularItem TEXT," + "Price TEXT,"
                + "RawItem TEXT," + "Shipping TEXT," + "SpicyItem TEXT," + "ThumbnailURL TEXT," + "Vegetarian TEXT,"
                + "ImageUrl TEXT," + "RecipeExist TEXT," + "VideoLinkURL TEXT," + "ShowItem TEXT," + "DescriptionOn TEXT," + "ItemFlow TEXT" + ")";
        db.execSQL(CREATE_CATEGORIES_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Drops and recreates the table whatever the versions are, so upgraded installs start with
        // an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORIES_TABLE_NAME);
        onCreate(db);
    }

    public void insertSubCategory(MenuItem2 item) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Each key must match a column name in the table exactly; an unknown key makes insert
        // return -1 instead of adding a row.
        ContentValues cv = new ContentValues();
        cv.put("CategoryId", item.categoryId);
        cv.put("Id", item.id);
        cv.put("Active", item.active);
        cv.put("Catering", item.catering);
        cv.put("Description", item.description);
        cv.put("EntityType", item.entityType);
        cv.put("GlutenFreeItem", item.glutenFreeItem);
        cv.put("Name", item.name);
        cv.put("Ordering", item.ordering);
        cv.put("PickUp", item.pickUp);
        cv.put("PopularItem", item.popularItem);
        cv.put("Price", item.price);
        cv.put("RawItem", item.rawItem);
        cv.put("Shipping", item.shipping);
        cv.put("SpicyItem", item.spicyItem);
        cv.put("ThumbnailURL", item.thumbnailUrl);
        cv.put("Vegetarian", item.vegetarian);
        cv.put("ImageUrl", item.imageUrl);
        cv.put("RecipeExist", item.recipeExist);
        cv.put("VideoLinkURL", item.videoLinkUrl);
        cv.put("ShowItem", item.showItem);
        cv.put("DescriptionOn", item.descriptionOn);
        cv.put("ItemFlow", item.itemFlow);
        // The returned row id, which is -1 on failure, is not passed back to the caller.
        db.insert(CATEGORIES_TABLE_NAME, null, cv);
        // Closes the helper's handle after each insert; the next getWritableDatabase call reopens
        // it.
        db.close();
    }

    public ArrayList<MenuItem2> getSubCategories() {
        ArrayList<MenuItem2> categoryList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Reads every row with no ordering, so items come back in an unspecified order.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + CATEGORIES_TABLE_NAME, null);
        // For an empty table, moveToFirst is false and an empty list comes back.
        if (cursor.moveToFirst()) {
            do {
                MenuItem2 item = new MenuItem2();
                // Positions 0 to 22 follow this helper's own CREATE TABLE order, not the order of
                // any other helper; getString yields null for NULL cells.
                item.categoryId = cursor.getString(0);
                item.id = cursor.getString(1);
                item.active = cursor.getString(2);
                item.catering = cursor.getString(3);
                item.description = cursor.getString(4);
                item.entityType = cursor.getString(5);
                item.glutenFreeItem = cursor.getString(6);
                item.name = cursor.getString(7);
                item.ordering = cursor.getString(8);
                item.pickUp = cursor.getString(9);
                item.popularItem = cursor.getString(10);
                item.price = cursor.getString(11);
                item.rawItem = cursor.getString(12);
                item.shipping = cursor.getString(13);
                item.spicyItem = cursor.getString(14);
                item.thumbnailUrl = cursor.getString(15);
                item.vegetarian = cursor.getString(16);
                item.imageUrl = cursor.getString(17);
                item.recipeExist = cursor.getString(18);
                item.videoLinkUrl = cursor.getString(19);
                item.showItem = cursor.getString(20);
                item.descriptionOn = cursor.getString(21);
                item.itemFlow = cursor.getString(22);
                categoryList.add(item);
            } while (cursor.moveToNext());
        }
        return categoryList;
    }
}
