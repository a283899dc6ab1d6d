/*
 * Checks the page that lists hidden apps. One test fills the package lists by hand, routes to the
 * page, then checks the grid and the settings button. The other stores an uploaded image file as
 * the wallpaper and waits for the page to draw it. Both tests start from FreshStart.start(), and
 * the main looper must be idled before the views show posted work.
 */
package com.github.draralor.function.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.FreshStart;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.entity.ResEntity;
import com.github.draralor.manager.PackageConfigManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.zalrinex.appmainwallpaper.MoreActivity;
import com.github.zalrinex.appmainwallpaper.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import res.R;
import router.Router;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseMoreActivityTest {

    /** The lists the signing-checked load would have filled: one hidden app. */
    @Test
    public void hiddenAppsShowAndTheSettingsButtonOpensSettings() throws Exception {
        Application app = FreshStart.start();
        PackageConfigManager apps = PackageConfigManager.getInstance(app);
        // The lists are filled before the page is routed to. The visible entry shows that only
        // hidden entries reach the grid.
        apps.getVisiblePackages().add(new PackageEntity(2, ""));
        PackageEntity hiddenApp = new PackageEntity(1, "com.example.hidden");
        hiddenApp.appName = "Hidden app";
        apps.getHiddenPackages().add(hiddenApp);
        apps.getHiddenPackages().add(new PackageEntity(4, ""));

        Router.open(app, "KEY_MORE");
        // Router.open only records a started intent. buildActivity with that intent is what
        // creates and resumes the page.
        MoreActivity page = Robolectric.buildActivity(MoreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalGridView grid = page.findViewById(R.id.gridId);
        // Two tiles, the same as the hidden list: the named app and the placeholder.
        assertEquals(2, grid.getAdapter().getItemCount());

        page.findViewById(R.id.exitId).performClick();
        // getNextStartedActivity pops the intent that the exit button's click started.
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wallpaper uploaded from a phone is a local file, and the page shows it too. */
    @Test
    public void uploadedWallpaperShowsBehindTheHiddenApps() throws Exception {
        Application app = FreshStart.start();
        File upload = new File(app.getFilesDir(), "upload.png");
        try (FileOutputStream out = new FileOutputStream(upload)) {
            // Writes a real 16 by 9 PNG so there is a readable file behind the path handed to
            // WallpaperManager.
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperManager.getInstance(app).setWallpaper(new ResEntity(upload.getPath(), 3));

        MoreActivity page = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ImageView cover = page.findViewById(R.id.logoId);
        // Polls at most 100 times at 20 ms, about 2 s. Idling the main looper lets the image load,
        // which runs off the main thread, post its drawable.
        for (int i = 0; i < 100 && cover.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(cover.getDrawable());
    }
}
