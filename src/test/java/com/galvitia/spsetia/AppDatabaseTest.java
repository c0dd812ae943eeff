/*
 * Robolectric tests for AppDatabase.DatabaseHelper on the application context. They cover insert,
 * select, delete and clear on t_Img and t_properties, and check that clearing the server tables
 * keeps the three user tables. They also cover the splash bookkeeping of getSplashId,
 * checkSplashId and isSplashDownloaded.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private final AppDatabase.DatabaseHelper db = new AppDatabase.DatabaseHelper(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
    }

    /**
     * Stores the String form of every value, so numbers are written as text.
     */
    private static ContentValues values(String column, Object value) {
        ContentValues cv = new ContentValues();
        cv.put(column, String.valueOf(value));
        return cv;
    }

    /**
     * Reads the count and then closes the cursor, so the assertions leave no cursor open.
     */
    private static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void selectInsertDeleteWhereAndClear() {
        // A quote in the value must not break the statement.
        String url = "http://img.example/it's.png";
        ContentValues cv = values("ImageURL", url);
        cv.put("ImageData", new byte[] { 1, 2, 3 });
        // Two rows: the quoted URL with a 3-byte blob, and a second URL with no data.
        db.insert("t_Img", cv);
        db.insert("t_Img", values("ImageURL", "http://img.example/b.png"));

        assertEquals(2, count(db.selectAll("t_Img")));
        Cursor c = db.selectWhere("t_Img", "ImageURL", url);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(3, c.getBlob(c.getColumnIndex("ImageData")).length);
        c.close();

        // Removes only the matching row, leaving one row in the table.
        db.deleteWhere("t_Img", "ImageURL", url);
        assertEquals(0, count(db.selectWhere("t_Img", "ImageURL", url)));
        assertEquals(1, count(db.selectAll("t_Img")));

        // Clearing keeps the table: it can be written straight after.
        db.clearTable("t_properties");
        db.insert("t_properties", values("informationJason", "[]"));
        db.clearTable("t_properties");
        assertEquals(0, count(db.selectAll("t_properties")));
        db.insert("t_properties", values("informationJason", "[]"));
        assertEquals(1, count(db.selectAll("t_properties")));
    }

    @Test
    public void userTablesKeptWhenServerTablesAreCleared() {
        db.insert("t_favourite", values("str_id", "p1"));
        db.insert("t_newseventId", values("id", "n1"));
        db.insert("t_whatshappeningId", values("id", "w1"));

        // getSplashTable supplies the splash table's name, so it is cleared with the others.
        for (String table : new String[] { "t_aboutus", "t_award", "t_video", "t_news_event", "t_whatshappening",
                "t_properties", "t_search", "t_bottombar", db.getSplashTable() })
            db.clearTable(table);

        assertEquals(1, count(db.selectWhere("t_favourite", "str_id", "p1")));
        assertEquals(1, count(db.selectWhere("t_newseventId", "id", "n1")));
        assertEquals(1, count(db.selectWhere("t_whatshappeningId", "id", "w1")));
    }

    /**
     * Every inserted row starts with Downloaded at 0.
     */
    private void insertSplash(int splashId, String url) {
        ContentValues cv = new ContentValues();
        cv.put("last_updated_at", "");
        cv.put("SplashID", splashId);
        cv.put("ImageURL", url);
        cv.put("Weblink", "");
        cv.put("Downloaded", 0);
        cv.put("id", "");
        db.insert(db.getSplashTable(), cv);
    }

    @Test
    public void splashSetsAreStoredOnceAndDownloadedWhenEveryRowIs() {
        // Nothing stored: id 0, and a new set may be written.
        assertEquals(0, db.getSplashId());
        assertTrue(db.checkSplashId(1));
        assertFalse(db.isSplashDownloaded(1));

        insertSplash(1, "http://img.example/1a.png");
        insertSplash(1, "http://img.example/1b.png");
        // Once set 1 is stored, the same id is refused and a different id is accepted.
        assertFalse(db.checkSplashId(1));
        assertTrue(db.checkSplashId(2));
        assertEquals(1, db.getSplashId());
        // Both rows of set 1 are found through the integer lookup.
        assertEquals(2, count(db.selectWhereInt(db.getSplashTable(), "SplashID", 1)));

        ContentValues done = new ContentValues();
        done.put("Downloaded", 1);
        // The where clause is raw SQL text, so the URL is quoted inline.
        db.update(db.getSplashTable(), done, "ImageURL='http://img.example/1a.png'");
        // Only one of the two rows is marked, so set 1 is not yet downloaded.
        assertFalse(db.isSplashDownloaded(1));
        db.update(db.getSplashTable(), done, "ImageURL='http://img.example/1b.png'");
        assertTrue(db.isSplashDownloaded(1));

        // The newest set counts, not the first.
        insertSplash(2, "http://img.example/2a.png");
        // Reports 2 after the newer set is inserted, although the rows of set 1 are still there.
        assertEquals(2, db.getSplashId());
        assertFalse(db.isSplashDownloaded(2));
    }
}
