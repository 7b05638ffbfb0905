/*
 * Extends KJHttp with a post that adds a timestamp in seconds and a signature, the lowercase hex
 * MD5 of the app key followed by that timestamp, to the caller's params before sending.
 */
package com.velmero.app;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.KJConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;

import java.security.MessageDigest;
import org.kymjs.kjframe.utils.KJLoger;

/**
 * 带签名的网络请求：timestamp 与 sign = md5(APP_KEY + timestamp)
 */
public class SignedHttpClient extends KJHttp {

    public SignedHttpClient(HttpConfig config) {
        super(new KJConfig(config), config);
    }

    public void postSigned(String url, HttpParams params, HttpCallBack callback) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", timestamp);
        params.put("sign", md5(AppConstants.APP_KEY + timestamp));
        post(url, params, callback);
    }

    static String md5(String text) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff and two-digit padding gives 32 hex characters; byte -1 becomes
                // "ff" and 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
        } catch (Exception e) {
            KJLoger.debug(e.getMessage());
        }
        return sb.toString();
    }
}
