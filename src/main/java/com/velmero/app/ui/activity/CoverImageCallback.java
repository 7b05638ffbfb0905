package com.velmero.app.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the prize image only once its bitmap has been delivered.
 */
class CoverImageCallback extends org.kymjs.kjframe.a.a {
        final RedPacketCallback owner;
        CoverImageCallback(RedPacketCallback owner) {
            this.owner = owner;
        }

        @Override
        public void a(Bitmap response) {
            super.a(response);
            owner.activity.prizeImage.setVisibility(View.VISIBLE);
        }

    }
