/*
 * Hands out one cache object per directory and process from a static map. On creation it makes
 * sure the directory exists and sets up a CacheStore for it. The store records a size limit and a
 * file-count limit. On a background thread it also tallies the files already in the directory:
 * total bytes, count and each file's last-modified time. Until that thread finishes, currentSize
 * and currentCount read zero.
 */
package com.jalnovia.hun.lib.utils;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {

    private static Map<String, DiskCache> instances = new HashMap<>();

    private CacheStore store;

    public static DiskCache getInstance(Context ctx) {
        // Uses a directory named "ACache" under the app's cache directory.
        return getInstanceNamed(ctx, "ACache");
    }

    public static DiskCache getInstanceNamed(Context ctx, String name) {
        File f = new File(ctx.getCacheDir(), name);
        // Defaults to a 50,000,000-byte size limit and, in effect, no file-count limit.
        return getInstance(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static DiskCache getInstance(File cacheDir, long maxSize,
                                        int maxCount) {
        // One instance per cache directory and process, keyed by the absolute path and the process id.
        DiskCache result = instances.get(cacheDir.getAbsoluteFile()
                + getProcessSuffix());
        if (result == null) {
            result = new DiskCache(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(),
                    result);
        }
        return result;
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private DiskCache(File cacheDir, long maxSize, int maxCount) {
        // mkdirs is tried only when the directory is missing; if creation fails, construction
        // aborts with an unchecked exception.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        // CacheStore is an inner class, so each store is bound to this DiskCache instance.
        store = this.new CacheStore(cacheDir, maxSize, maxCount);
    }

    /**
     * 记录缓存目录中的文件大小、文件个数和修改时间
     */
    public class CacheStore {

        private final Map<File, Long> lastModifiedByFile;

        protected File directory;
        private final long maxSize;
        private final int maxCount;

        private final AtomicLong currentSize;
        private final AtomicInteger currentCount;

        private CacheStore(File directory, long maxSize, int maxCount) {
            // Wrapped in a synchronized map because the scan thread, not the constructing thread,
            // writes to it.
            lastModifiedByFile = Collections.synchronizedMap(new HashMap<File, Long>());
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            currentSize = new AtomicLong();
            currentCount = new AtomicInteger();
            scanExistingFiles();
        }


        private long getFileSize(File file) {
            return file.length();
        }

        private void scanExistingFiles() {

            // The scan runs asynchronously, so the constructor returns without waiting on disk
            // I/O. A null directory listing, such as when the directory cannot be read, leaves
            // both counters at zero.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int size = 0;
                    int count = 0;
                    File[] children = directory.listFiles();
                    if (children != null) {
                        // Calculate the size and the
                        // total number of files that the cache already contains.
                        for (File file : children) {
                            size += getFileSize(file);
                            ++count;
                            lastModifiedByFile.put(file, file.lastModified());
                        }
                        currentSize.set(size);
                        currentCount.set(count);
                    }
                }
            }).start();
        }
    }
}
