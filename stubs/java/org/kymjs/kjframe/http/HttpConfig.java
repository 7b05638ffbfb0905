// Stand-in for KJFrame's HTTP config HttpConfig, written for this project from its callers.
package org.kymjs.kjframe.http;

public class HttpConfig {
    /** Cache directory (relative path); the stand-in keeps no cache. */
    public static String cachePath;
    public int cacheTime;
    public boolean useCache;

    public HttpConfig() {
    }
}
