// Stand-in for ShareSDK's QQ platform (share service, not rebuilt): only its name, used to pick the platform.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
