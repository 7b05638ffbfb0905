package com.renbelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a hotspot image from a file path, or else from a drawable resource id.
 */
class HotspotBitmapLoader {

    /**
     * Returns null for a null context, when neither source is given, or when decoding fails.
     */
    static Bitmap loadBitmap(Context context, String path, int drawID) {
        if (context == null) {
            return null;
        }
        // A non-empty path wins over drawID, and a failed file decode does not fall back to the
        // resource.
        if (path != null && !path.equals("")) {
            return BitmapFactory.decodeFile(path);
        }
        if (drawID > 0) {
            return BitmapFactory.decodeResource(context.getResources(), drawID);
        }
        return null;
    }
}
