package com.velmero.app.utils;

import org.kymjs.kjframe.c_2;

/**
 * 对httpconfig 和 httpClinet 单例化
 * 
 */
public final class KjSingletons {
    private KjSingletons() {
    }

    /**
     * Holder idiom: the JVM creates both instances once, lazily and thread-safely, on first access
     * to Holder, and httpClient is always built with config.
     */
    private static final class Holder {
        private static final org.kymjs.kjframe.g config = new org.kymjs.kjframe.g(null);
        private static final c_2 httpClient = new c_2(config, null);
    }

    public static org.kymjs.kjframe.g getHttpConfig() {
        return Holder.config;
    }

    
    public static c_2 getHttpClient() {
        return Holder.httpClient;
    }

}
