// Stand-in for PhotoView's attacher, written for this project from its callers: a click on the image
// reports a tap at the last touch point to d.d_2.a(view, x, y).
package uk.co.senab.photoview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private d.d_2 tapListener;
    private float x;
    private float y;

    public PhotoViewAttacher(ImageView view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                x = event.getX();
                y = event.getY();
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tapListener != null) {
                    tapListener.a(v, x, y);
                }
            }
        });
    }

    public void setOnPhotoTapListener(d.d_2 listener) {
        tapListener = listener;
    }
}
