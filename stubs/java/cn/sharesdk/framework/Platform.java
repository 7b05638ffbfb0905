// Stand-in for a ShareSDK platform, written for this project from its callers. share() reports on the
// main looper to the listener onError(platform, 9, "<NAME> 客户端未安装"): the platform's app is not
// installed on this device.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * The params are ignored and every share fails. ShareSDK's Platform really shares and can
     * report onComplete or onCancel.
     */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (l != null) {
                    l.onError(Platform.this, 9, new Throwable(name + " 客户端未安装"));
                }
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, String> values = new HashMap<String, String>();

        public void setTitle(String s) {
            values.put("title", s);
        }

        public void setTitleUrl(String s) {
            values.put("titleUrl", s);
        }

        public void setText(String s) {
            values.put("text", s);
        }

        public void setImageUrl(String s) {
            values.put("imageUrl", s);
        }

        public void setSite(String s) {
            values.put("site", s);
        }

        public void setSiteUrl(String s) {
            values.put("siteUrl", s);
        }
    }
}
