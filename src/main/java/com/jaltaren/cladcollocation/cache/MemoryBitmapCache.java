/*
 * Keeps bitmaps in memory by string id through soft references, so the garbage collector may drop
 * a bitmap under memory pressure while the map still holds its key. putBitmap replaces any earlier
 * entry for the same id.
 */
package com.jaltaren.cladcollocation.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 内存缓存类
 *
 */
public class MemoryBitmapCache {

    /**
     * 存放bitmap的hashmap
     */
    private HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * 获得缓存中的图片
     */
    public Bitmap getBitmap(String id) {
        if (!bitmaps.containsKey(id)) {
            return null;
        }
        SoftReference<Bitmap> ref = bitmaps.get(id);
        // Returns null both when the id was never stored and when the soft reference has already
        // been cleared.
        return ref.get();
    }

    /**
     * 缓存图片
     */
    public void putBitmap(String id, Bitmap bitmap) {
        bitmaps.put(id, new SoftReference<Bitmap>(bitmap));
    }

    /**
     * 清空缓冲存储器
     */
    public void clear() {
        bitmaps.clear();
    }

}
