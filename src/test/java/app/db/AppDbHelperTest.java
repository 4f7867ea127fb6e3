/*
 * Tests AppDbHelper, the singleton that hands out greenDAO sessions. One test writes a
 * play-history record through one session and reads it back through a new session. The other runs
 * the ARTICLE_BEAN column upgrade against a bare in-memory SQLite table. The static instance is
 * closed and cleared after each test, so the next getInstance builds a fresh helper.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.gen.PlayerHistoryRecordBeanDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The greenDAO store behind AppDbHelper, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class AppDbHelperTest {

    @After
    public void closeStore() {
        if (AppDbHelper.instance != null) {
            // The field is cleared as well as closed, so a closed helper is never handed to the
            // next test.
            AppDbHelper.instance.close();
            AppDbHelper.instance = null;
        }
    }

    @Test
    public void playRecordIsSavedAndReadBack() {
        PlayerHistoryRecordBean record = new PlayerHistoryRecordBean();
        record.setDbFixId("dbFixId_play_1");
        record.setContentId("c42");
        record.setBroadcastId("b7");
        record.setRecordTime(1700000000000L);
        AppDbHelper.getInstance().getDaoSession().getPlayerHistoryRecordBeanDao().insertOrReplace(record);

        // Reading through newSession instead of the inserting session shows the row came from the
        // database and not from that session's identity cache.
        PlayerHistoryRecordBean read = AppDbHelper.getInstance().newSession().getPlayerHistoryRecordBeanDao()
                .queryBuilder()
                .where(PlayerHistoryRecordBeanDao.Properties.ContentId.eq("c42"))
                .unique();
        assertEquals("dbFixId_play_1", read.getDbFixId());
        assertEquals("b7", read.getBroadcastId());
        assertEquals(1700000000000L, read.getRecordTime());
    }

    @Test
    public void olderArticleTableGetsTheAiReadingColumnsAndKeepsItsRows() {
        // A null path gives an in-memory database. It holds an ARTICLE_BEAN table shaped like an
        // old one, without the AI reading columns.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE ARTICLE_BEAN (ARTICLE_ID TEXT PRIMARY KEY NOT NULL, TITLE TEXT)");
        db.execSQL("INSERT INTO ARTICLE_BEAN (ARTICLE_ID, TITLE) VALUES (?, ?)", new Object[]{"a1", "old"});
        AppDbHelper helper = AppDbHelper.getInstance();
        assertFalse(helper.hasColumn(db, AppDbHelper.TABLE_ARTICLE_BEAN, AppDbHelper.COLUMN_HAS_AI_READING));

        // Called twice to show the upgrade can be repeated: the second call finds the columns
        // already present and must not fail.
        helper.ensureArticleColumns(db);
        helper.ensureArticleColumns(db);

        assertTrue(helper.hasColumn(db, AppDbHelper.TABLE_ARTICLE_BEAN, AppDbHelper.COLUMN_HAS_AI_READING));
        assertTrue(helper.hasColumn(db, AppDbHelper.TABLE_ARTICLE_BEAN, AppDbHelper.COLUMN_DEFAULT_AI_VOICE_CODE));
        assertTrue(helper.hasColumn(db, AppDbHelper.TABLE_ARTICLE_BEAN, AppDbHelper.COLUMN_VOICE_CODE));
        try (Cursor cursor = db.rawQuery("SELECT TITLE, HAS_AI_READING FROM ARTICLE_BEAN WHERE ARTICLE_ID = ?", new String[]{"a1"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("old", cursor.getString(0));
            // The row that existed before the upgrade keeps its title and reads 0 in the new
            // HAS_AI_READING column.
            assertEquals(0, cursor.getInt(1));
        }
        db.close();
    }
}
