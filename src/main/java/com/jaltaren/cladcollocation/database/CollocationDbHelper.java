/*
 * Creates and versions the SQLite database that CacheStore reads, with three tables whose columns
 * are all not-null text. On any version change every table is dropped and rebuilt, so all saved
 * products, guesses and likes are lost. The table names are repeated in CacheStore's own constants
 * and must match them.
 */
package com.jaltaren.cladcollocation.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CollocationDbHelper extends SQLiteOpenHelper {

    private final static String databaseName = "cladcollocationdb";
    /**
     * Raising this number makes existing installs run onUpgrade, which wipes all three tables.
     */
    private final static int databaseVersion = 2;
    private final static String productTableName = "cladcollocationtable";
    private final static String guessTableName = "cladcollocationguesstable";
    private final static String loveTableName = "cladcollocationlovetable";

    public CollocationDbHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Prices, discounts and counts are stored as text. Column order sets the indexes
        // CacheStore reads by. With no key or unique constraint, duplicate rows are allowed.
        String CREATE_PRODUCT_TABLE = "create table " + productTableName + " (num_iid varchar not null,"
                + "title varchar not null,"
                + "pic_url varchar not null,"
                + "now_price varchar not null,"
                + "origin_price varchar not null,"
                + "discount varchar not null)";
        String CREATE_GUESS_TABLE = "create table " + guessTableName + " (guess_cat varchar not null)";
        String CREATE_LOVE_TABLE = "create table " + loveTableName + " (pic_url varchar not null,"
                + "love varchar not null,"
                + "content_id varchar not null,"
                + "count varchar not null)";
        db.execSQL(CREATE_PRODUCT_TABLE);
        db.execSQL(CREATE_GUESS_TABLE);
        db.execSQL(CREATE_LOVE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("drop table if exists " + productTableName);
        db.execSQL("drop table if exists " + guessTableName);
        db.execSQL("drop table if exists " + loveTableName);
        // Create tables again
        onCreate(db);
    }
}
