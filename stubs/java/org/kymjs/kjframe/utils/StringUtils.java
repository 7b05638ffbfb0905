// Stand-in for KJFrame's string utilities StringUtils, written for this project from its callers.
package org.kymjs.kjframe.utils;

public class StringUtils {
    /** True for null or empty. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
