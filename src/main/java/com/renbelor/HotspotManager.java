/*
 * Keeps a Java-side list of UVHotspot objects in step with the native JniRenbeLorLib hotspot
 * store, and loads their bitmaps into a HotspotImageCache. Hotspots come in through addHotspot or
 * addHotspots, which append them to the list and, when native support is reported, pass them down.
 * registerHotspots also loads each hotspot's normal (status 0) and selected (status 1) images.
 * Type 2 hotspots are handled apart: they reach native code even without support, survive a
 * partial clear, and removeHotspot skips them. refresh rebuilds native state from the list when
 * the two disagree.
 */
package com.renbelor;

import android.content.Context;
import android.graphics.Bitmap;

import com.renbelor.jniutovr.JniRenbeLorLib;
import com.renbelor.model.UVHotSpotImage;
import com.renbelor.player.UVHotspot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotspotManager {


    /**
     * Created by the first add and null until then, which hasHotspots and the loops check for.
     */
    private List hotspots = null;
    private HotspotImageCache imageCache = null;
    private Context context;

    public HotspotManager(Context context) {
        this.imageCache = new DefaultHotspotImageCache();
        this.context = context;
    }

    /**
     * Pushes each hotspot to native code and loads its images from drawable ids only, passing a
     * null path; ids of zero or less are skipped. A null or empty list does nothing, so refresh
     * may call this before any hotspot exists.
     */
    private void registerHotspots(List hotspots) {
        if (null != hotspots && hotspots.size() > 0) {
            Iterator iterator = hotspots.iterator();
            while (iterator.hasNext()) {
                UVHotspot hotspot = (UVHotspot) iterator.next();

                JniRenbeLorLib.addHotspot(hotspot);

                if (hotspot.getNormaldrawID() > 0)
                    loadHotspotImage(hotspot.getID(), null, hotspot.getNormaldrawID(), hotspot.getType(), 0);

                if (hotspot.getSelectedDrawID() > 0)
                    loadHotspotImage(hotspot.getID(), null, hotspot.getSelectedDrawID(), hotspot.getType(), 1);
            }
        }
    }

    public List getHotspots() {
        return this.hotspots;
    }


    /**
     * Force-releases all cached images and drops the context, so bitmaps loaded afterwards get a
     * null context.
     */
    public void release() {
        imageCache.releaseImages(true);
        context = null;
    }

    public void addHotspot(UVHotspot hotspot) {
        // The list is created even when the hotspot is null. No images are loaded here, unlike
        // addHotspots.
        if (null == hotspots)
            hotspots = new ArrayList();
        if (null != hotspot) {
            hotspots.add(hotspot);
            if (JniRenbeLorLib.supportHotspot() || hotspot.getType() == 2) {
                JniRenbeLorLib.addHotspot(hotspot);
            }
        }
    }

    public void removeHotspot(String id) {
        if (this.hotspots != null && id != null) {
            Iterator iterator = this.hotspots.iterator();
            while (iterator.hasNext()) {
                UVHotspot hotspot = (UVHotspot) iterator.next();
                // Type 2 entries with a matching id stay in the list. Every other match is
                // removed, since the loop keeps going after a hit.
                if (id.equals(hotspot.getID()) && hotspot.getType() != 2) {
                    // Cache keys follow id_type_status; for id "a" of type 1 the three keys are
                    // "a_1_0", "a_1_1" and "a_1_2".
                    imageCache.removeImages(id + "_" + hotspot.getType() + "_0");
                    imageCache.removeImages(id + "_" + hotspot.getType() + "_1");
                    imageCache.removeImages(id + "_" + hotspot.getType() + "_2");
                    JniRenbeLorLib.removeHotspot(id);
                    iterator.remove();
                }
            }
        }
    }

    public void addHotspotImage(String hotspotID, Bitmap bitmap, int hotspotType, int status) {
        imageCache.addImage(new UVHotSpotImage(hotspotID, bitmap, hotspotType, status));
    }

    public void updateHotspot(String id, String path, int drawID, int hotspotType, int status) {
        if (hotspots != null && id != null) {
            Iterator iterator = hotspots.iterator();
            while (iterator.hasNext()) {
                UVHotspot hotspot = (UVHotspot) iterator.next();
                // A hotspot must match both id and type, and every match is updated.
                if (id.equals(hotspot.getID()) && hotspotType == hotspot.getType()) {
                    boolean isupdate = false;
                    // The path changes only when the new one is non-empty and differs from the
                    // stored one, which may be null.
                    if (path != null && !path.equals("") && (hotspot.getPath() == null || hotspot.getPath() != null && (!path.equals(hotspot.getPath())))) {
                        hotspot.setPath(path);
                        isupdate = true;
                    }

                    // Status picks which drawable id is stored: 0 sets the normal id, 1 the
                    // selected id, and any other status leaves both unchanged.
                    if (drawID > 0) {
                        if (status == 0) {
                            if (hotspot.getNormaldrawID() != drawID) {
                                hotspot.setNormaldrawID(drawID);
                                isupdate = true;
                            }
                        } else if (status == 1) {
                            if (hotspot.getSelectedDrawID() != drawID) {
                                hotspot.setSelectedDrawID(drawID);
                                isupdate = true;
                            }
                        }
                    }

                    // Reloads with the caller's path and drawID even when only the path changed,
                    // so drawID may be zero here.
                    if (isupdate)
                        loadHotspotImage(id, path, drawID, hotspotType, status);
                }
            }
        }
    }


    public void setHotspotVisible(String id, boolean visible) {
        JniRenbeLorLib.setHotSpotVisible(id, visible);
    }

    public void addHotspots(List hotspots) {
        if (null == this.hotspots)
            this.hotspots = new ArrayList();
        if (null != hotspots) {
            this.hotspots.addAll(hotspots);
            // Only registerHotspots loads images, so without native support none are loaded.
            if (JniRenbeLorLib.supportHotspot())
                registerHotspots(hotspots);
        }
    }

    public void clearHotspots(boolean isFullClear) {
        if (null != this.hotspots) {
            // All native hotspots are released even on a partial clear, and the kept type 2
            // entries are not re-registered here.
            JniRenbeLorLib.releaseHotspot();

            if (isFullClear)
                this.hotspots.clear();
            else {
                for (int i = 0; i < this.hotspots.size(); i++) {
                    if (((UVHotspot) this.hotspots.get(i)).getType() != 2) {
                        this.hotspots.remove(i);
                        // Stepping the index back after a removal makes the next pass read the
                        // element that shifted into slot i.
                        i--;
                    }
                }
            }
            // Images are force-released only on a full clear.
            imageCache.releaseImages(isFullClear);
        }
    }


    public boolean hasHotspots() {
        return null != this.hotspots && this.hotspots.size() > 0 ? true : false;
    }

    public void clearImages(){
        this.imageCache.clear();
    }

    public void loadHotspotImage(String id, String path, int drawID, int hotspotType, int status) {
        Bitmap bitmap = HotspotBitmapLoader.loadBitmap(context, path, drawID);
        // A null or recycled bitmap is dropped and the cache is left unchanged.
        if (null != bitmap && !bitmap.isRecycled()) {
            addHotspotImage(id, bitmap, hotspotType, status);
        }
    }

    public boolean hasImages() {
        return this.imageCache.hasImages();
    }

    public void refresh(){

        // Rebuilds only when native support exists and the list and the native store disagree
        // about having any hotspots, for example when the list holds three but native code reports
        // none.
        if(JniRenbeLorLib.supportHotspot() && ((hasHotspots() && !JniRenbeLorLib.hasHotspot()) ||(!hasHotspots() && JniRenbeLorLib.hasHotspot() ))){
            imageCache.releaseImages(true);
            JniRenbeLorLib.releaseHotspot();
            registerHotspots(hotspots);
        }
    }


    /**
     * Bitmap storage that the manager fills and frees; the constructor always installs a
     * DefaultHotspotImageCache.
     */
    interface HotspotImageCache {

        public void addImage(UVHotSpotImage image);

        public void removeImages(String key);

        public void releaseImages(boolean isForceRelease);

        public boolean hasImages();

        public void clear();

    }

}
