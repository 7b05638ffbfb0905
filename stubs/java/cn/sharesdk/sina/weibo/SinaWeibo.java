// Stand-in for the ShareSDK SinaWeibo platform, written for this project from its callers (only NAME is used).
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
