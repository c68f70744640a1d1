package com.oblarel.NewCloudApp.utility;

/**
 * One picture of the page's image viewer: its url and its optional title.
 */
public class ImageInfo {

    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
