/*
 * Stores menu sub-category rows in a single SQLite table of TEXT columns, each row a MenuItemRow
 * with 26 string fields. saveSubCategory writes one row per call and loadSubCategories reads every
 * row back by column position. The column order in the CREATE statement, the put calls and the
 * index reads must therefore stay aligned. SQLiteOpenHelper calls onCreate the first time the
 * database file is opened and onUpgrade when DATABASE_VERSION is raised; the upgrade drops and
 * recreates the table, discarding stored rows.
 */
package app.order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite storage for menu sub-category rows.
 * db name: "SubCategoryManager"
 */
public class SubCategoryDatabase extends SQLiteOpenHelper {

    /** Table information or Tables and Columns name */
    private final static String DATABASE_NAME = "SubCategoryManager";
    /**
     * Raising this makes the next open run onUpgrade, which deletes all saved rows.
     */
    private final static int DATABASE_VERSION = 1;

    // SubCategory table name
    private final static String TABLE_SubCategory = "SubCategory";

    /**
     * Column names, each also used as the ContentValues key in saveSubCategory. Their order in the
     * CREATE statement fixes the cursor indexes 0 to 25 read in loadSubCategories.
     */
    private final static String CategoryId = "CategoryId";
    private final static String CategoryEntityType = "CategoryEntityType";
    private final static String CategoryCatTimings = "CategoryCatTimings";
    private final static String CategoryImage = "CategoryImage";
    private final static String CategoryName = "CategoryName";
    private final static String CategoryTimePeriodId = "CategoryTimePeriodId";
    private final static String CategoryTimePeriodName = "CategoryTimePeriodName";
    private final static String CategoryTimeStatus = "CategoryTimeStatus";
    private final static String CategoryViewOnly = "CategoryViewOnly";
    private final static String SubActive = "SubActive";
    private final static String SubCatering = "SubCatering";
    private final static String SubEntityType = "SubEntityType";
    private final static String SubGlutenFreeItem = "SubGlutenFreeItem";
    private final static String SubId = "SubId";
    private final static String SubImage = "SubImage";
    private final static String SubName = "SubName";
    private final static String SubOrdering = "SubOrdering";
    private final static String SubPickUp = "SubPickUp";

    private final static String SubPopularItem = "SubPopularItem";
    private final static String SubPrice = "SubPrice";
    private final static String SubRawItem = "SubRawItem";
    private final static String SubSpicyItem = "SubSpicyItem";
    private final static String SubVegetarian = "SubVegetarian";
    private final static String SubViewOnly = "SubViewOnly";
    private final static String SubDescription = "SubDescription";
    /**
     * Stored as the column "SubINT", the 26th and last column, which is read back at index 25.
     */
    private final static String SubInt = "SubINT";



    /**
     * Appends one row. The table has no key or unique constraint, so saving the same MenuItemRow
     * twice stores two rows.
     */
    public void saveSubCategory(MenuItemRow obj) {
        // getWritableDatabase opens the file and, if the database does not yet exist, creates the
        // table through onCreate.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SubCategoryDatabase.CategoryId, obj.categoryId);
        values.put(SubCategoryDatabase.CategoryEntityType, obj.categoryEntityType);
        values.put(SubCategoryDatabase.CategoryCatTimings, obj.categoryCatTimings);
        values.put(SubCategoryDatabase.CategoryImage, obj.categoryImage);
        values.put(SubCategoryDatabase.CategoryName, obj.categoryName);
        values.put(SubCategoryDatabase.CategoryTimePeriodId, obj.categoryTimePeriodId);
        values.put(SubCategoryDatabase.CategoryTimePeriodName, obj.categoryTimePeriodName);
        values.put(SubCategoryDatabase.CategoryTimeStatus, obj.categoryTimeStatus);
        values.put(SubCategoryDatabase.CategoryViewOnly, obj.categoryViewOnly);
        values.put(SubCategoryDatabase.SubActive, obj.subActive);
        values.put(SubCategoryDatabase.SubCatering, obj.subCatering);
        values.put(SubCategoryDatabase.SubEntityType, obj.subEntityType);
        values.put(SubCategoryDatabase.SubGlutenFreeItem, obj.subGlutenFreeItem);
        values.put(SubCategoryDatabase.SubId, obj.subId);
        values.put(SubCategoryDatabase.SubImage, obj.subImage);
        values.put(SubCategoryDatabase.SubName, obj.subName);
        values.put(SubCategoryDatabase.SubOrdering, obj.subOrdering);
        values.put(SubCategoryDatabase.SubPickUp, obj.subPickUp);
        values.put(SubCategoryDatabase.SubPopularItem, obj.subPopularItem);
        values.put(SubCategoryDatabase.SubPrice, obj.subPrice);
        values.put(SubCategoryDatabase.SubRawItem, obj.subRawItem);
        values.put(SubCategoryDatabase.SubSpicyItem, obj.subSpicyItem);
        values.put(SubCategoryDatabase.SubVegetarian, obj.subVegetarian);
        values.put(SubCategoryDatabase.SubViewOnly, obj.subViewOnly);
        values.put(SubCategoryDatabase.SubDescription, obj.subDescription);
        values.put(SubCategoryDatabase.SubInt, obj.subInt);

        // All 26 keys are always put, and null fields store SQL NULL. The values are therefore
        // never empty, so no nullColumnHack is needed.
        database.insert(TABLE_SubCategory, null, values);
        // The connection is closed after each insert, and the next call reopens it.
        database.close();
    }

