/*
 * Shows the prize image only after its cover bitmap has loaded, calling super first. Only
 * onSuccess is overridden, so a failed load leaves prizeImage as it was.
 */
package com.velmero.app.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

class CoverImageCallback extends BitmapCallBack {
        final RedPacketCallback owner;
        CoverImageCallback(RedPacketCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(Bitmap response) {
            super.onSuccess(response);
            owner.activity.prizeImage.setVisibility(View.VISIBLE);
        }

    }
