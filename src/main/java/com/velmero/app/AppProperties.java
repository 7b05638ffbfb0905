/*
 * Serializable settings bean that AppContext stores as JSON, holding the font size (18 until
 * changed) and the push device token (null until set).
 */
package com.velmero.app;

import java.io.Serializable;

public class AppProperties implements Serializable {

    private int fontsize = 18;
    private String deviceToken = null;

    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
