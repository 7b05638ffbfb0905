/*
 * Single-method contract for objects that supply a NetBean on request.
 */
package com.velmero.app.webview;

import com.velmero.app.bean.NetBean;

public interface NetBeanProvider {
    public NetBean getNetBean();
}
