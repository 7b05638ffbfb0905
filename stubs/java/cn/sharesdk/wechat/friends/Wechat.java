// Stand-in for the ShareSDK Wechat platform, written for this project from its callers (only NAME is used).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
