// Stand-in for the VR SDK's hotspot image data class (UVHotSpotImage), written for this project from its callers.
package com.renbelor.model;

import android.graphics.Bitmap;

public class UVHotSpotImage {
    private final String hotspotId;
    private final Bitmap bitmap;
    private final int type;
    private final int status;

    public UVHotSpotImage(String hotspotId, Bitmap bmp, int type, int status) {
        this.hotspotId = hotspotId;
        this.bitmap = bmp;
        this.type = type;
        this.status = status;
    }

    public String getHotspotID() {
        return hotspotId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
