/*
 * Wraps one SQLiteOpenHelper that opens the writable database in its constructor and keeps that
 * handle for every call. onCreate defines every table on first open. The helper's methods are thin
 * wrappers over query, insert, delete and update on that handle, plus a few counts over the splash
 * sets. Refresh code clears and refills the server tables, t_Img caches image bytes by URL, and
 * the favourite and id tables hold the user's own state.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite store: server replies, the image cache, the splash sets and the user's
 * favourites and read markers.
 */
public class AppDatabase {

	static final String DATABASE_NAME = "spsetia.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which changes nothing, so a new table or
	 * column would reach only fresh installs.
	 */
	static final int DATABASE_VERSION = 1;
	static final String SPLASH_TABLE = "t_splash";

	/**
	 * One open connection serves every thread. Every read returns a Cursor with all columns, and
	 * values are always passed as arguments. The many method names are the names the callers use
	 * for the same few operations.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Opened in the constructor, where getWritableDatabase creates the file and runs onCreate
		 * on first use; every method shares this handle.
		 */
		private final SQLiteDatabase db;

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			db = getWritableDatabase();
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			// Filled from the server and cleared before each refill.
			database.execSQL("CREATE TABLE t_aboutus (InfoDescription TEXT, Image TEXT, CompanyName TEXT, Address1 TEXT, Address2 TEXT, Address3 TEXT, Address4 TEXT, ContactNo TEXT, FaxNo TEXT, EmailAddress TEXT, Website TEXT, GPSCoordinateX TEXT, GPSCoordinateY TEXT, Facebook TEXT)");
			// The column names of t_award and t_video are the keys the refresh loader puts; a key
			// with no matching column makes that insert return -1.
			database.execSQL("CREATE TABLE t_award (Title TEXT, Image TEXT)");
			database.execSQL("CREATE TABLE t_video (Title TEXT, ThumbnailImage TEXT, VideoPath TEXT)");
			// No table has a key or a unique constraint, so duplicate rows are accepted, and t_Img
			// avoids them only because callers look a URL up before inserting it.
			database.execSQL("CREATE TABLE t_news_event (id TEXT, Title TEXT, Descriptions TEXT, StartDate TEXT, EndDate TEXT, NotifyUser TEXT, Image TEXT, ThumbnailImage TEXT)");
			database.execSQL("CREATE TABLE t_whatshappening (id TEXT, Title TEXT, Descriptions TEXT, StartDate TEXT, EndDate TEXT, NotifyUser TEXT, Image TEXT, ThumbnailImage TEXT)");
			// Whole JSON replies, one row each.
			database.execSQL("CREATE TABLE t_properties (informationJason TEXT)");
			database.execSQL("CREATE TABLE t_search (informationJason TEXT)");
			database.execSQL("CREATE TABLE t_bottombar (informationJason TEXT)");
			// SplashID and Downloaded are INTEGER, so MAX and the Downloaded=0 test below compare
			// numbers; last_updated_at is TEXT.
			database.execSQL("CREATE TABLE " + SPLASH_TABLE + " (last_updated_at TEXT, SplashID INTEGER, ImageURL TEXT, Weblink TEXT, Downloaded INTEGER, id TEXT)");
			// Image cache keyed by URL.
			database.execSQL("CREATE TABLE t_Img (ImageURL TEXT, ImageData BLOB)");
			// The user's own data, never cleared by a refresh.
			database.execSQL("CREATE TABLE t_favourite (str_id TEXT, str_productname TEXT, str_projectname TEXT, str_distance TEXT, str_minprice TEXT, str_maxprice TEXT, str_maskedPrice TEXT, str_productTypeName TEXT, str_displayProductType TEXT, str_landAreaSize TEXT, str_builtUp TEXT, str_totalUnit TEXT, str_feature_MobileApp TEXT, str_featuredProductLabelId TEXT, str_imageurl TEXT, str_contactNo TEXT, str_latitude TEXT, str_longitude TEXT, str_videoLink TEXT, str_videoCoverImage TEXT, str_productGalleryBo TEXT, str_productFloorPlanBo TEXT, str_price TEXT, str_projectLocationName TEXT, str_currency TEXT)");
			database.execSQL("CREATE TABLE t_newseventId (id TEXT)");
			database.execSQL("CREATE TABLE t_whatshappeningId (id TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
			// Only one version exists; nothing to change.
		}

		/** SELECT * FROM table */
		public Cursor selectAll(String table) {
			return db.query(table, null, null, null, null, null, null);
		}

		/** SELECT * FROM table WHERE column = value */
		public Cursor selectWhere(String table, String column, String value) {
			// Only the value is bound; the column name is joined into the SQL and must be a real
			// column of table. Example: ("t_Img", "ImageURL", url) runs SELECT * FROM t_Img WHERE
			// ImageURL=? with url bound.
			return db.query(table, null, column + "=?", new String[] { value }, null, null, null);
		}

		public Cursor selectWhereInt(String table, String column, int value) {
			// The int is bound as text; 5 binds "5", which matches "5" in a TEXT column and,
			// through SQLite's numeric affinity, 5 in an INTEGER column.
			return selectWhere(table, column, String.valueOf(value));
		}

