// Stand-in for ShareSDK's WechatMoments platform (share service, not rebuilt): only its name, used to pick the platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
