// Stand-in for ShareSDK's ShareContentCustomizeCallback (share service, not rebuilt): lets the caller change the parameters per platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
