/*
 * Reads and writes three local SQLite tables through CollocationDbHelper: saved products, a short
 * list of recent category names, and liked items. Each method opens the writable database, does
 * one insert, delete or query, and closes it again. No connection is held between calls, and
 * compound work such as addGuess spans several separate opens with no transaction. The list
 * methods return null, not an empty list, when a table has no rows. Rows are read by column index,
 * so the indexes must follow the column order in CollocationDbHelper.onCreate.
 */
package com.jaltaren.cladcollocation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltaren.cladcollocation.find.Category;
import com.jaltaren.cladcollocation.find.MatchItem;
import com.jaltaren.cladcollocation.find.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class CacheStore {

    private CollocationDbHelper dbHelper;
    private final static String productTableName = "cladcollocationtable";
    private final static String guessTableName = "cladcollocationguesstable";
    private final static String loveTableName = "cladcollocationlovetable";

    public CacheStore(Context context) {
        dbHelper = new CollocationDbHelper(context);
    }

    /**
     * Keeps at most ten category names, with the most recent last. If cat is already stored, it is
     * deleted and reinserted so it moves to the end. If cat is new and ten names are stored, say a
     * through j, the first one returned (a) is deleted and cat is inserted, leaving b through j
     * plus cat.
     */
    public void addGuess(String cat) {
        List<Category> guessList = listGuesses();
        Boolean newGuess = true;
        if (null != guessList) {
            for (int i = 0; i < guessList.size(); i++) {
                // cat must not be null here, because equals is called on it whenever the list has
                // rows.
                if (cat.equals(guessList.get(i).getName())) {
                    newGuess = false;
                    // Deletes every row with this name, so duplicates collapse into one row before
                    // the reinsert.
                    deleteGuess(cat);
                    insertGuess(cat);
                    break;
                }
            }

            if (newGuess) {
                if (guessList.size() < 10) {
                    insertGuess(cat);
                } else {
                    // The first row from listGuesses is treated as the oldest one.
                    deleteGuess(guessList.get(0).getName());
                    insertGuess(cat);
                }
            }
        } else {
            // A null list means the table had no rows, so there is nothing to compare against or
            // evict.
            insertGuess(cat);
        }
    }

    public void insertGuess(String cat) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues guessValues = new ContentValues();
        guessValues.put("guess_cat", cat);
        // SQLiteDatabase.insert returns -1 rather than throwing when it fails, for example when
        // cat is null in this not-null column.
        db.insert(guessTableName, null, guessValues);
        db.close();
    }

    /**
     * Does not check for an existing num_iid, so saving the same product twice stores two rows.
     * deleteProduct then removes both.
     */
    public void insertProduct(String num_iid, String title, String picUrl, String nowPrice, String originPrice, String discount) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues product_values = new ContentValues();
        product_values.put("num_iid", num_iid);
        product_values.put("title", title);
        product_values.put("pic_url", picUrl);
        product_values.put("now_price", nowPrice);
        product_values.put("origin_price", originPrice);
        product_values.put("discount", discount);
        db.insert(productTableName, null, product_values);
        db.close();
    }

    public void deleteProduct(String num_iid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(productTableName, "num_iid=?", new String[]{num_iid});
        db.close();
    }

    public void deleteGuess(String cat) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(guessTableName, "guess_cat=?", new String[]{cat});
        db.close();
    }

    public void clearProducts() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(productTableName, null, null);
        db.close();
    }

    public ProductBean findProduct(String num_iid) {
        ProductBean product = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Names the table literally instead of using productTableName, so a rename must change
        // both.
        Cursor cursor = db.rawQuery("select * from cladcollocationtable where num_iid=?", new String[]{num_iid});
        // If several rows match, the last one wins; if none match, the method returns null.
        // Indexes 0 to 5 follow num_iid, title, pic_url, now_price, origin_price, discount, and
        // the last three ProductBean arguments are always null.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            product = new ProductBean(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), null, null, null);
        }
        cursor.close();
        db.close();
        return product;
    }

    public List<Category> listGuesses() {
        Category cat = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<Category> catList = new ArrayList<Category>();
        Cursor cursor = db.rawQuery("select * from cladcollocationguesstable", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Column 0 holds the name; the second argument is always the fixed "-1".
            cat = new Category(cursor.getString(0), "-1");
            catList.add(cat);
        }
        cursor.close();
        db.close();
        // cat is set only when at least one row was read, so an empty table yields null here, not
        // an empty list.
        if (null != cat) {
            return catList;
        }
        return null;
    }

    public List<ProductBean> listProducts() {
        ProductBean product = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<ProductBean> productList = new ArrayList<ProductBean>();
        Cursor cursor = db.rawQuery("select * from cladcollocationtable", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            product = new ProductBean(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), null, null, null);
            productList.add(product);
        }
        cursor.close();
        db.close();
        if (null != product) {
            return productList;
        }
        return null;
    }

    /**
     * Does not check content_id first, so liking the same item twice adds a second row. deleteLove
     * removes every match.
     */
    public void insertLove(String picUrl, String love, String contentId, String count) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues loveValues = new ContentValues();
        loveValues.put("pic_url", picUrl);
        loveValues.put("love", love);
        loveValues.put("content_id", contentId);
        loveValues.put("count", count);
        db.insert(loveTableName, null, loveValues);
        db.close();
    }

    public List<MatchItem> listLoves() {
        MatchItem matchLove = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<MatchItem> matchList = new ArrayList<MatchItem>();
        Cursor cursor = db.rawQuery("select * from " + loveTableName, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Indexes 0 to 3 follow pic_url, love, content_id, count, as created in
            // CollocationDbHelper.
            matchLove = new MatchItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            matchList.add(matchLove);
        }
        cursor.close();
        db.close();
        if (null != matchLove) {
            return matchList;
        }
        return null;
    }

    public MatchItem findLove(String contentId) {
        MatchItem matchLove = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + loveTableName + " where content_id=?", new String[]{contentId});
        // When content_id matches several rows, the last one read is returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            matchLove = new MatchItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        }
        cursor.close();
        db.close();
        return matchLove;
    }

    public void deleteLove(String contentId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(loveTableName, "content_id=?", new String[]{contentId});
        db.close();
    }

    public void clearLoves() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(loveTableName, null, null);
        db.close();
    }
}
