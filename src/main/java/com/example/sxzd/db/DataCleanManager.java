package com.example.sxzd.db;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (its internal cache and, when external storage is mounted, its external
 * cache): their total size for the settings screen, and clearing them.
 */
public class DataCleanManager {

    /** The size of every file in the cache folders, as "0K", "2.93KB", "1.50MB"... */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Deletes what the cache folders hold; the folders themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        if (children == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File child : children) size += getFolderSize(child);
        return size;
    }

    private static String getFormatSize(long size) {
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) return "0K";
        if (kiloByte < 1024) return String.format(Locale.US, "%.2fKB", kiloByte);
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) return String.format(Locale.US, "%.2fMB", megaByte);
        return String.format(Locale.US, "%.2fGB", megaByte / 1024);
    }
}
