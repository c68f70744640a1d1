package com.oblarel.NewCloudApp.activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebSettings;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.dbhelper.DataHelper;
import com.oblarel.NewCloudApp.dbhelper.HashmapToJson;
import com.oblarel.NewCloudApp.filedir.CompressUtil;
import com.oblarel.NewCloudApp.filedir.CopyFileOperate;
import com.oblarel.NewCloudApp.filedir.DeleteDirectory;
import com.oblarel.NewCloudApp.filedir.ReadFromFile;
import com.oblarel.NewCloudApp.filedir.RenameFileOperate;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;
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
import java.util.Iterator;
import java.util.Map;

import net.lingala.zip4j.exception.ZipException;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity  extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback{
	Handler mHandler ;
	static String myPageTitle="";
	String newmypagetitle;
	String YDBtitle;

	android.app.AlertDialog build;

	// JavaScript bridge: lets the page manage files, folders, the database,
	// text size, network state and page titles.
	public class Javascript {	
		@JavascriptInterface
		public void getTitleContent(final String title) {	
			myPageTitle="";
			if(YDBtitle==null || YDBtitle.length()==0){
				if (title!=null&&!title.equalsIgnoreCase("页面标题为空")) {
					myPageTitle=title;
					if(myPageTitle.equalsIgnoreCase("找不到网页")){
						myPageTitle="出错啦"; 
					}
				}
				newmypagetitle=myPageTitle;
				ZitianNewsActivity.setmaintitle(myPageTitle);
			}
		}
		@JavascriptInterface
		public void openImage(String url,String img) {		
			Intent intent =new Intent();
            intent.putExtra("image",url);
			intent.putExtra("imgurl",img);
            intent.setClass(context, ShowWebImageActivity.class);    
            context.startActivity(intent);
		}
		@JavascriptInterface
		public void SetFontSize(){
			LayoutInflater layoutInflater = LayoutInflater.from(AboutActivity.this);
			RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.layout_size, null);
			build = new android.app.AlertDialog.Builder(context).create();		
		    build.setCancelable(false);		    
		    build.show();
		    build.getWindow().setContentView(layout);	    	  
			final TextView xiaohao  =(TextView)build.findViewById(R.id.xiaohao);
			final TextView zhonghao  =(TextView)build.findViewById(R.id.zhonghao);
			final TextView biaozhun  =(TextView)build.findViewById(R.id.biaozhun);
			final TextView dahao  =(TextView)build.findViewById(R.id.dahao);
			final TextView tedahao  =(TextView)build.findViewById(R.id.tedahao);
			RelativeLayout cancel  = (RelativeLayout)build.findViewById(R.id.dialogcancel);

			cancel.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					build.dismiss();
				}
			});
			xiaohao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.SMALLEST);
					build.dismiss();
				}
			});
			zhonghao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.SMALLER);
					build.dismiss();
				}
			});
			biaozhun.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.NORMAL);
					build.dismiss();
				}
			});
			dahao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.LARGER);
					build.dismiss();
				}
			});
			tedahao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.LARGEST);
					build.dismiss();
				}
			});
		}
				
		@JavascriptInterface
		public boolean IsTableExist(String tabName){
			//get all the table name from database if has return true,else return false
			return db.tabIsExist(tabName);
		}
		@JavascriptInterface
		public boolean Execute(String command){
			//execute the sql statement and return false when failed
			  return db.executeSQL(command);
		}
		@JavascriptInterface
		public String Query(String command){
			//execute the query statement and return result of the query. if failed return null;
			return db.readSqlInfo(command, null);
		}

		@JavascriptInterface
		public boolean DirectoryExists(String filename){
			// if the dir exists return true else return false
			String filepath = sdpath+ filename.replace("\"", "").trim();
			File myFile = new File(filepath );
			if(myFile.exists()){
				return true;
			}else {
				return false;
			}
			
		}
		@JavascriptInterface
		public boolean CreateDir(String filename){
			//create dir,return true if success or false when failed
			 String filepath = sdpath+ filename.replace("\"", "").trim();
			   File myFile = new File(filepath );
			   if(myFile.exists()){
				   return false;
			   }else {
				   myFile.mkdirs();
				return true;
			}
		}
		@JavascriptInterface
		public boolean CreateFile(String filename) throws JSONException{
			//create file,return true if success or false when failed
			JSONObject json=new JSONObject(filename);
			String filepath=null;
			String Default=null;
			String	encoding = "utf-8";
			if(json.has("path")){filepath=json.getString("path");}
			if(json.has("default")){Default=json.getString("default");}
			if(json.has("encoding")){	encoding = json.getString("encoding");}//文本文档的编码，默认值：utf-8
	 
	        try {
				String Dir=sdpath+ filepath.replace("\"", "").trim();
				String path=Dir.substring(0, Dir.lastIndexOf("/"));
				File dir = new File(path);
				if(!dir.exists()){dir.mkdirs();}

		        File file = new File(Dir);  
				if (!file.exists()) {  
				    file.createNewFile(); 
				}
				 
				OutputStreamWriter writer= new OutputStreamWriter(new FileOutputStream(file),encoding);  
				
				BufferedWriter output = new BufferedWriter(writer);  
				output.write(Default); 
				output.close(); 
			} catch (Exception e) {
				return false;
			}  
			return true;
		}
		@JavascriptInterface
		public boolean FileExists(String filename){
			//if the file exists return true else return false
			String filepath = sdpath + filename.replace("\"", "").trim();
			File myFile = new File(filepath);
			if (myFile.exists()) {
				return true;
			} else {
				return false;
			}
		}
		@JavascriptInterface
		public boolean DeleteDir(String filename){
			//if success return true else return false
			String filepath = sdpath+ filename.replace("\"", " ").trim();
			  File f= new File(filepath);
			  return DeleteDirectory.deleteDir(f);
		}
		@JavascriptInterface
		public boolean DeleteFile(String filename){
			//if success return true else return false
			String filepath = sdpath+ filename.replace("\"", " ").trim();
			return DeleteDirectory.doDeleteEmptyDir(filepath);
		}
		@JavascriptInterface
		public boolean CopyTo(String src,String dest){
			//if success return true else return false
			String from = sdpath+ src.replace("\"", "").trim();
			String to =  sdpath+ dest.replace("\"", "").trim();
			return CopyFileOperate.copyFile(from, to);
		}
		@JavascriptInterface
		public boolean MoveTo(String src,String dest){
			//if success return true else return false
			String from = sdpath+ src.replace("\"", "").trim();
			String to =  sdpath+ dest.replace("\"", "").trim();
			 
	        String parent = from.substring(0, from.lastIndexOf("/"));
	        String dir = to.substring(0, to.lastIndexOf("/"));
			File file = new File(dir);
	        if (!file.exists()) {
	        	file.mkdirs();
			}
			File file2 = new File(parent);
	        if (!file2.exists()) {
	        	file2.mkdirs();
			}
	        File old_dir_nullExist = new File(from); 
	        new File(to);
	        
	        return old_dir_nullExist.renameTo(new File(to)); 
		}
		@JavascriptInterface
		public boolean RenameDir(String oldName,String newName){
			//if success return true else return false
			String from = sdpath+ oldName.replace("\"", "").trim();
			String to =  sdpath+ newName.replace("\"", "").trim();
			return RenameFileOperate.renameDirectory(from, to);
		}
		@JavascriptInterface
		public boolean RenameFile(String oldName,String newName){
			//if success return true else return false
			String from = sdpath+ oldName.replace("\"", "").trim();
			String to =  sdpath+ newName.replace("\"", "").trim();
			return RenameFileOperate.renameFile(from, to);
		}
		@JavascriptInterface
		public String ReadDir(String filename) throws JSONException {
			//if success return json string (例如:[{"Name":"文件1","ModifyDate":"2012-08-10 11:30:25","IsDir":"yes","FileSize":null}]) else null
			// right now the parameter filetype is read but not applied.
			JSONObject json=new JSONObject(filename);
			String file=null;
			String filetype = null;
			if(json.has("path"))      {file=json.getString("path");}
			if(json.has("filetype")){filetype = json.getString("filetype");}
		    String filepath = sdpath+ file.replace("\"", "").trim();
		    
			File f = new File(filepath);
			String[] strList = f.list();
			HashMap<String, Object> map = new HashMap<String, Object>();
			ArrayList<HashMap<String, Object>> list=new ArrayList<HashMap<String,Object>>();
			File pfile;
			for (int i = 0; i < strList.length; i++) {
				map = new HashMap<String, Object>();
			  pfile = new File(filepath+File.separator+strList[i]);
			  if(pfile.isDirectory()==true){
				   String name = pfile.getName();
		           Calendar calendar = Calendar.getInstance();
		           long time = pfile.lastModified();
		           SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		           calendar.setTimeInMillis(time);
		           String date = formatter.format(calendar.getTime());
		           String FileSize = null;
		           String IsDir  = "yes";
					map.put("Name", name);
					map.put("ModifyDate", date);
					map.put("IsDir",IsDir);
					map.put("FileSize", FileSize);
					list.add(map);
			 }else {
				String name = pfile.getName();
				Calendar calendar = Calendar.getInstance();
				long time = pfile.lastModified();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				calendar.setTimeInMillis(time);
				String date = formatter.format(calendar.getTime());
				String FileSize = CopyFileOperate.FormetFileSize( pfile.length());
				String IsDir  = "no";
				map.put("Name", name);
				map.put("ModifyDate", date);
				map.put("IsDir",IsDir);
				map.put("FileSize", FileSize);
				list.add(map);
			}
			}
			if(list.size()>0)     {
				return HashmapToJson.toJson(list);
			}
			return null;
		}
		@JavascriptInterface
		public String ReadAllText(String filename) throws JSONException, IOException {
			//return String
			JSONObject json=new JSONObject(filename);
			String file=null;
			String	encoding = "utf-8";
			if(json.has("filepath"))      {file=json.getString("filepath");}
			if(json.has("encoding"))      {encoding=json.getString("encoding");}
			String filepath = sdpath+ file.replace("\"", "").trim();
			return ReadFromFile.read(filepath, encoding);
		}
		@JavascriptInterface
		public String FileOpen(String filename) throws JSONException, IOException {
			//if success return file path
			JSONObject json=new JSONObject(filename);
			String file=null;
			String	encoding = "utf-8";
			if(json.has("filepath"))      {file=json.getString("filepath");}
			if(json.has("encoding"))      {encoding=json.getString("encoding");}
			 String filepath = sdpath+ file.replace("\"", "").trim();
			return filepath;
			
		}
		@JavascriptInterface
		public boolean AppendText(String filename) throws JSONException, IOException {
			//return bool
			JSONObject json=new JSONObject(filename);
			 String   file=null,	appendtext = null,	encoding = "UTF-8";
			if(json.has("filepath"))     {file=json.getString("filepath");}
			if(json.has("appendtext"))  {appendtext=json.getString("appendtext");}
			if(json.has("encoding"))       {encoding=json.getString("encoding");}
			String filepath = sdpath+ file.replace("\"", "").trim();
			return ReadFromFile.write(filepath, appendtext, encoding);
		}
		//压缩文件夹内指定类型文件或者指定文件
		@JavascriptInterface
		public boolean ArchiveZip(String parameters) throws JSONException, ZipException {
			//return bool
			JSONObject json=new JSONObject(parameters);
			String dirpath=null;
			String files[] = null;
			String filetype [] = null;
			String password = null;
			String targetname = null;
			if (json.has("dirname")) {
				dirpath = json.getString("dirname").replace("\"", "");
			}
			if (json.has("files")) {
				String file = json.getString("files");
				file = file.substring(file.indexOf("[") + 1, file.lastIndexOf("]"));
				files=file.split(",");
			}
			if (json.has("filetype")) {
				filetype = json.getString("filetype").split(";");
			}
			if (json.has("password")) {
				password = json.getString("password");
			}
			if (json.has("targetname")) {
				targetname = json.getString("targetname").replace("\"", "").trim();

			}

			String sddir = sdpath + dirpath;
			File file = new File(sddir);
			 File[] array = file.listFiles();
			 ArrayList<String> list = new ArrayList<String>();
			 if (files != null && files.length > 0) {
				 for (int i = 0; i < files.length; i++) {
					 list.add(sddir+File.separator+files[i].replace("\"", ""));
				}
			}
			 if(filetype!=null){
				 for (int i = 0; i < filetype.length; i++) {
					 for (int j = 0; j < array.length; j++) {
						 if (array[j].isFile() && array[j].getName().endsWith(filetype[i])) {
							 list.add(array[j].getAbsolutePath());
						}
					}
				}
			 }
			 
			return CompressUtil.AddFilesDeflateComp(list, sdpath + dirpath + File.separator +targetname);
		}
		@JavascriptInterface
		public boolean UnArchiveZip(String parameters) throws JSONException, ZipException{
			//return bool
			JSONObject json=new JSONObject(parameters);
			String  filename = null;
			String  password = null;
			String  trgdir = null;
			if (json.has("filename")) {
				filename = json.getString("filename");
			}
			if (json.has("PassWord")) {
				password = json.getString("PassWord");
			}
			if (json.has("trgdir")) {
				trgdir = json.getString("trgdir");
			}
			filename =filename.replace("\"", "").trim();
			trgdir = trgdir.replace("\"", "").trim();
			return CompressUtil.unzip(sdpath+filename, (trgFileabs = sdpath+trgdir), password).length>0?true:false;
		}
		@JavascriptInterface
		public boolean WriteAllText(String filename) throws JSONException {
			//return bool
			JSONObject json=new JSONObject(filename);
			String   file=null,	filecontent=null,	encoding = "utf-8";
			if(json.has("filepath"))     {file=json.getString("filepath");}
			if(json.has("filecontent"))   {filecontent=json.getString("filecontent");}
			if(json.has("encoding"))       {encoding=json.getString("encoding");}
			String filepath = sdpath+ file.replace("\"", "").trim();
			return ReadFromFile.write(filepath, filecontent, encoding);
		}
		@JavascriptInterface
		public int NetState(){
			if(NetUtil.isWifiContected(context)){			
				return  (NetUtil.detect(context))?1:((NetUtil.isNetContected(context))?((NetUtil.detect(context))?3:2):0);
 
			}else if (NetUtil.isNetContected(context)) {//联网状态
 
				return   (NetUtil.detect(context))?3:2;
 
			} else{
				  return 2; 			 
			}  
		}
		@JavascriptInterface
		public String RelPath2AbsPath(String path){	
			return sdpath+ path.replace("\"", "").trim();
		}
		//将map转化成json样式形式：
		@JavascriptInterface
		public String  hashMapToJson(HashMap map){
			//map的key应该不是数值型的
			String value = "{";  
			Iterator it = map.entrySet().iterator();  
			while (it.hasNext()) {  
			    Map.Entry entry = (Map.Entry) it.next(); 
			    value +="\""+entry.getKey()+"\":"; 			
			    value +="\""+entry.getValue()+"\",";
			}  
			value = value.substring(0, value.lastIndexOf(","))+"}";
			return value;
		}
		
		@JavascriptInterface
		public void IsFixedBottomMenu(String result){
			Log.i("abouttag",result+"IsFixedBottomMenu");
			if(ZitianNewsActivity.isfix){
			ZitianNewsActivity.getisFixKeyboard(result);
			}
		}
		@JavascriptInterface
		public  void OpenWithSafari(String URL){
		     try
		     {
		           Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(URL));   
		           startActivity(intent);  
		      }catch (Exception ex){

		      }   
		}
		@JavascriptInterface
		public  void PushMsgConfig(String url){
			HttpDataUtils.PushMsgConnection(url, AboutActivity.this);
		}
		@JavascriptInterface
		public  void PushMsgConfig(final String name,final String alias){

			final String result = HttpDataUtils.PushMsgConnection(name, AboutActivity.this);
				mHandler.sendMessage(mHandler.obtainMessage(14,"javascript:"+alias+"( '"+result+" ');"));
		}
		
 
		String trgFileabs;
       private Context context;
       DataHelper db = new DataHelper(AboutActivity.this);
		// root folder that all relative paths from the page are resolved against
		String sdpath = Environment.getExternalStorageDirectory().toString()
				+ File.separator +AboutActivity.this.getPackageName()
				+File.separator+ "zip/"+AboutActivity.this.getResources().getString(R.string.appsid)+"/";
	} 
    WebSettings settings;

	File file;
	String id;

	ArrayList<String> list;

}
