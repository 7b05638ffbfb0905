// Stand-in for the Baidu location options, written for this project from its callers.
// Only the scan span matters here; the stand-in always reads GPS then network fixes in plain coordinates.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setOpenGps(boolean open) {
    }

    /**
     * The type is ignored here, whereas Baidu's client converts fixes to the requested coordinate
     * type.
     */
    public void setCoorType(String type) {
    }

    public void setScanSpan(int ms) {
        scanSpan = ms;
    }

    public void setAddrType(String type) {
    }
}
