// Stand-in for KJFrame's HttpParams, written for this project from its callers: ordered form fields,
// a File value makes KJHttp send the request as multipart.
package org.kymjs.kjframe.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        params.put(key, file);
    }

    /** The fields in insertion order (String or File values); read by KJHttp. */
    public Map<String, Object> getParams() {
        return params;
    }
}
