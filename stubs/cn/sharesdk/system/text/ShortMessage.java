// Stand-in for ShareSDK's ShortMessage platform (share service, not rebuilt): only its name, used to pick the platform.
package cn.sharesdk.system.text;

public class ShortMessage {

    public static final String NAME = "ShortMessage";
}
