package com.velmero.app.utils;

import com.velmero.app.AppContext;
import org.kymjs.kjframe.utils.StringUtils;

/** 在URL后添加用户ID的工具  */
public class UserUrl {

    /**
     * Returns null when StringUtils.a accepts the url, and the url unchanged in that
     * case for userId or if it already contains user_id; e.g. a?b=1 becomes a?b=1&user_id=7.
     */
    public static String appendUserId(String url) {
        if (StringUtils.isEmpty(url)) return null;
        String userId = AppContext.getInstance().getLoginUserId();
        if (StringUtils.isEmpty(userId)) return url;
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
