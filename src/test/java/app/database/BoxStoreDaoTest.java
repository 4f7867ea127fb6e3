/*
 * Exercises BoxStoreDao over a real ObjectBox store opened through BoxStoreHolder. One test saves
 * search-history rows and filters them by source. The other checks which entity kinds survive
 * closeDatabase. After each test the store is closed, its files are deleted and the holder is
 * reset, so the next test opens a fresh store.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrelor.android.model.boxstore.LastMediaInfoEntity;
import com.elrelor.android.model.boxstore.SearchHistoryTags;
import com.elrelor.android.model.boxstore.SearchHistoryTags_;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ObjectBox store behind BoxStoreDao, with its native library for the JVM. */
@RunWith(RobolectricTestRunner.class)
public class BoxStoreDaoTest {

    @After
    public void closeStore() {
        // This only runs when a test opened the store. deleteAllFiles comes after close because
        // ObjectBox only deletes the files of a closed store.
        if (BoxStoreHolder.boxStore != null) {
            BoxStoreHolder.boxStore.close();
            BoxStoreHolder.boxStore.deleteAllFiles();
            BoxStoreHolder.closeBoxStore();
        }
    }

    @Test
    public void searchHistoryIsKeptInTheOrderItWasSaved() {
        BoxStoreDao dao = BoxStoreDao.getInstance();
        dao.save(SearchHistoryTags.class, new SearchHistoryTags().setSearchWork("poetry").setSource("0"));
        dao.save(SearchHistoryTags.class, new SearchHistoryTags().setSearchWork("history").setSource("0"));
        dao.save(SearchHistoryTags.class, new SearchHistoryTags().setSearchWork("course").setSource("1"));
        dao.save(SearchHistoryTags.class, new SearchHistoryTags().setSearchWork("music").setSource("0"));

        // The query keeps rows whose source is not "1", ignoring case. Of the four rows saved,
        // "course" is dropped and three remain in save order.
        List<SearchHistoryTags> history = dao.queryList(BoxStoreDao.newQueryBuilder(SearchHistoryTags.class)
                .notEqual(SearchHistoryTags_.sourceProperty, "1", QueryBuilder.StringOrder.CASE_INSENSITIVE));

        assertEquals(3, history.size());
        assertEquals("poetry", history.get(0).getSearchWork());
        assertEquals("history", history.get(1).getSearchWork());
        assertEquals("music", history.get(2).getSearchWork());
        // Save order also shows in the ids, because ObjectBox assigns ascending ids to new
        // objects, so poetry's id is below history's.
        assertTrue(history.get(0).getId() < history.get(1).getId());
    }

    @Test
    public void closingTheDatabaseDropsTheLastMediaButKeepsTheSearchHistory() {
        BoxStoreDao dao = BoxStoreDao.getInstance();
        long mediaId = dao.getBox(LastMediaInfoEntity.class).put(new LastMediaInfoEntity());
        dao.save(SearchHistoryTags.class, new SearchHistoryTags().setSearchWork("poetry"));

        // The test expects closeDatabase to clear LastMediaInfoEntity rows and keep
        // SearchHistoryTags rows. So the lookup by the stored media id returns null, while the
        // search word is still found.
        dao.closeDatabase();

        assertNull(dao.loadById(LastMediaInfoEntity.class, mediaId));
        SearchHistoryTags kept = dao.queryOne(BoxStoreDao.newQueryBuilder(SearchHistoryTags.class));
        assertEquals("poetry", kept.getSearchWork());
    }
}
