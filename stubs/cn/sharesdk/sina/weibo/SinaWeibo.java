// Stand-in for ShareSDK's SinaWeibo platform (share service, not rebuilt): only its name, used to pick the platform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
