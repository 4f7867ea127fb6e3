/*
 * Robolectric tests of the static helpers in the utils module: file-size text, URL name and type
 * checks, server date parsing, lenient number parsing, MD5 text and main-looper interval timers.
 * Time-dependent checks fix their clock. The date test sets the default zone to UTC and restores
 * it in finally, and the timer test moves the main looper forward with idleFor.
 */
package io.galvafen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import io.galvafen.library.BaseApp;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Numbers;
import io.galvafen.utils.util.Regs;
import io.galvafen.utils.util.Timers;
import io.galvafen.utils.util.crypto.Rsas;
import io.galvafen.utils.util.date.Date;
import io.galvafen.utils.util.date.DateUtils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseUtilsTest {

    @Test
    public void formatSizeUsesTheLargestUnitWithUpToTwoDecimals() {
        assertEquals("0B", Files.formatSize(0));
        assertEquals("512B", Files.formatSize(512));
        // 1536 / 1024 = 1.5 gives KB, and 1342177280 / 1024³ = 1.25 gives GB. 2048 * 1024 is
        // exactly 2 MB and prints with no decimals.
        assertEquals("1.5KB", Files.formatSize(1536));
        assertEquals("2MB", Files.formatSize(2048 * 1024L));
        assertEquals("1.25GB", Files.formatSize(1342177280L));
    }

    @Test
    public void urlFileNameAndExtractedNameDropQueryAndNeedAnExtension() {
        assertEquals("a.mp3", Files.getUrlFileName("https://h.example/x/a.mp3?t=1#f"));
        assertEquals("cover.png", Regs.extractFileName("https://h.example/img/cover.png?w=200"));
        assertNull(Regs.extractFileName("https://h.example/img/cover"));
        assertTrue(Regs.isUrl("http://127.0.0.1:8080/api/v2/"));
        assertFalse(Regs.isUrl("/sdcard/a.png"));
        assertTrue(Regs.isMedia("https://h.example/a.M4A?sign=x"));
        assertFalse(Regs.isMedia("https://h.example/a.jpg"));
    }

    @Test
    public void serverDatesAreReadInTheirFormatsAndUnreadableTextIsKept() {
        TimeZone saved = TimeZone.getDefault();
        // UTC keeps 23:20:30Z on 2021-03-04 and puts epoch second 1000000000 on 2001-09-09,
        // whatever the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("2021-03-04", Date.parseFor("2021-03-04 10:20:30").toDate());
            assertEquals("2021-03-04", Date.parseFor("2021-03-04T23:20:30Z").toDate());
            assertEquals("2001-09-09", Date.parseFor("1000000000").toDate());
            // Text that no format reads comes back unchanged from toDate.
            assertEquals("yesterday", Date.parseFor("yesterday").toDate());
            // 86400000 ms is exactly one day after the epoch, hence 19700102.
            assertEquals("19700102", DateUtils.format("yyyyMMdd", new Date(86400000L)));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void numbersGiveZeroForMalformedTextAndTruncateDecimals() {
        assertEquals(0, Numbers.toInt(null));
        assertEquals(0, Numbers.toInt("abc"));
        // 12.7 is truncated to 12, not rounded to 13.
        assertEquals(12, Numbers.toInt("12.7"));
        assertEquals(3145728L, Numbers.toLong("3145728"));
        assertEquals(1.5d, Numbers.toDouble(" 1.5 "), 0d);
    }

    @Test
    public void md5IsLowerCaseHex() {
        // Compared as an exact string, so upper-case hex or a dropped leading zero would fail.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Rsas.getMD5("abc"));
    }

    @Test
    public void intervalTicksUntilKilled() {
        final int[] ticks = {0};
        Timers.setInterval(() -> ticks[0]++, 1000L);
        // At a 1000 ms period, 3500 ms fires at 1000, 2000 and 3000, giving 3 ticks. After
        // killAll, another 3000 ms adds none.
        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS);
        assertEquals(3, ticks[0]);
        Timers.killAll();
        shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);
        assertEquals(3, ticks[0]);
    }
}
