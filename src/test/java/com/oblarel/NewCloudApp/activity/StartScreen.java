package com.oblarel.NewCloudApp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test suite: its name matches no test pattern):
 * mvn -B -q test -Dtest=StartScreen && cat target/start/main-screen.txt
 * Starts the launcher as Android does, accepts the privacy dialog, then writes what the main
 * screen shows to target/start/main-screen.txt and the window's picture to main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Pages.PageLoads.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        PrintStream out = new PrintStream(new File(dir, "main-screen.txt"), StandardCharsets.UTF_8);
        ZitianNewsActivity main = Pages.launch().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        out.println("First start: privacy dialog \"" + ((TextView) privacy.findViewById(R.id.textviewtitle)).getText() + "\", accepted");
        privacy.findViewById(R.id.releativereagree).performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        out.println("Bottom menu: " + String.join(" | ", ZitianNewsActivityTest.shownTabs(main)));
        out.println("Side menu button shown: " + main.findViewById(R.id.releativeivset).isShown());
        out.println("First tab (" + main.getLocalActivityManager().getCurrentId() + ") loads: " + AboutActivity.webView.getUrl());
        for (Intent started; (started = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            out.println("Also started over it: " + started.getComponent().getShortClassName());
        }
        View window = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File(dir, "main-screen.png");
        try (FileOutputStream file = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.println("Window (" + window.getWidth() + "x" + window.getHeight() + "): " + png.getAbsolutePath());
        out.close();
    }
}
