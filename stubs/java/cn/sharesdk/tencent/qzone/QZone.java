// Stand-in for the ShareSDK QZone platform, written for this project from its callers (only NAME is used).
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
