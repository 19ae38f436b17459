/*
 * Stores menu categories in a local SQLite table named Category and reads them back as
 * CategoryItem objects. onCreate writes the schema once, onUpgrade rebuilds it from scratch, and
 * getCategories maps each row by column position.
 */
package app.order;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import app.model.CategoryItem;

public class CategoryDatabaseHelper extends SQLiteOpenHelper {
   @Override
   public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE Category(CategoryId TEXT PRIMARY KEY,EntityType TEXT,CatTimings TEXT,Image TEXT,Name TEXT,TimePeriodId TEXT,TimePeriodName TEXT,TimeStatus TEXT,ViewOnly TEXT,INT TEXT)");
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Upgrading drops the table with all its rows and recreates it empty, so every stored
      // category is lost.
      db.execSQL("DROP TABLE IF EXISTS Category");
      db.execSQL("CREATE TABLE Category(CategoryId TEXT PRIMARY KEY,EntityType TEXT,CatTimings TEXT,Image TEXT,Name TEXT,TimePeriodId TEXT,TimePeriodName TEXT,TimeStatus TEXT,ViewOnly TEXT,INT TEXT)");
   }

   public CategoryDatabaseHelper(Context context) {
      // Database file name and schema version 1; raising this version is what makes onUpgrade run
      // on existing installs.
      super(context, "CategoryManger", null, 1);
   }

   /**
    * Returns every stored category, or an empty list when the table has no rows; the cursor is
    * closed here.
    */
   public List<CategoryItem> getCategories() {
      List<CategoryItem> list1 = new ArrayList<>();
      String selectQuery = "SELECT  * FROM Category";
      SQLiteDatabase database = this.getWritableDatabase();
      Cursor c2 = database.rawQuery(selectQuery, (String[])null);
      if (c2.moveToFirst()) {
         do {
            CategoryItem menu1 = new CategoryItem();
            // Indexes 0 to 9 follow the column order of the CREATE TABLE statement, which SELECT *
            // returns, and the last column, named INT, fills extra.
            menu1.categoryId = c2.getString(0);
            menu1.entityType = c2.getString(1);
            menu1.catTimings = c2.getString(2);
            menu1.image = c2.getString(3);
            menu1.name = c2.getString(4);
            menu1.timePeriodId = c2.getString(5);
            menu1.timePeriodName = c2.getString(6);
            menu1.timeStatus = c2.getString(7);
            menu1.viewOnly = c2.getString(8);
            menu1.extra = c2.getString(9);
            list1.add(menu1);
         } while(c2.moveToNext());
      }

      c2.close();
      return list1;
   }
}
