/*
 * Extracts the extension that follows the last dot of a path.
 */
package com.velmero.app.utils;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件扩展名（不含点），没有时返回 ""
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot in a directory name doesn't count, e.g. "a.b/c" gives "" and "x/y.tar.gz" gives
        // "gz".
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }
}
