/*
 * Maps URLs to files in one data cache directory chosen once in the constructor: a named folder at
 * the external storage root when that storage is mounted, else the app's internal cache directory.
 * getFile only builds a path and creates nothing; clear deletes the directory's entries.
 */
package com.jaltaren.cladcollocation.cache;

import android.content.Context;

import java.io.File;

/**
 * 数据文件缓存类
 *
 */
public class DataFileCache {
    private File cacheDir;

    /**
     * 获取数据文件目录
     */
    public DataFileCache(Context context) {
        //判断sd卡是否存在
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(
                    android.os.Environment.getExternalStorageDirectory(),
                    "CladcollocationDataCache");
        } else {
            cacheDir = context.getCacheDir();
        }
        // Created here so later writes to paths from getFile have an existing parent directory.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * 获得缓存文件，文件名采用url的hashCode
     */
    public File getFile(String url) {
        // The name is the decimal String.hashCode, which can be negative; for the URL "a" the file
        // is named 97.
        String filename = String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        return f;
    }

    /**
     * 清空文件缓存中的数据
     */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null)
            return;
        for (File f : files)
            f.delete();
    }


}
