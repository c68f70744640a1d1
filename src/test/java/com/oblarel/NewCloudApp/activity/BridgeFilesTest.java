package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The bridge jobs for the local database, files and zip, run as a page would run them against the
 * "App9vCom" object of each activity as the program starts it: AboutActivity as tab 0 inside
 * ZitianNewsActivity, NewAboutActivity as its own window with a weburl extra.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BridgeFilesTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> activities() {
        return Arrays.asList(new Object[][]{{"AboutActivity"}, {"NewAboutActivity"}});
    }

    private final String activity;
    private Object bridge;

    public BridgeFilesTest(String activity) {
        this.activity = activity;
    }

    @Before
    public void startAsTheProgramDoes() {
        Context app = RuntimeEnvironment.getApplication();
        com.tencent.smtt.sdk.WebView webView;
        if (activity.equals("AboutActivity")) {
            // privacy already accepted; the launcher opens tab 0 in AboutActivity after 1 s
            ZitianNewsActivity main = Pages.startProgram().get();
            assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof AboutActivity);
            webView = AboutActivity.webView;
        } else {
            Intent open = new Intent(app, NewAboutActivity.class).putExtra("weburl", "http://localhost:8080/news.html");
            Robolectric.buildActivity(NewAboutActivity.class, open).setup();
            webView = NewAboutActivity.webView;
        }
        bridge = Shadows.shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("App9vCom");
        assertNotNull(bridge);
    }

    /** Calls a bridge method by name, as a page's script does: only those marked for scripts. */
    private Object call(String name, Object... args) throws Throwable {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    return m.invoke(bridge, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private String text(String path) throws Throwable {
        return (String) call("ReadAllText", "{\"filepath\":\"" + path + "\"}");
    }

    @Test
    public void databaseJob() throws Throwable {
        String table = "news_" + activity;
        assertEquals(true, call("Execute", "CREATE TABLE " + table + " (id INTEGER, title TEXT)"));
        assertEquals(true, call("Execute", "INSERT INTO " + table + " VALUES (1, 'first')"));
        assertEquals(true, call("Execute", "INSERT INTO " + table + " VALUES (2, 'second')"));
        assertEquals(true, call("IsTableExist", table));
        JSONArray rows = new JSONArray((String) call("Query", "SELECT id, title FROM " + table + " ORDER BY id"));
        assertEquals(2, rows.length());
        assertEquals(1, rows.getJSONObject(0).getInt("id"));
        assertEquals("first", rows.getJSONObject(0).getString("title"));
        assertEquals(2, rows.getJSONObject(1).getInt("id"));
        assertEquals("second", rows.getJSONObject(1).getString("title"));
    }

    @Test
    public void fileJob() throws Throwable {
        assertEquals(true, call("CreateDir", "docs/sub"));
        assertEquals(true, call("CreateFile", "{\"path\":\"docs/note.txt\",\"default\":\"draft\"}"));
        assertEquals("draft", text("docs/note.txt"));
        assertEquals(true, call("WriteAllText", "{\"filepath\":\"docs/note.txt\",\"filecontent\":\"hello \"}"));
        assertEquals(true, call("AppendText", "{\"filepath\":\"docs/note.txt\",\"appendtext\":\"world\"}"));
        assertEquals("hello world", text("docs/note.txt"));
        assertEquals(true, call("CopyTo", "docs/note.txt", "docs/copy.txt"));
        assertEquals(true, call("RenameFile", "docs/copy.txt", "docs/kept.txt"));
        assertEquals(true, call("RenameDir", "docs/sub", "docs/folder"));
        assertEquals(true, call("MoveTo", "docs/kept.txt", "moved/kept.txt"));
        assertEquals("hello world", text("moved/kept.txt"));

        Map<String, JSONObject> listed = new HashMap<>();
        JSONArray dir = new JSONArray((String) call("ReadDir", "{\"path\":\"docs\"}"));
        for (int i = 0; i < dir.length(); i++) {
            listed.put(dir.getJSONObject(i).getString("Name"), dir.getJSONObject(i));
        }
        assertEquals(2, listed.size());
        assertEquals("no", listed.get("note.txt").getString("IsDir"));
        assertEquals("11B", listed.get("note.txt").getString("FileSize"));
        assertTrue(listed.get("note.txt").getString("ModifyDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("yes", listed.get("folder").getString("IsDir"));

        assertEquals(true, call("DeleteFile", "moved/kept.txt"));
        assertEquals(false, call("FileExists", "moved/kept.txt"));
        assertEquals(true, call("DeleteDir", "docs"));
        assertEquals(false, call("DirectoryExists", "docs"));
        assertTrue(new File((String) call("RelPath2AbsPath", "moved")).isDirectory());
    }

    @Test
    public void zipJob() throws Throwable {
        call("WriteAllText", "{\"filepath\":\"src/a.txt\",\"filecontent\":\"alpha\"}");
        call("WriteAllText", "{\"filepath\":\"src/b.txt\",\"filecontent\":\"beta\",\"encoding\":\"GBK\"}");
        assertEquals(true, call("ArchiveZip",
                "{\"dirname\":\"src\",\"files\":[\"a.txt\",\"b.txt\"],\"targetname\":\"pack.zip\"}"));
        assertEquals(true, call("UnArchiveZip", "{\"filename\":\"src/pack.zip\",\"trgdir\":\"out\"}"));
        assertEquals("alpha", text("out/a.txt"));
        assertEquals("beta", call("ReadAllText", "{\"filepath\":\"out/b.txt\",\"encoding\":\"GBK\"}"));
        // or the files of the given types in the folder
        call("WriteAllText", "{\"filepath\":\"src/c.log\",\"filecontent\":\"gamma\"}");
        assertEquals(true, call("ArchiveZip", "{\"dirname\":\"src\",\"filetype\":\".log;.md\",\"targetname\":\"logs.zip\"}"));
        assertEquals(true, call("UnArchiveZip", "{\"filename\":\"src/logs.zip\",\"trgdir\":\"logs\"}"));
        assertEquals("gamma", text("logs/c.log"));
        assertEquals(false, call("FileExists", "logs/a.txt"));
    }

    @Test
    public void errorPaths() throws Throwable {
        // CreateFile without "default" makes an empty file and says so
        assertEquals(true, call("CreateFile", "{\"path\":\"empty.txt\"}"));
        assertEquals("", text("empty.txt"));
        // a broken statement or query is false / null; a missing table is false
        assertEquals(false, call("Execute", "INSERT INTO no_such_table VALUES (1)"));
        assertNull(call("Query", "SELECT * FROM no_such_table"));
        assertEquals(false, call("IsTableExist", "no_such_table"));
        // the table check takes the name as a value: a quote in it does not break the check
        String quoted = "it's_" + activity;
        assertEquals(true, call("Execute", "CREATE TABLE \"" + quoted + "\" (x)"));
        assertEquals(true, call("IsTableExist", quoted));
    }

    @Test
    public void pathsStayInsideTheFolder() throws Throwable {
        File root = new File((String) call("RelPath2AbsPath", ""));
        assertEquals(true, call("WriteAllText", "{\"filepath\":\"in.txt\",\"filecontent\":\"kept\"}"));
        assertNotNull(call("ReadDir", "{\"path\":\"\"}")); // the folder itself
        // a path one folder up leaves the page's folder: refused
        assertEquals(false, call("WriteAllText", "{\"filepath\":\"../up.txt\",\"filecontent\":\"x\"}"));
        assertEquals(false, call("CopyTo", "in.txt", "../up.txt"));
        assertEquals(false, new File(root.getParentFile(), "up.txt").exists());
    }

    @Test
    public void zipWithAPasswordAndFoldersThatAreNotThere() throws Throwable {
        call("WriteAllText", "{\"filepath\":\"sec/a.txt\",\"filecontent\":\"alpha\"}");
        assertEquals(true, call("ArchiveZip",
                "{\"dirname\":\"sec\",\"files\":[\"a.txt\"],\"password\":\"pw\",\"targetname\":\"s.zip\"}"));
        assertTrue(new net.lingala.zip4j.ZipFile((String) call("RelPath2AbsPath", "sec/s.zip")).isEncrypted());
        // AboutActivity reads the password of UnArchiveZip as "PassWord", NewAboutActivity as "password"
        assertEquals(true, call("UnArchiveZip", "{\"filename\":\"sec/s.zip\",\"trgdir\":\"open\",\"password\":\"pw\",\"PassWord\":\"pw\"}"));
        assertEquals("alpha", text("open/a.txt"));
        assertNull(call("ReadDir", "{\"path\":\"nowhere\"}"));
        assertEquals(false, call("ArchiveZip", "{\"dirname\":\"nowhere\",\"filetype\":\".txt\",\"targetname\":\"n.zip\"}"));
    }
}
