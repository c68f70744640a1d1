package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.oblarel.NewCloudApp.appbywta.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

/**
 * Sharing for the web pages: the share thumbnail file (the app icon), the plain system text
 * share, the OnekeyShare share, and the clean-up of the badge ("red dot") list.
 */
public class ShowShare {
    private Activity activity;

    public ShowShare(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享用的本地图片：把应用图标写成文件（只写一次），返回它的路径
     */
    public String initImagePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, "share_image.png");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 系统文字分享（未配置分享平台时）
     */
    public void showShare(String title, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        if (title == null || title.equalsIgnoreCase("")) {
            title = activity.getResources().getString(R.string.appname);
        }
        share.putExtra(Intent.EXTRA_TEXT, title + "\r\n" + url);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.appname)));
    }

    /**
     * 一键分享
     */
    public void showShare(String title, String image, String content, final String url,
                          boolean silent, String platform) {
        String appname = activity.getResources().getString(R.string.appname);
        if (title == null || title.equalsIgnoreCase("")) {
            title = appname;
        }
        if (content == null || content.equalsIgnoreCase("")) {
            content = appname;
        }
        final String titles = title;
        final String conabstracts = content;
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setText(conabstracts);
        if (image != null && image.startsWith("http")) {
            oks.setImageUrl(image);
        } else {
            oks.setImagePath(initImagePath(activity));
        }
        oks.setTitle(titles);
        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setComment(activity.getResources().getString(R.string.share));
        oks.setSite(appname);
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (SinaWeibo.NAME.equals(platform.getName())
                        || ShortMessage.NAME.equals(platform.getName())) {
                    paramsToShare.setText(titles + "---" + conabstracts + url);
                }
                if (ShortMessage.NAME.equals(platform.getName())) {
                    paramsToShare.setImagePath("");
                    paramsToShare.setImageUrl("");
                }
            }
        });
        oks.show(activity);
    }

    /**
     * 角标列表去重：同一个index只留第一条，它的count取最后一次设置的值
     */
    public void getList(List<Map<String, String>> receiveDates) {
        List<String> listId = new ArrayList<String>();
        List<Map<String, String>> listDup = new ArrayList<Map<String, String>>();
        for (int i = 0; i < receiveDates.size(); i++) {
            Map<String, String> map = receiveDates.get(i);
            String id = map.get("index");
            if (!listId.contains(id)) {
                listId.add(id);
            } else {
                receiveDates.remove(i);
                i--;
                listDup.add(map);
            }
        }
        for (Map<String, String> map : receiveDates) {
            for (Map<String, String> dup : listDup) {
                if (map.get("index") != null && map.get("index").equals(dup.get("index"))) {
                    map.put("count", dup.get("count"));
                }
            }
        }
    }
}
