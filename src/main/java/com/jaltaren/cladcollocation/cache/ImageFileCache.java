/*
 * Maps image URLs to files in one cache directory picked in the constructor: a named folder at the
 * external storage root when it is mounted, otherwise the app's internal cache directory. getFile
 * returns a path without creating anything, and clear removes the directory's entries.
 */
package com.jaltaren.cladcollocation.cache;

import android.content.Context;

import java.io.File;

/**
 * 图片文件缓存类
 *
 */
public class ImageFileCache {
    private File cacheDir;

    /**
     * 获取图片文件目录
     */
    public ImageFileCache(Context context) {
        //判断sd卡是否存在
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(
                    android.os.Environment.getExternalStorageDirectory(),
                    "CladcollocationImgCache");
        } else {
            cacheDir = context.getCacheDir();
        }
        // Ensures the directory exists before any caller writes to a path returned by getFile.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * 获得缓存文件，文件名采用url的hashCode
     */
    public File getFile(String url) {
        // Uses the decimal String.hashCode as the name, possibly negative; the URL "a" maps to a
        // file named 97.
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
