// Stand-in for the ShareSDK social share service, written for this project from its callers.
// No platform app is installed here, so every share reports onError (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    static Context context;

    public static void initSDK(Context c) {
        context = c;
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
