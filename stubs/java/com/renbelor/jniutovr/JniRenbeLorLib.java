// Stand-in for the native VR renderer's hotspot interface (JniRenbeLorLib), written for this project from
// its callers: keeps the hotspot list in Java instead of in native code.
package com.renbelor.jniutovr;

import com.renbelor.player.UVHotspot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JniRenbeLorLib {
    private static final List<UVHotspot> hotspots = new ArrayList<UVHotspot>();
    private static final Set<String> hidden = new HashSet<String>();

    public static boolean supportHotspot() {
        return true;
    }

    public static synchronized void addHotspot(UVHotspot hotspot) {
        hotspots.add(hotspot);
    }

    public static synchronized void removeHotspot(String id) {
        for (Iterator<UVHotspot> it = hotspots.iterator(); it.hasNext(); ) {
            if (id.equals(it.next().getID())) {
                it.remove();
            }
        }
        hidden.remove(id);
    }

    public static synchronized void setHotSpotVisible(String id, boolean visible) {
        if (visible) {
            hidden.remove(id);
        } else {
            hidden.add(id);
        }
    }

    public static synchronized void releaseHotspot() {
        hotspots.clear();
        hidden.clear();
    }

    public static synchronized boolean hasHotspot() {
        return !hotspots.isEmpty();
    }
}
