// Stand-in for the ShareSDK WechatMoments platform, written for this project from its callers (only NAME is used).
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
