package com.calritia.app.bsafe.singletons;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * In-memory caches for the guardian pictures: the decoded bitmaps by photo id (an LRU cache using
 * an eighth of the VM's memory) and, per contact id, which photo id the contact has.
 */
@Singleton
public class MemoryCacheHolder {

    private final LruCache<String, Bitmap> mMemoryCache;
    private final Map<Long, PhotoInfo> mPhotoMap = new ConcurrentHashMap<Long, PhotoInfo>();

    @Inject
    public MemoryCacheHolder() {
        int cacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(cacheSizeKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToMemoryCache(String photoId, Bitmap bitmap) {
        if (photoId != null && bitmap != null && getBitmapFromMemCache(photoId) == null) {
            mMemoryCache.put(photoId, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String photoId) {
        return photoId == null ? null : mMemoryCache.get(photoId);
    }

    public PhotoInfo getFromPhotoMap(Long contactId) {
        return contactId == null ? null : mPhotoMap.get(contactId);
    }

    public void putInPhotoMap(Long contactId, PhotoInfo info) {
        if (contactId != null && info != null) {
            mPhotoMap.put(contactId, info);
        }
    }

    public boolean photoMapContainsKey(Long contactId) {
        return contactId != null && mPhotoMap.containsKey(contactId);
    }

    /** A contact's photo id (null when it has none) and, once loaded, its bitmap. */
    public static class PhotoInfo {
        private final String photoId;
        private Bitmap bitmap;

        public PhotoInfo(String photoId, Bitmap bitmap) {
            this.photoId = photoId;
            this.bitmap = bitmap;
        }

        public String getPhotoId() {
            return photoId;
        }
    }
}
