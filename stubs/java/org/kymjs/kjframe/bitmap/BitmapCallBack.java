// Stand-in for KJFrame's image-load callback BitmapCallBack, written for this project from its callers.
// KJHttp calls onPreLoad() at the start, onSuccess or onFailure, then onFinish(), all on the main looper.
package org.kymjs.kjframe.bitmap;

import android.graphics.Bitmap;

public class BitmapCallBack {
    public void onPreLoad() {
    }

    public void onSuccess(Bitmap bmp) {
    }

    public void onFailure(Exception e) {
    }

    public void onFinish() {
    }
}
