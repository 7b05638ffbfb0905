// Stand-in for the ShareSDK QQ platform, written for this project from its callers (only NAME is used).
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
