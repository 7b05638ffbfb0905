/*
 * Resolves a Uri to a file path in two ways: directly for the file scheme, or by reading the DATA
 * column through the content resolver.
 */
package com.velmero.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri 转文件路径
 */
public class PathUtils {

    /**
     * 只处理 file:// 的 Uri，其它返回 null
     */
    public static String getPathFromUri(Uri uri) {
        return uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /**
     * 从 MediaStore 的 DATA 列查询路径，查不到时返回 null
     */
    public static String queryPathFromUri(Context context, Uri uri) {
        String path = null;
        // A null cursor or an empty result leaves path null. Only the first row is read.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the result has no DATA
                // column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
