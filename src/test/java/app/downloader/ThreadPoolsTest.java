/*
 * Checks the thread factory and fixed pool behind the download pools. Thread names are
 * "FileDownloader-", then the pool name, then a counter starting at 1. Pool threads run at normal
 * priority and are not daemons.
 */
package app.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The download pools' threads, named through FileDownloader's naming. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadPoolsTest {

    @Test
    public void threadsAreNamedAfterThePoolAndCounted() {
        ThreadFactory factory = new ThreadPools.NamedThreadFactory("Tasks");
        Thread first = factory.newThread(() -> { });
        Thread second = factory.newThread(() -> { });
        // The counter rises with each newThread call on the factory, so the first thread ends in 1
        // and the second in 2.
        assertEquals("FileDownloader-Tasks1", first.getName());
        assertEquals("FileDownloader-Tasks2", second.getName());
    }

    @Test
    public void aFixedPoolRunsTasksOnNonDaemonNormalPriorityThreads() throws Exception {
        int priority = Thread.currentThread().getPriority();
        // New threads inherit their creator's priority by default, so the caller is raised to
        // MAX_PRIORITY first. NORM_PRIORITY on the worker then shows the pool sets the priority
        // itself.
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        ThreadPoolExecutor pool = ThreadPools.createFixedPool(1, "Fixed");
        AtomicReference<Thread> ran = new AtomicReference<>();
        try {
            // The timed get waits for the task so ran is set before the asserts, and it fails the
            // test instead of hanging.
            pool.submit(() -> ran.set(Thread.currentThread())).get(5, TimeUnit.SECONDS);
        } finally {
            // Restored in finally so the raised priority does not carry into later tests run on
            // this thread.
            Thread.currentThread().setPriority(priority);
            pool.shutdown();
        }
        assertEquals("FileDownloader-Fixed1", ran.get().getName());
        assertEquals(Thread.NORM_PRIORITY, ran.get().getPriority());
        assertFalse(ran.get().isDaemon());
    }
}
