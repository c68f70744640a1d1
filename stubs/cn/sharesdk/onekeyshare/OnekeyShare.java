// Stand-in for ShareSDK's OnekeyShare (share service, not rebuilt): keeps what to share; show() logs it and tells the listener nothing was sent (a WeChat share waits for WeChat's answer).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

    /** Action code handed to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    private boolean ssoDisabled;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String title;
    private String titleUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private String venueName;
    private String venueDescription;
    private boolean silent;
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setVenueDescription(String venueDescription) {
        this.venueDescription = venueDescription;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * There is no share service in this build, so nothing is sent: when a platform was set, its
     * parameters are still built and handed to the customize callback, then the listener's onError
     * is called. With no platform set there is no chooser either, and the platform's name is "".
     * A share to WeChat (friends or moments) is answered by WeChat itself, to the app's
     * wxapi.WXEntryActivity, so its listener is not called.
     */
    public void show(Context context) {
        Platform target = new Platform(platform == null ? "" : platform);
        if (platform != null && customizeCallback != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setText(text);
            params.setImagePath(imagePath);
            params.setImageUrl(imageUrl);
            customizeCallback.onShare(target, params);
        }
        Log.w("OnekeyShare", "no share service in this build; not shared: " + title + " | " + text + " | "
                + (imageUrl != null ? imageUrl : imagePath) + " | " + url);
        if (callback != null && !Wechat.NAME.equals(platform) && !WechatMoments.NAME.equals(platform)) {
            callback.onError(target, ACTION_SHARE,
                    new Exception("No share service in this build; nothing was shared to " + target.getName()));
        }
    }
}
