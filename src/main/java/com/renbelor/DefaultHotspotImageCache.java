/*
 * Keeps hotspot images in a map under id_type_status keys and recycles their bitmaps as entries
 * leave through removeImages or releaseImages; clear empties the map without recycling any bitmap.
 */
package com.renbelor;

import com.renbelor.model.UVHotSpotImage;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Hotspot images kept in a map under id_type_status keys.
 */
class DefaultHotspotImageCache implements HotspotManager.HotspotImageCache {

    private final HashMap<String, UVHotSpotImage> images = new HashMap<String, UVHotSpotImage>();

    @Override
    public void addImage(UVHotSpotImage image) {
        // A later image with the same id, type and status replaces the earlier one without
        // recycling it; id 7, type 2, status 1 gives the key "7_2_1".
        images.put(image.getHotspotID() + "_" + image.getType() + "_" + image.getStatus(), image);
    }

    @Override
    public void removeImages(String key) {
        UVHotSpotImage image = images.remove(key);
        if (image != null) {
            recycle(image);
        }
    }

    /**
     * A forced release drops every image; otherwise type 2 images are kept.
     */
    @Override
    public void releaseImages(boolean isForceRelease) {
        Iterator<UVHotSpotImage> iterator = images.values().iterator();
        while (iterator.hasNext()) {
            UVHotSpotImage image = iterator.next();
            if (isForceRelease || image.getType() != 2) {
                recycle(image);
                // Removing through the iterator keeps the loop valid while entries are dropped.
                iterator.remove();
            }
        }
    }

    @Override
    public boolean hasImages() {
        return !images.isEmpty();
    }

    @Override
    public void clear() {
        images.clear();
    }

    private void recycle(UVHotSpotImage image) {
        if (image.getBitmap() != null && !image.getBitmap().isRecycled()) {
            image.getBitmap().recycle();
        }
    }
}
