package com.oblarel.NewCloudApp.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.ZIP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Background jobs, driven by prefs "filename" (read on every start):
 * - xml == "xml" (UpdateMode 3): download the config XMLs and the skin zip silently, as
 *   ProgressDialogActivity does, then store XmlVersions and have ZitianNewsActivity reload.
 * - isOpenGps == "true": post each location (once a minute at most) with "userid" to
 *   R.string.GpsPostUrl; "false" stops it.
 * Runs in the foreground (started by startForegroundService on O+) and stops itself when
 * neither job is running.
 */
public class MyService extends Service {
    private static final String CHANNEL_ID = "MyService";
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    private boolean updating = false;
    private boolean gpsOn = false;
    private String userid = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, getNotification());
        }
        SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);
        if (prefs.getString("xml", "").equalsIgnoreCase("xml") && !updating) {
            updating = true;
            final String xmlname = prefs.getString("xmlname", "");
            final String xmlRootPath = prefs.getString("xmlRootPath", "");
            final String XmlDataRootUrl = prefs.getString("XmlDataRootUrl", "");
            final String XmlVersions = prefs.getString("XmlVersions", "");
            final String ResourceVersion = prefs.getString("ResourceVersion", "0");
            prefs.edit().putString("xml", "").commit();
            new Thread() {
                @Override
                public void run() {
                    update(xmlname, xmlRootPath, XmlDataRootUrl, XmlVersions, ResourceVersion);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updating = false;
                            if (!gpsOn) {
                                stopSelf();
                            }
                        }
                    });
                }
            }.start();
        }
        if (prefs.getString("isOpenGps", "").equalsIgnoreCase("true")) {
            userid = prefs.getString("userid", "");
            startGps();
        } else {
            stopGps();
        }
        if (!updating && !gpsOn) {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopGps();
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private Notification getNotification() {
        String appname = getResources().getString(R.string.appname);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appname,
                NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(appname)
                .setSmallIcon(getApplicationInfo().icon)
                .build();
    }

    /**
     * 静默更新配置：下载xml文件到<ext>/<pkg>/xml，皮肤包<appsid>.zip到<ext>/<pkg>/logo并解压
     */
    private void update(String xmlname, String xmlRootPath, String XmlDataRootUrl,
                        String XmlVersions, String ResourceVersion) {
        if (xmlname.length() == 0) {
            return;
        }
        String root = Environment.getExternalStorageDirectory() + "/" + getPackageName();
        File xmldir = new File(root + "/xml");
        if (!xmldir.exists()) {
            xmldir.mkdirs();
        }
        File[] filexmls = xmldir.listFiles();
        if (filexmls == null) {
            return;
        }
        for (int i = 0; i < filexmls.length; i++) {
            filexmls[i].delete();
        }
        String[] xmls = xmlname.split(",");
        for (int p = 0; p < xmls.length; p++) {
            String xmlurl;
            if (xmls[p].equalsIgnoreCase("strings.xml")) {
                xmlurl = XmlDataRootUrl + "/android/newstring.xml";
            } else {
                xmlurl = XmlDataRootUrl + "/" + xmls[p];
            }
            String name = xmlurl.substring(xmlurl.lastIndexOf("/") + 1);
            if (!download(xmlurl, new File(xmldir, name))) {
                return;
            }
        }
        SharedPreferences.Editor editor = getSharedPreferences("filename", MODE_PRIVATE).edit();
        if (xmlRootPath.length() != 0 && !ResourceVersion.equalsIgnoreCase("0")) {
            File logodir = new File(root + "/logo");
            if (!logodir.exists()) {
                logodir.mkdirs();
            }
            File[] filelogos = logodir.listFiles();
            if (filelogos != null) {
                for (int i = 0; i < filelogos.length; i++) {
                    filelogos[i].delete();
                }
            }
            String appid = getResources().getString(R.string.appsid);
            File zip = new File(logodir, appid + ".zip");
            if (download(xmlRootPath + "/android/" + appid + ".zip", zip)) {
                try {
                    new ZIP().upZipFile(zip, logodir.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    XmlVersions = getResources().getString(R.string.YDBxmlversion);
                }
            } else {
                XmlVersions = getResources().getString(R.string.YDBxmlversion);
            }
        }
        editor.putString("XmlVersions", XmlVersions);
        editor.commit();
        ZitianNewsActivity.isResume = true;
    }

    private boolean download(String url, File file) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 开启定位，每次得到位置就上传
     */
    private void startGps() {
        if (gpsOn) {
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            locationManager.requestLocationUpdates(provider, 60000, 0, locationListener);
            gpsOn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopGps() {
        if (gpsOn) {
            locationManager.removeUpdates(locationListener);
            gpsOn = false;
        }
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            final String path = getResources().getString(R.string.GpsPostUrl);
            final String user = userid;
            new Thread() {
                @Override
                public void run() {
                    postLocation(path, user, location);
                }
            }.start();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private void postLocation(String path, String user, Location location) {
        HttpURLConnection conn = null;
        try {
            String body = "userid=" + URLEncoder.encode(user, "UTF-8")
                    + "&longitude=" + location.getLongitude()
                    + "&latitude=" + location.getLatitude();
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            Log.i("abouttag", "gps post " + conn.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
