// Stand-in for KJFrame's HTTP config (obfuscated name http.q), written for this project from its callers.
package org.kymjs.kjframe.http;

public class q {
    /** Cache directory (relative path); the stand-in keeps no cache. */
    public static String b;
    public int f;
    public boolean h;

    public q() {
    }
}