		public long insert(String table, ContentValues values) {
			// Returns the new row id, or -1 when SQLite rejects the row; SQLiteDatabase.insert
			// reports that error with -1 instead of throwing.
			return db.insert(table, null, values);
		}

		/** Deletes every row; the table itself stays. */
		public int clearTable(String table) {
			// A null where clause deletes every row; the return value is the number of rows
			// removed.
			return db.delete(table, null, null);
		}

		/**
		 * Empties the table and inserts values, in one transaction, so that a reader on another
		 * thread finds either the old rows or the new one, never an empty table.
		 */
		public void replaceAll(String table, ContentValues values) {
			db.beginTransaction();
			try {
				clearTable(table);
				insert(table, values);
				db.setTransactionSuccessful();
			} finally {
				// In finally, endTransaction rolls back if clearTable or insert threw, because
				// setTransactionSuccessful was then never reached.
				db.endTransaction();
			}
		}

		/**
		 * A transaction on this thread: what is written before endTransaction is kept only when
		 * setTransactionSuccessful was called, and other threads wait for it.
		 */
		public void beginTransaction() { db.beginTransaction(); }
		public void setTransactionSuccessful() { db.setTransactionSuccessful(); }
		public void endTransaction() { db.endTransaction(); }

		public int deleteWhere(String table, String column, String value) {
			return db.delete(table, column + "=?", new String[] { value });
		}

		public int update(String table, ContentValues values, String whereClause) {
			// whereClause is used as written with no bound arguments, so the caller must quote any
			// value inside it.
			return db.update(table, values, whereClause, null);
		}

		public void execSQL(String sql) {
			db.execSQL(sql);
		}

		public String getSplashTable() {
			return SPLASH_TABLE;
		}

		/** The newest splash set, or 0 when none is stored. */
		public int getSplashId() {
			// IFNULL turns the NULL that MAX gives on an empty table into 0; with sets 3 and 7
			// stored, the result is 7.
			return (int) DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(SplashID), 0) FROM " + SPLASH_TABLE, null);
		}

		/** True when no row of splash set id is stored yet, so the set may be written. */
		public boolean checkSplashId(int id) {
			// Example: set 7 with two stored rows counts 2, so the result is false and the set is
			// not written again.
			return DatabaseUtils.queryNumEntries(db, SPLASH_TABLE, "SplashID=?", new String[] { String.valueOf(id) }) == 0;
		}

		/** True when splash set id has rows and every one of them is downloaded. */
		public boolean isSplashDownloaded(int id) {
			String[] args = new String[] { String.valueOf(id) };
			// Example: set 7 with rows whose Downloaded values are 1, 1 and 0 passes the first
			// count (3 > 0) but fails the second, because one row is not downloaded, so the result
			// is false; an unknown set already fails the first count.
			return DatabaseUtils.queryNumEntries(db, SPLASH_TABLE, "SplashID=?", args) > 0
					&& DatabaseUtils.queryNumEntries(db, SPLASH_TABLE, "SplashID=? AND Downloaded=0", args) == 0;
		}

		/** Sent as settingIndex with every request. No settings are stored, so it is always 0. */
		public int getSettingIndex() {
			return 0;
		}

		public String getLastUpdate() {
			// MAX compares the values as text, so the greatest one is the latest only when the
			// stored format sorts in time order, as ISO timestamps do.
			return DatabaseUtils.stringForQuery(db, "SELECT MAX(last_updated_at) FROM " + SPLASH_TABLE, null);
		}

		// The other names the callers use for the operations above.

		public Cursor query(String table) { return selectAll(table); }
		public Cursor queryAll(String table) { return selectAll(table); }
		public Cursor queryTable(String table) { return selectAll(table); }
		public Cursor findAll(String table) { return selectAll(table); }
		public Cursor getAllRows(String table) { return selectAll(table); }

		/**
		 * This three-argument query filters on one column; the one-argument query reads the whole
		 * table.
		 */
		public Cursor query(String table, String column, String value) { return selectWhere(table, column, value); }
		public Cursor queryByColumn(String table, String column, String value) { return selectWhere(table, column, value); }
		public Cursor selectWhereString(String table, String column, String value) { return selectWhere(table, column, value); }
		public Cursor select(String table, String column, String value) { return selectWhere(table, column, value); }
		public Cursor queryWhere(String table, String column, String value) { return selectWhere(table, column, value); }
		public Cursor findByText(String table, String column, String value) { return selectWhere(table, column, value); }
		public Cursor getRowsByColumn(String table, String column, String value) { return selectWhere(table, column, value); }
		public Cursor getRecords(String table, String column, String value) { return selectWhere(table, column, value); }

		public Cursor findByNumber(String table, String column, int value) { return selectWhereInt(table, column, value); }

		public long insertRecord(String table, ContentValues values) { return insert(table, values); }

		public int deleteAll(String table) { return clearTable(table); }
		public int deleteTable(String table) { return clearTable(table); }

		public int deleteByColumn(String table, String column, String value) { return deleteWhere(table, column, value); }
		public int deleteRecords(String table, String column, String value) { return deleteWhere(table, column, value); }

		/**
		 * Both names return the newest stored splash id, as getSplashId does.
		 */
		public int getLatestSplashId() { return getSplashId(); }
		public int getCheckingId() { return getSplashId(); }
	}
}
