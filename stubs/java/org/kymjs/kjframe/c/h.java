// Stand-in for KJFrame's string utilities (obfuscated name c.h), written for this project from its callers.
package org.kymjs.kjframe.c;

public class h {
    /** True for null or empty. */
    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
