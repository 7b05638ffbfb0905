package com.velmero.app;

import org.kymjs.kjframe.c_2;
import org.kymjs.kjframe.g;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.http.p;
import org.kymjs.kjframe.http.q;

import java.security.MessageDigest;

/**
 * 带签名的网络请求：timestamp 与 sign = md5(APP_KEY + timestamp)
 */
public class SignedHttpClient extends c_2 {

    public SignedHttpClient(q config) {
        super(new g(config), config);
    }

    public void postSigned(String url, HttpParams params, p callback) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", timestamp);
        params.put("sign", md5(AppConstants.APP_KEY + timestamp));
        a(url, params, callback);
    }

    static String md5(String text) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
        } catch (Exception e) {
            org.kymjs.kjframe.c.f.a(e.getMessage());
        }
        return sb.toString();
    }
}