    // Getting All SubCategory
    public List<MenuItemRow> loadSubCategories() {
        // Returns an empty list when the table has no rows.
        List<MenuItemRow> contactList = new ArrayList<MenuItemRow>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SubCategory;

        // A writable handle is opened even though this method only reads, so this call can also
        // create the database.
        SQLiteDatabase db = this.getWritableDatabase();
        // With no ORDER BY, rows come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenuItemRow contact = new MenuItemRow();
                // These indexes rely on SELECT * returning columns in table-definition order.
                // Adding or reordering a column in onCreate shifts every index after it.
                contact.categoryId = (cursor.getString(0));
                contact.categoryEntityType = (cursor.getString(1));
                contact.categoryCatTimings = (cursor.getString(2));
                contact.categoryImage  = cursor.getString(3);
                contact.categoryName  = cursor.getString(4);
                contact.categoryTimePeriodId  = cursor.getString(5);
                contact.categoryTimePeriodName = cursor.getString(6);
                contact.categoryTimeStatus  = cursor.getString(7);
                contact.categoryViewOnly  = cursor.getString(8);
                contact.subActive = cursor.getString(9);
                contact.subCatering  = cursor.getString(10);
                contact.subEntityType  = cursor.getString(11);
                contact.subGlutenFreeItem  = cursor.getString(12);
                contact.subId = cursor.getString(13);
                contact.subImage  = cursor.getString(14);
                contact.subName  = cursor.getString(15);
                contact.subOrdering  = cursor.getString(16);
                contact.subPickUp  = cursor.getString(17);
                contact.subPopularItem = cursor.getString(18);
                contact.subPrice  = cursor.getString(19);
                contact.subRawItem  = cursor.getString(20);
                contact.subSpicyItem  = cursor.getString(21);
                contact.subVegetarian  = cursor.getString(22);
                contact.subViewOnly  = cursor.getString(23);
                contact.subDescription  = cursor.getString(24);
                contact.subInt  = cursor.getString(25);
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        // return contact list
        return contactList;
    }

    /**
     * Registers only the file name and version; the database is not opened until
     * getWritableDatabase is called.
     */
    public SubCategoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Every column is TEXT with no primary key, so prices and flags are stored as the strings
     * MenuItemRow holds.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // SubCategory Table
        String CREATE_SUBCATEGORY_TABLE = "CREATE TABLE " + TABLE_SubCategory
                + "(" + CategoryId + " TEXT ," + CategoryEntityType + " TEXT,"
                + CategoryCatTimings + " TEXT," + CategoryImage + " TEXT,"
                + CategoryName + " TEXT," + CategoryTimePeriodId + " TEXT,"
                + CategoryTimePeriodName + " TEXT," + CategoryTimeStatus
                + " TEXT," + CategoryViewOnly + " TEXT," + SubActive + " TEXT,"
                + SubCatering + " TEXT," + SubEntityType + " TEXT,"
                + SubGlutenFreeItem + " TEXT," + SubId + " TEXT,"
                + SubImage + " TEXT," + SubName + " TEXT,"
                + SubOrdering + " TEXT," + SubPickUp + " TEXT,"
                + SubPopularItem + " TEXT," + SubPrice + " TEXT,"
                + SubRawItem + " TEXT," + SubSpicyItem + " TEXT,"
                + SubVegetarian + " TEXT," + SubViewOnly + " TEXT,"
                + SubDescription + " TEXT," + SubInt + " TEXT)";

        // Runs once, when the database file is first created.
        db.execSQL(CREATE_SUBCATEGORY_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SubCategory);

        // Create tables again
        // SubCategory Table
        String CREATE_SUBCATEGORY_TABLE = "CREATE TABLE " + TABLE_SubCategory
                + "(" + CategoryId + " TEXT ," + CategoryEntityType + " TEXT,"
                + CategoryCatTimings + " TEXT," + CategoryImage + " TEXT,"
                + CategoryName + " TEXT," + CategoryTimePeriodId + " TEXT,"
                + CategoryTimePeriodName + " TEXT," + CategoryTimeStatus
                + " TEXT," + CategoryViewOnly + " TEXT," + SubActive + " TEXT,"
                + SubCatering + " TEXT," + SubEntityType + " TEXT,"
                + SubGlutenFreeItem + " TEXT," + SubId + " TEXT,"
                + SubImage + " TEXT," + SubName + " TEXT,"
                + SubOrdering + " TEXT," + SubPickUp + " TEXT,"
                + SubPopularItem + " TEXT," + SubPrice + " TEXT,"
                + SubRawItem + " TEXT," + SubSpicyItem + " TEXT,"
                + SubVegetarian + " TEXT," + SubViewOnly + " TEXT,"
                + SubDescription + " TEXT," + SubInt + " TEXT)";

        // Recreates the table with the same definition as onCreate. The two strings must be edited
        // together, or rows read back by index will land in the wrong fields.
        db.execSQL(CREATE_SUBCATEGORY_TABLE);

    }


}
