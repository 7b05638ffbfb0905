/*
 * Lazily creates one shared KJConfig and one KJHttp built on it, when the nested holder class
 * first loads. The class initializes only once, so every caller gets the same instances.
 */
package com.velmero.app.utils;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.KJConfig;

/**
 * 对httpconfig 和 httpClinet 单例化
 * 
 */
public final class KjSingletons {
    private KjSingletons() {
    }

    private static final class Holder {
        private static final KJConfig config = new KJConfig(null);
        private static final KJHttp httpClient = new KJHttp(config, null);
    }

    public static KJConfig getHttpConfig() {
        return Holder.config;
    }

    
    public static KJHttp getHttpClient() {
        return Holder.httpClient;
    }

}
