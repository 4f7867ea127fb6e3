/*
 * Exercises CacheManager's two layers, a memory cache over a disk cache, in a Robolectric
 * application context. A value found only on disk is read through the manager and copied up to
 * memory, objects survive a JSON round trip on disk, and expired or removed keys read as null.
 * Every test starts with init and clear(), because the manager is a shared singleton whose entries
 * would otherwise carry over from one test to the next.
 */
package cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The memory-then-disk cache that CacheManager shares, as the login and recharge screens use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiLevelCacheTest {

    @Before
    public void init() {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.init(context);
        CacheManager.getInstance().clear();
    }

    @Test
    public void aValueWrittenToDiskIsReadBackAndPromotedToMemory() {
        CacheManager.getDiskCache().putString("current_phone", "13800000000");
        // The value was written straight to disk, so memory does not hold it yet, and the
        // manager's read below has to fall through to the disk layer.
        assertNull(CacheManager.getMemoryCache().getString("current_phone"));

        assertEquals("13800000000", CacheManager.getInstance().getString("current_phone"));
        // The same key now reads from memory alone, which shows that the read promoted it.
        assertEquals("13800000000", CacheManager.getMemoryCache().getString("current_phone"));
    }

    @Test
    public void objectsRoundTripThroughJsonOnDisk() {
        CacheManager.getDiskCache().put("recharge_rules", Arrays.asList("6", "30"));

        List<String> rules = CacheManager.getDiskCache().get("recharge_rules", List.class, String.class);
        assertEquals(Arrays.asList("6", "30"), rules);
        // The raw bytes on disk are the compact JSON array text, with no spaces between items.
        assertArrayEquals("[\"6\",\"30\"]".getBytes(), CacheManager.getDiskCache().getBytes("recharge_rules"));
    }

    @Test
    public void expiredAndRemovedEntriesAreGoneFromBothLayers() throws InterruptedException {
        // The test relies on a TTL of 1 having run out after the 5 ms sleep, so the read that
        // follows finds nothing.
        CacheManager.getInstance().putStringWithTtl("token", "t", 1);
        Thread.sleep(5);
        assertNull(CacheManager.getInstance().getString("token"));

        CacheManager.getInstance().putString("coins", "100");
        CacheManager.getInstance().remove("coins");
        assertNull(CacheManager.getMemoryCache().getString("coins"));
        assertNull(CacheManager.getDiskCache().getString("coins"));
    }
}
