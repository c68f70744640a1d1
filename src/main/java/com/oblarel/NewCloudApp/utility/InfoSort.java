package com.oblarel.NewCloudApp.utility;

/**
 * One row of myxml.xml (bottom menu) or topmenu.xml (top right menu).
 */
public class InfoSort {

    private String name;
    private String imgurl;
    private String refreshMenu;
    private String type;
    private String weburl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getRefreshMenu() {
        return refreshMenu;
    }

    public void setRefreshMenu(String refreshMenu) {
        this.refreshMenu = refreshMenu;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
