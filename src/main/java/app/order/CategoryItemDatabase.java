/*
 * SQLite cache of flattened category and sub-item rows, one row per CategoryItemRecord in a single
 * table of 26 TEXT columns. insertCategoryItem writes a record field by field, and
 * getAllCategoryItems reads every row back into new records by column position. The CREATE TABLE
 * column order, the insert keys and the read indexes must therefore stay in step. Changing the
 * schema means raising the version passed to the helper, which runs onUpgrade and discards all
 * stored rows.
 */
package app.order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemDatabase extends SQLiteOpenHelper {
    public CategoryItemDatabase(Context context) {
        // Database file name and schema version 1; a higher version makes SQLiteOpenHelper call
        // onUpgrade on the next open.
        super(context, "CategoryItemManager", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so inserting the same record twice stores two
        // rows; every value, prices included, is kept as text.
        String CATEGORY_ITEM_TABLE = "CREATE TABLE CategoryItem(CategoryId TEXT ,CategoryEntityType TEXT,CategoryCatTimings TEXT,CategoryImage TEXT,CategoryName TEXT,CategoryTimePeriodId TEXT,CategoryTimePeriodName TEXT,CategoryTimeStatus TEXT,CategoryViewOnly TEXT,SubActive TEXT,SubCatering TEXT,SubEntityType TEXT,SubGlutenFreeItem TEXT,SubId TEXT,SubImage TEXT,SubName TEXT,SubOrdering TEXT,SubPickUp TEXT,SubPopularItem TEXT,SubPrice TEXT,SubRawItem TEXT,SubSpicyItem TEXT,SubVegetarian TEXT,SubViewOnly TEXT,SubDescription TEXT,SubINT TEXT)";
        db.execSQL(CATEGORY_ITEM_TABLE);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table with its data instead of migrating it, and the table is then
        // recreated empty.
        db.execSQL("DROP TABLE IF EXISTS CategoryItem");
        onCreate(db);
    }
    // Adding new CategoryItem
    public void insertCategoryItem(CategoryItemRecord categoryItem) {
        // Inserting Row
        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        // Each key must equal a column name exactly; a null field is stored as SQL NULL.
        ContentValues contentValue = new ContentValues();
        contentValue.put("CategoryId", categoryItem.categoryId);
        contentValue.put("CategoryEntityType", categoryItem.categoryEntityType);
        contentValue.put("CategoryCatTimings", categoryItem.categoryCatTimings);
        contentValue.put("CategoryImage", categoryItem.categoryImage);
        contentValue.put("CategoryName", categoryItem.categoryName);
        contentValue.put("CategoryTimePeriodId", categoryItem.categoryTimePeriodId);
        contentValue.put("CategoryTimePeriodName", categoryItem.categoryTimePeriodName);
        contentValue.put("CategoryTimeStatus", categoryItem.categoryTimeStatus);
        contentValue.put("CategoryViewOnly", categoryItem.categoryViewOnly);
        contentValue.put("SubActive", categoryItem.subActive);
        contentValue.put("SubCatering", categoryItem.subCatering);
        contentValue.put("SubEntityType", categoryItem.subEntityType);
        contentValue.put("SubGlutenFreeItem", categoryItem.subGlutenFreeItem);
        contentValue.put("SubId", categoryItem.subId);
        contentValue.put("SubImage", categoryItem.subImage);
        contentValue.put("SubName", categoryItem.subName);
        contentValue.put("SubOrdering", categoryItem.subOrdering);
        contentValue.put("SubPickUp", categoryItem.subPickUp);
        contentValue.put("SubPopularItem", categoryItem.subPopularItem);
        contentValue.put("SubPrice", categoryItem.subPrice);
        contentValue.put("SubRawItem", categoryItem.subRawItem);
        contentValue.put("SubSpicyItem", categoryItem.subSpicyItem);
        contentValue.put("SubVegetarian", categoryItem.subVegetarian);
        contentValue.put("SubViewOnly", categoryItem.subViewOnly);
        contentValue.put("SubDescription", categoryItem.subDescription);
        contentValue.put("SubINT", categoryItem.subInt);
        // No nullColumnHack is given; it is not needed here because all 26 keys are always
        // present.
        sqliteDB.insert("CategoryItem", null, contentValue);
        // Because the database is closed here, each call opens it again through
        // getWritableDatabase.
        sqliteDB.close();
    }
    /**
     * Loads every stored row; nothing filters by category.
     */
    public List<CategoryItemRecord> getAllCategoryItems() {
        List<CategoryItemRecord> categoryItemList = new ArrayList<CategoryItemRecord>();
        // Opening the database runs onCreate on first use, so the table exists before the query.
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM CategoryItem";
        Cursor c = db.rawQuery(selectQuery,null);
        // An empty table skips the loop and returns an empty list.
        if (c.moveToFirst()) {
            do {
                CategoryItemRecord categoryItem = new CategoryItemRecord();
                // Indexes follow the CREATE TABLE order because SELECT * returns columns in
                // declaration order, e.g. index 13 is SubId; a NULL column reads back as null.
                categoryItem.categoryId =(c.getString(0));
                categoryItem.categoryEntityType =(c.getString(1));
                categoryItem.categoryCatTimings =(c.getString(2));
                categoryItem.categoryImage =(c.getString(3));
                categoryItem.categoryName =(c.getString(4));
                categoryItem.categoryTimePeriodId =(c.getString(5));
                categoryItem.categoryTimePeriodName =(c.getString(6));
                categoryItem.categoryTimeStatus =(c.getString(7));
                categoryItem.categoryViewOnly =(c.getString(8));
                categoryItem.subActive =(c.getString(9));
                categoryItem.subCatering =(c.getString(10));
                categoryItem.subEntityType =(c.getString(11));
                categoryItem.subGlutenFreeItem =(c.getString(12));
                categoryItem.subId =(c.getString(13));
                categoryItem.subImage =(c.getString(14));
                categoryItem.subName =(c.getString(15));
                categoryItem.subOrdering =(c.getString(16));
                categoryItem.subPickUp =(c.getString(17));
                categoryItem.subPopularItem =(c.getString(18));
                categoryItem.subPrice =(c.getString(19));
                categoryItem.subRawItem =(c.getString(20));
                categoryItem.subSpicyItem =(c.getString(21));
                categoryItem.subVegetarian =(c.getString(22));
                categoryItem.subViewOnly =(c.getString(23));
                categoryItem.subDescription =(c.getString(24));
                categoryItem.subInt =(c.getString(25));
                categoryItemList.add(categoryItem);
            } while (c.moveToNext());
        }
        // The cursor is closed before returning.
        c.close();
        return categoryItemList;
    }
}
