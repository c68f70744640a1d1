// Stand-in for ShareSDK's Platform (share service, not rebuilt): a share target known by its name, with the parameters of one share.
package cn.sharesdk.framework;

public class Platform {

    /** Share type of a WeChat mini program card. */
    public static final int SHARE_WXMINIPROGRAM = 11;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What is sent to one platform; a ShareContentCustomizeCallback may change it before sending. */
    public static class ShareParams {
        private String text;
        private String imagePath;
        private String imageUrl;
        private int shareType;
        private String wxUserName;
        private String wxPath;

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }
    }
}
