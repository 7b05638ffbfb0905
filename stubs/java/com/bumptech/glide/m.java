// Stand-in for Glide's request entry (obfuscated name m), written for this project from its callers:
// m.c(context).a(url).d(placeholder)[.g()].a(imageView) hands on to KJFrame's KJHttp image loader.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.KJConfig;

public class m {
    private static KJHttp loader;
    private String url;
    private int placeholder;

    public static m c(Context context) {
        return new m();
    }

    public m a(String url) {
        this.url = url;
        return this;
    }

    public m d(int resId) {
        placeholder = resId;
        return this;
    }

    /** A load option; nothing to change here. */
    public m g() {
        return this;
    }

    public void a(ImageView view) {
        if (loader == null) {
            loader = new KJHttp(new KJConfig(null), null);
        }
        loader.display(view, url, placeholder);
    }
}
