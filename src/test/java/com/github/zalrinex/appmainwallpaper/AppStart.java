/*
 * Starts the app the way the launcher would and follows each activity to the next one it starts,
 * up to six hops. It keeps the last activity that did not finish, waits for background image
 * loads, and then lays out and draws that activity's window at 1280 by 720 into a PNG. The file
 * path is relative, so it resolves against the working directory.
 */
package com.github.zalrinex.appmainwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (not a test): runs the app under Robolectric as Android does, the manifest's
 * Application and then the manifest's launcher activity and whatever it opens, prints the activity
 * left on screen and writes its screenshot to target/start.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Unlike the other tests, this one creates the manifest's Application eagerly, as Android
        // would.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START: application " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolves the launcher activity declared for this package. The intent then gets an
        // explicit component so it can be built directly.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        Activity onScreen = null;
        // Follow each activity to the one it opens, as Android would show them.
        for (int hops = 0; intent != null && intent.getComponent() != null && hops < 6; hops++) {
            System.out.println("START: opening " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            // An activity that finished during setup, such as a splash, is never kept as the one
            // on screen.
            if (!activity.isFinishing()) {
                onScreen = activity;
            }
            // Pops the next started intent. A null here ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (onScreen == null) {
            throw new AssertionError("no activity stayed on screen");
        }
        System.out.println("START: on screen: " + onScreen.getClass().getName());
        // Glide and ExoPlayer load the wallpaper on their own threads.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View decor = onScreen.getWindow().getDecorView();
        int w = 1280, h = 720;
        // Measures with EXACTLY specs and lays out at the same size, so the drawing matches the
        // fixed 1280 by 720 bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Under native graphics mode, drawing into the Canvas produces real pixels for the
        // screenshot.
        decor.draw(new Canvas(bmp));
        File out = new File("target/start.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("START: screenshot " + out.getAbsolutePath());
    }
}
