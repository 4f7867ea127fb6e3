/*
 * Builds ThreadPoolExecutors whose threads come from NamedThreadFactory and are named from a pool
 * name plus a per-factory counter. Fixed pools queue without bound and let even core threads
 * expire after 15 idle seconds. Cached pools start empty and hand each task straight to a thread.
 */
package app.downloader;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    public static final int KEEP_ALIVE_SECONDS = 15;

    public static ThreadPoolExecutor createFixedPool(int poolSize, String name) {
        // Because the queue is unbounded, the pool never grows past poolSize; extra tasks wait in
        // the queue.
        return ThreadPools.createThreadPool(poolSize, new LinkedBlockingQueue<>(), name);
    }

    public static ThreadPoolExecutor createCachedPool(String name) {
        // A SynchronousQueue holds nothing, so a task submitted with no idle thread starts a new
        // one; idle threads exit after 15 seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadPools.NamedThreadFactory(name));
    }

    public static ThreadPoolExecutor createThreadPool(int poolSize, LinkedBlockingQueue<Runnable> queue, String name) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 15L, TimeUnit.SECONDS, queue, new ThreadPools.NamedThreadFactory(name));
        // Without this, started core threads would live forever; with it, an idle pool falls to
        // zero threads and restarts them on demand.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static class NamedThreadFactory implements ThreadFactory {

        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final String namePrefix;

        public NamedThreadFactory(String name) {
            this.group = Thread.currentThread().getThreadGroup();
            this.namePrefix = FileDownloadUtils.getThreadPoolName(name);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Names run as the prefix plus 1, 2, 3 from threadNumber; a stack size of 0 means the
            // platform default.
            Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to non-daemon and normal priority 5, whatever thread triggers creation.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }

            return thread;
        }
    }
}
