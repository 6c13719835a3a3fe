/*
 * Measures and clears the app's internal files folder, its cache folder and its external cache
 * folder. getCacheSize adds up their sizes with getDirSize and formats the total with
 * formatFileSize. clearAppCache deletes their contents through clearCacheFolder, using the moment
 * of the call as the cutoff. The external cache is included only when isMethodsCompat reports an
 * SDK at or above FROYO.
 */
package com.quavonex.main.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class LocalUtil {
    private Context context;

    public LocalUtil(Context context) {
        this.context = context;
    }

    public String getCacheSize() {
        File filesDir = context.getApplicationContext().getFilesDir();
        File cacheDir = context.getCacheDir();
        long cacheSize = getDirSize(filesDir) + getDirSize(cacheDir);
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            // getDirSize returns 0 for null, so a missing external cache adds nothing.
            cacheSize += getDirSize(getExternalCacheDir(context));
        }

        // A total of 0 shows as 0KB rather than 0B.
        return cacheSize > 0 ? formatFileSize(cacheSize) : "0KB";
    }

    public void clearAppCache() {
        // Each folder gets the current time as its cutoff, so files modified before that moment
        // are deleted.
        clearCacheFolder(context.getFilesDir(), System.currentTimeMillis());
        clearCacheFolder(context.getCacheDir(), System.currentTimeMillis());
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            clearCacheFolder(getExternalCacheDir(context), System.currentTimeMillis());
        }
    }

    /**
     * @param dir           目录
     * @param lastValueTime 删除此时间之前的数据
     * @return 删除的文件数
     */
    private int clearCacheFolder(File dir, long lastValueTime) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                // Subfolders are emptied first so that their own delete can succeed. An entry is
                // counted only when delete returns true. An exception stops the loop and returns
                // the count so far.
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, lastValueTime);
                    }
                    if (child.lastModified() < lastValueTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // A folder's own length is added as well as the sizes of its contents.
                dirSize += file.length();
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    public static String formatFileSize(long fileS) {
        String result;
        // Keeps two decimals by cutting, not rounding. For example, 1536 bytes gives 1.5, which is
        // padded to 1.5000 and cut two places after the dot, giving 1.50KB. Under 1024 bytes the
        // plain count is shown, such as 512B.
        if (fileS >= 1024 * 1024 * 1024) {
            float lastValue = fileS / (1024.0f * 1024.0f * 1024.0f);
            int dotIndex = String.valueOf(lastValue).indexOf(".");
            result = (lastValue + "000").substring(0, dotIndex + 3) + "GB";
        } else if (fileS >= 1024 * 1024) {
            float lastValue = fileS / (1024.0f * 1024.0f);
            int dotIndex = String.valueOf(lastValue).indexOf(".");
            result = (lastValue + "000").substring(0, dotIndex + 3) + "MB";
        } else if (fileS >= 1024) {
            float lastValue = fileS / 1024.0f;
            int dotIndex = String.valueOf(lastValue).indexOf(".");
            result = (lastValue + "000").substring(0, dotIndex + 3) + "KB";
        } else if (fileS < 1024) {
            result = Long.toString(fileS) + "B";
        } else {
            result = null;
        }
        return result;
    }

    /**
     * SDK在2.2以上版本的时候采用
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * 判断当前版本
     *
     * @param VersionCode
     */
    public static boolean isMethodsCompat(int VersionCode) {
        int currentVersion = Build.VERSION.SDK_INT;
        return currentVersion >= VersionCode;
    }
}
