/*
 * Measures the app's cache folder recursively, summing file lengths. When the total is above the
 * limit, it deletes everything inside the folder, depth-first.
 */
package dungeon.bubble.tools;

import com.nortarix.global_module.Logger;

import java.io.File;

import dungeon.bubble.main.BubbleShooterOriginal;

/**
 * Keeps the app's cache folder under a size limit.
 */
public class DataCleaner {

    private static final String TAG = "DataCleaner";
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, computed in long.
     */
    private static final long CACHE_SIZE_LIMIT_BYTES = 50L * 1024 * 1024;

    private static final DataCleaner sInstance = new DataCleaner();

    public static DataCleaner getInstance() {
        return sInstance;
    }

    /**
     * Empties the cache folder once its contents pass the limit; the folder itself stays.
     */
    public void checkCacheSize() {
        File cacheDir = BubbleShooterOriginal._activity.getCacheDir();
        long size = sizeOf(cacheDir);
        Logger.logmsg(TAG, "cache size: %d bytes", size);
        // Strictly greater, so a cache of exactly the limit is kept.
        if (size > CACHE_SIZE_LIMIT_BYTES) {
            File[] children = cacheDir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
            Logger.logmsg(TAG, "cache emptied");
        }
    }

    private static long sizeOf(File file) {
        // listFiles is null for a plain file or an unreadable folder, so that path counts its own
        // length.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        // Children go first because File.delete removes a folder only when it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
