// Stand-in for ShareSDK's QZone platform (share service, not rebuilt): only its name, used to pick the platform.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
