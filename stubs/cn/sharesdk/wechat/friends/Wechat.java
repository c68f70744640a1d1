// Stand-in for ShareSDK's Wechat platform (share service, not rebuilt): only its name, used to pick the platform.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
