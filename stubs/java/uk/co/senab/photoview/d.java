// Stand-in for PhotoView's listener container (obfuscated name d), written for this project from its callers.
package uk.co.senab.photoview;

import android.view.View;

public interface d {
    /** Photo tap listener: the view and the touch point. */
    interface d_2 {
        void a(View view, float x, float y);
    }
}
