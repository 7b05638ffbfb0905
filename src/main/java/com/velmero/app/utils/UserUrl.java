package com.velmero.app.utils;

import com.velmero.app.AppContext;

/** 在URL后添加用户ID的工具  */
public class UserUrl {

    /**
     * Returns null when org.kymjs.kjframe.c.h.a accepts the url, and the url unchanged in that
     * case for userId or if it already contains user_id; e.g. a?b=1 becomes a?b=1&user_id=7.
     */
    public static String appendUserId(String url) {
        if (org.kymjs.kjframe.c.h.a((CharSequence) url)) return null;
        String userId = AppContext.getInstance().getLoginUserId();
        if (org.kymjs.kjframe.c.h.a((CharSequence) userId)) return url;
        if (!url.contains("user_id")) {
            StringBuffer sb = new StringBuffer(url);
            if (url.contains("?")) {
                sb.append("&");
            }else{
                sb.append("?");
            }
            return sb.append("user_id=" + userId).toString();
        }
        return url;
    }
}
