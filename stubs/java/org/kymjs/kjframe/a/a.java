// Stand-in for KJFrame's image-load callback (obfuscated name a.a), written for this project from its callers.
// c_2 calls a() at the start, a(Bitmap) or a(Exception), then b(), all on the main looper.
package org.kymjs.kjframe.a;

import android.graphics.Bitmap;

public class a {
    public void a() {
    }

    public void a(Bitmap bmp) {
    }

    public void a(Exception e) {
    }

    public void b() {
    }
}
