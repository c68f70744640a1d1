package com.oblarel.NewCloudApp.activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.webkit.JavascriptInterface;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.dbhelper.DataHelper;
import com.oblarel.NewCloudApp.dbhelper.HashmapToJson;
import com.oblarel.NewCloudApp.filedir.CompressUtil;
import com.oblarel.NewCloudApp.filedir.CopyFileOperate;
import com.oblarel.NewCloudApp.filedir.DeleteDirectory;
import com.oblarel.NewCloudApp.filedir.ReadFromFile;
import com.oblarel.NewCloudApp.filedir.RenameFileOperate;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.UploadUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import net.lingala.zip4j.exception.ZipException;
import org.json.JSONException;
import org.json.JSONObject;

public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

    File file;
    Handler mHandler;
    ArrayList<String> list;

  /*
  * 添加javascript（JS）系列方法的JavaScriptInterface类
   */
    public class Javascript {
        String trgFileabs;
        DataHelper db = new DataHelper(NewAboutActivity.this);
        String sdpath = Environment.getExternalStorageDirectory().toString() + File.separator + getPackageName() + File.separator + "zip/" + getResources().getString(R.string.appsid) + "/";
        private Context context;

        @JavascriptInterface
        public void Call(String methodName, int callbackId, String Prameters) throws Exception {
            db = new DataHelper(context);
            if (methodName.equals("ajax")) {
                String[] ajaxinf = {Prameters, String.valueOf(callbackId)};
                new MyAsyncTask(NewAboutActivity.this).execute(ajaxinf);
            } else if (methodName.equals("tabexist")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                Boolean result = IsTableExist(Prameters);

                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("execsql")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                Boolean result = Execute(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("query")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                String data = Query(Prameters);
                String msg_error = (data != null ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:true,data:" + data + ",msg:\"" + (msg_error) + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("dbopen")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                Boolean result = Open(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("dbclose")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                Boolean result = Close(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("direxist")) {
                Boolean result = DirectoryExists(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("mkdir")) {
                Boolean result = CreateDir(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("createfile")) {
                Boolean result = CreateFile(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("fileexist")) {
                Boolean result = FileExists(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("deldir")) {
                Boolean result = DeleteDir(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("delfile")) {
                Boolean result = DeleteFile(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("copyto")) {
                JSONObject jsonObject = new JSONObject(Prameters);
                String srcFile = jsonObject.has("src") ? jsonObject.getString("src") : "";
                String trgfile = jsonObject.has("trg") ? jsonObject.getString("trg") : "";
                Boolean result = CopyTo(srcFile, trgfile);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("moveto")) {
                JSONObject jsonObject = new JSONObject(Prameters);
                String srcFile = jsonObject.has("src") ? jsonObject.getString("src") : "";
                String trgfile = jsonObject.has("trg") ? jsonObject.getString("trg") : "";
                Boolean result = MoveTo(srcFile, trgfile);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("rendir")) {
                JSONObject jsonObject = new JSONObject(Prameters);
                String srcDir = jsonObject.has("src") ? jsonObject.getString("src") : "";
                String trgDir = jsonObject.has("trg") ? jsonObject.getString("trg") : "";
                Boolean result = RenameDir(srcDir, trgDir);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("renfile")) {
                JSONObject jsonObject = new JSONObject(Prameters);
                String srcFile = jsonObject.has("src") ? jsonObject.getString("src") : "";
                String trgfile = jsonObject.has("trg") ? jsonObject.getString("trg") : "";
                Boolean result = RenameFile(srcFile, trgfile);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("readdir")) {
                String result = ReadDir(Prameters);
            } else if (methodName.equals("readalltext")) {
                String result = ReadAllText(Prameters);
                result = result.replace("\n", "");
            } else if (methodName.equals("fileopen")) {
                String result = FileOpen(Prameters);
            } else if (methodName.equals("appendtext")) {
                Boolean result = AppendText(Prameters);
            } else if (methodName.equals("fileclose")) {
                Boolean result = FileClose(Prameters);
            } else if (methodName.equals("zip")) {
                Boolean result = ArchiveZip(Prameters);
            } else if (methodName.equals("unzip")) {
                Boolean result = UnArchiveZip(Prameters);
            } else if (methodName.equals("writealltext")) {
                Boolean result = WriteAllText(Prameters);
            } else if (methodName.equals("netstate")) {
                int result = NetState();
            } else if (methodName.equals("relpath2abspath")) {
                String result = RelPath2AbsPath(Prameters);
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:true,path:" + result + ",msg:\"" + (result != null ? "成功" : "失败") + "\"}]);";
            } else if (methodName.equals("download")) {
                String result = Download(Prameters, callbackId + "");

            }
        }

        @JavascriptInterface
        public void Ajax(String url, String contentType) {
            String[] ajaxinf = {url, contentType};
            new MyAsyncTask(NewAboutActivity.this).execute(ajaxinf);
        }

        @JavascriptInterface
        public boolean IsTableExist(String TableName) {
            return db.tabIsExist(TableName) ? true : false;
        }

        @JavascriptInterface
        public boolean Execute(String SQL) {
            return db.executeSQL(SQL) ? true : false;
        }

        @JavascriptInterface
        public String Query(String SQL) {
            return db.readSqlInfo(SQL, null);
        }

        @JavascriptInterface
        public boolean DirectoryExists(String relDir) {
            String trgDir = sdpath + relDir.replace("\"", "").trim();
            return (new File(trgDir).exists() ? true : false);
        }

        @JavascriptInterface
        public boolean CreateDir(String dirPath) {
            String trgDir = sdpath + dirPath.replace("\"", "").trim();
            File file = new File(trgDir);
            if (file.exists()) {
                return false;
            } else {
                file.mkdirs();
                return true;
            }
        }

        @JavascriptInterface
        public boolean CreateFile(String FileInf) throws JSONException {
            JSONObject jsonObject = new JSONObject(FileInf);
            String path = null, defaults = null;
            String encoding = "utf-8";
            if (jsonObject.has("path")) {
                path = jsonObject.getString("path").replace("\"", "").trim();
            }
            if (jsonObject.has("default")) {
                defaults = jsonObject.getString("default");
            }
            if (jsonObject.has("encoding")) {
                encoding = jsonObject.getString("encoding");
            }
            try {
                String trgPath = sdpath + path;
                String parentPath = trgPath.substring(0, trgPath.lastIndexOf("/"));
                File file = new File(parentPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File newFile = new File(sdpath + path);
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }
                OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(newFile), encoding);
                BufferedWriter bw = new BufferedWriter(osw);
                bw.write(defaults);
                bw.close();
                return true;
            } catch (Exception e) {
                return false;
            }

        }

        @JavascriptInterface
        public boolean FileExists(String path) {
            path = path.replace("\"", "").trim();
            String trgDir = sdpath + path;
            return (new File(trgDir).exists() ? true : false);
        }

        @JavascriptInterface
        public boolean DeleteDir(String relDir) {
            String trgDir = sdpath + relDir.replace("\"", " ").trim();
            File file = new File(trgDir);
            return DeleteDirectory.deleteDir(file);
        }

        @JavascriptInterface
        public boolean DeleteFile(String relPath) {
            String trgPath = sdpath + relPath.replace("\"", " ").trim();
            return DeleteDirectory.doDeleteEmptyDir(trgPath);
        }

        @JavascriptInterface
        public boolean CopyTo(String srcFile, String trgfile) {
            String srcPath = sdpath + srcFile.replace("\"", "").trim();
            String trgPath = sdpath + trgfile.replace("\"", "").trim();
            return CopyFileOperate.copyFile(srcPath, trgPath);
        }

        @JavascriptInterface
        public boolean MoveTo(String srcFile, String trgfile) {
            String srcPath = sdpath + srcFile.replace("\"", "").trim();
            String trgPath = sdpath + trgfile.replace("\"", "").trim();
            String srcParent = srcPath.substring(0, srcPath.lastIndexOf("/"));
            String trgDirParent = trgPath.substring(0, trgPath.lastIndexOf("/"));
            File dirfile = new File(trgDirParent);
            if (!dirfile.exists()) {
                dirfile.mkdirs();
            }
            File file = new File(srcParent);
            if (!file.exists()) {
                file.mkdirs();
            }
            File srcFileP = new File(srcPath);
            File trgFile = new File(trgPath);
            return srcFileP.renameTo(trgFile) ? true : false;
        }

        @JavascriptInterface
        public boolean RenameDir(String srcDir, String trgDir) {
            String srcPath = sdpath + srcDir.replace("\"", "").trim();
            String trgPath = sdpath + trgDir.replace("\"", "").trim();
            return RenameFileOperate.renameDirectory(srcPath, trgPath);
        }

        @JavascriptInterface
        public boolean RenameFile(String srcfile, String trgfile) {
            String srcPath = sdpath + srcfile.replace("\"", "").trim();
            String trgPath = sdpath + trgfile.replace("\"", "").trim();
            return RenameFileOperate.renameFile(srcPath, trgPath);
        }

        @JavascriptInterface
        public String ReadDir(String fileInf) throws JSONException {

            JSONObject jsonObject = new JSONObject(fileInf);
            String path = null, filetype = null;
            if (jsonObject.has("path")) {
                path = jsonObject.getString("path");
            }
            if (jsonObject.has("filetype")) {
                filetype = jsonObject.getString("filetype");
            }
            String trgPath = sdpath + path.replace("\"", "").trim();
            String[] filearr = new File(trgPath).list();
            new HashMap<>();
            HashMap<String, Object> map;
            ArrayList<HashMap<String, Object>> datalist = new ArrayList();
            for (int i = 0; i < filearr.length; i++) {
                map = new HashMap<String, Object>();
                String file = filearr[i];
                String modifydate = null, filesize = null;
                File file2 = new File(trgPath + File.separator + file);
                String isdir = "";
                if (file2.isDirectory()) {
                    isdir = "yes";
                    file = file2.getName();
                    Calendar cal = Calendar.getInstance();
                    long time = file2.lastModified();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    cal.setTimeInMillis(time);
                    modifydate = formatter.format(cal.getTime());
                } else {
                    isdir = "no";
                    file = file2.getName();
                    Calendar cal = Calendar.getInstance();
                    long time = file2.lastModified();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    cal.setTimeInMillis(time);
                    modifydate = formatter.format(cal.getTime());
                    filesize = CopyFileOperate.FormetFileSize(file2.length());
                }
                map.put("Name", file);
                map.put("ModifyDate", modifydate);
                map.put("IsDir", isdir);
                map.put("FileSize", filesize);
                datalist.add(map);
            }
            return datalist.size() > 0 ? HashmapToJson.toJson(datalist) : null;
        }

        @JavascriptInterface
        public String ReadAllText(String fileInf) throws JSONException,
                IOException {

            JSONObject jsonObject = new JSONObject(fileInf);
            String filepath = null, encoding = "utf-8";
            if (jsonObject.has("filepath")) {
                filepath = jsonObject.getString("filepath");
            }
            if (jsonObject.has("encoding")) {
                encoding = jsonObject.getString("encoding");
            }

            String trgPath = sdpath + filepath.replace("\"", "").trim();
            return ReadFromFile.read(trgPath, encoding);
        }

        @JavascriptInterface
        public String FileOpen(String fileInf) throws JSONException, IOException {
            JSONObject jsonObject = new JSONObject(fileInf);
            String filepath = null, encoding = "utf-8";
            if (jsonObject.has("filepath")) {
                filepath = jsonObject.getString("filepath").replace("\"", "").trim();
            }
            if (jsonObject.has("encoding")) {
                encoding = jsonObject.getString("encoding");
            }
            return sdpath + filepath;
        }

        @JavascriptInterface
        public boolean AppendText(String fileInf) throws JSONException,
                IOException {
            JSONObject jsonObject = new JSONObject(fileInf);
            String filepath = null, appendText = null, encoding = "UTF-8";
            if (jsonObject.has("filepath")) {
                filepath = jsonObject.getString("filepath").replace("\"", "").trim();
            }
            if (jsonObject.has("appendtext")) {
                appendText = jsonObject.getString("appendtext");
            }
            if (jsonObject.has("encoding")) {
                encoding = jsonObject.getString("encoding");
            }

            String trgPath = sdpath + filepath.replace("\"", "").trim();
            boolean isWrited = ReadFromFile.write(trgPath, appendText, encoding);
            return isWrited;
        }


        @JavascriptInterface
        public boolean ArchiveZip(String Prere) throws JSONException, ZipException {

            JSONObject jdObject = new JSONObject(Prere);

            String dirName = null, fileNames[] = null, fileExtension[] = null, password = null, trgName = null;

            if (jdObject.has("dirname")) {
                dirName = jdObject.getString("dirname").replace("\"", "");
            }
            if (jdObject.has("files")) {
                String files = jdObject.getString("files");
                int starti = files.indexOf("[");
                int lasti = files.lastIndexOf("]");
                fileNames = files.substring(starti + 1, lasti).split(",");
            }
            if (jdObject.has("filetype")) {
                String filesext = jdObject.getString("filetype");
                fileExtension = filesext.split(";");
            }
            if (jdObject.has("password")) {
                password = jdObject.getString("password");
            }
            if (jdObject.has("targetname")) {
                trgName = jdObject.getString("targetname").replace("\"", "").trim();
            }
            String sourcePath = sdpath + dirName;
            File file = new File(sourcePath);
            File[] filelist = file.listFiles();
            ArrayList<String> fileArra = new ArrayList<>();
            if (fileNames != null && fileNames.length > 0) {
                for (int i = 0; i < fileNames.length; i++) {
                    String currentFile = sourcePath + File.separator + fileNames[i].replace("\"", "");
                    fileArra.add(currentFile);
                }
            }
            if (fileExtension != null) {
                for (int i = 0; i < fileExtension.length; i++) {
                    for (int j = 0; j < filelist.length; j++) {
                        if (filelist[j].isFile() && filelist[j].getName().endsWith(fileExtension[i])) {
                            String currentFile = filelist[j].getAbsolutePath();
                            fileArra.add(currentFile);
                        }
                    }
                }
            }
            String zipFile = sdpath + dirName + File.separator + trgName;
            boolean isZip = CompressUtil.AddFilesDeflateComp(fileArra, zipFile);
            return isZip;
        }

        @JavascriptInterface
        public boolean UnArchiveZip(String Prere) throws JSONException, ZipException {

            JSONObject jdObject = new JSONObject(Prere);
            String fileName = null, password = null, trgDir = null;

            if (jdObject.has("filename")) {
                fileName = jdObject.getString("filename");
            }
            if (jdObject.has("password")) {
                password = jdObject.getString("password");
            }
            if (jdObject.has("trgdir")) {
                trgDir = jdObject.getString("trgdir");
            }
            fileName = sdpath + fileName.replace("\"", "").trim();
            trgFileabs = sdpath + trgDir.replace("\"", "").trim();
            String[] content = CompressUtil.unzip(fileName, trgFileabs, password);
            return content.length > 0 ? true : false;
        }

        @JavascriptInterface
        public boolean WriteAllText(String Prere) throws JSONException {

            JSONObject jdObject = new JSONObject(Prere);
            String filepath = null, content = null, encoding = "utf-8";

            if (jdObject.has("filepath")) {
                filepath = jdObject.getString("filepath").replace("\"", "").trim();
            }
            if (jdObject.has("filecontent")) {
                content = jdObject.getString("filecontent");
            }
            if (jdObject.has("encoding")) {
                encoding = jdObject.getString("encoding");
            }

            String trgPath = sdpath + filepath;
            boolean isWrited = ReadFromFile.write(trgPath, content, encoding);
            return isWrited;
        }

        @JavascriptInterface
        public int NetState() {
            int ConnectionStatus = 0;
            if (NetUtil.isWifiContected(context)) {
                boolean pablicNet = NetUtil.detect(context);
                if (pablicNet) {
                    //无线网
                    ConnectionStatus = 1;
                } else {
                    if (NetUtil.isNetContected(context)) {
                        ConnectionStatus = NetUtil.detect(context) == true ? 3 : 2;
                        //无线网使用受限 或 GPRS
                    }
                }
            } else {
                if (NetUtil.isNetContected(context)) {
                    ConnectionStatus = NetUtil.detect(context) == true ? 3 : 2;
                } else {
                    ConnectionStatus = 2;
                }
            }
            return ConnectionStatus;
        }
    }

}
