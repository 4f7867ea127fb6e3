/*
 * Checks DownloadStore against the default Realm. Each test starts from an empty DownloadEntity
 * table, seeds rows for the current user through addDownload, then calls DownloadStore and reads
 * its Rx result synchronously.
 */
package app.database2;

import static org.junit.Assert.assertEquals;

import com.elrelor.android.entity.db.DownloadEntity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download records that DownloadStore keeps in the Realm store. */
@RunWith(RobolectricTestRunner.class)
public class DownloadStoreTest {

    @Before
    public void clearDownloads() {
        // No name is given to the builder, so this configuration opens the same default Realm that
        // addDownload and DownloadStore's queries use in this test.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(DownloadEntity.class).findAll().deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * Writes one download row owned by DownloadStore.getCurrentUserId() with type KEY_AVAILABLE,
     * which makes it a row findAvailableDownloads can return. Each call opens and closes its own
     * Realm instance around a single transaction.
     */
    private static void addDownload(final String id, final int status) {
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                DownloadEntity download = realm.createObject(DownloadEntity.class);
                download.setId(id);
                download.setUserId(DownloadStore.getCurrentUserId());
                download.setType(DownloadStore.KEY_AVAILABLE);
                download.setStatus(status);
            }
        });
        realm.close();
    }

    @Test
    public void downloadEntryIsMarkedDownloaded() {
        addDownload("d1", DownloadStore.STATUS_DOWNLOADING);
        addDownload("d2", DownloadStore.STATUS_DOWNLOADED);

        DownloadStore.markDownloadAvailable("d1");

        // toBlocking().first() waits for the first emitted list. The expected order is d2 then d1:
        // the entry just marked downloaded comes after the one that was already downloaded.
        List<DownloadEntity> downloaded = DownloadStore.findAvailableDownloads(true).toBlocking().first();
        assertEquals(2, downloaded.size());
        assertEquals("d2", downloaded.get(0).getId());
        assertEquals("d1", downloaded.get(1).getId());
        assertEquals(DownloadStore.STATUS_DOWNLOADED, downloaded.get(1).getStatus());
    }
}
