/*
 * Walks the custom-wallpaper upload flow end to end on a premium fresh start. The page's presenter
 * starts its local upload server, and the test posts two files over HTTP the way a phone would. It
 * then picks one upload as the wallpaper and deletes the other. Uploads reach the grid
 * asynchronously, so the test polls the main looper until the adapter catches up. UploadStore,
 * WallpaperManager, the files on disk and the grid's tiles are all checked so that they agree
 * after each step.
 */
package com.github.draralor.function.customWallpaper;

import static app.server.LocalWebServerTest.BASE;
import static app.server.LocalWebServerTest.get;
import static app.server.LocalWebServerTest.postFiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.function.PickerPages;
import com.github.draralor.function.uploadManager.UploadStore;
import com.github.draralor.manager.WallpaperManager;
import com.github.zalrinex.appmainwallpaper.CustomWallPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.File;
import java.util.Collections;

import res.R;

/**
 * Wallpapers uploaded from a phone show on the custom-wallpaper page, one is picked, one
 * is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CustomWallPaperPageTest {

    @Test
    public void uploadsShowAndOneIsPickedAndOneDeleted() throws Exception {
        // Picking an upload is premium: the try starts as bought.
        Application app = PickerPages.freshStart(true);
        CustomWallPagerActivity activity = PickerPages.open(R.id.setting_item_2, CustomWallPagerActivity.class).get();
        // The page begins behind its "rsjni"/"RSSupport" check (no such libraries ship here).
        new CustomWallPaperPresenter(activity, activity).startUploads();
        // Idling the main looper lets the presenter post the server address into the title before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String address = ((TextView) activity.findViewById(R.id.photo_title)).getText().toString();
        // The address is passed as the failure message, so a wrong port or path shows what the
        // page actually printed.
        assertTrue(address, address.contains(":9998/server/index.html?type=1"));

        assertTrue(get(BASE + "/server/index.html?type=1").contains("/uploadFile"));
        // One image and one video of a few bytes each are enough. The server is expected to answer
        // with the bare text OK.
        assertEquals("OK", postFiles(BASE + "/uploadFile", "beach.jpg", new byte[] {1, 2}, "waves.mp4", new byte[] {3}));
        HorizontalGridView grid = activity.findViewById(R.id.photo_grid);
        // Polls at most 100 times at 20 ms, about two seconds. It sleeps off the main thread and
        // then idles so that posted adapter updates land, and it stops early once both tiles are
        // there.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, grid.getAdapter().getItemCount());
        // The stored list holds the video at index 0 and the image at index 1, the same order in
        // which the grid's tiles are clicked below.
        String video = (String) UploadStore.getInstance(app).getFiles(1).get(0);
        String image = (String) UploadStore.getInstance(app).getFiles(1).get(1);
        // The stored path ends with the sent file name after a four-underscore separator. The file
        // must exist on disk now so that its removal can be checked later.
        assertTrue(video.endsWith("____waves.mp4") && new File(video).exists());

        PickerPages.item(grid, 1).performClick();
        // Clicking the image's tile sets the wallpaper path to that stored file path.
        assertEquals(image, WallpaperManager.getInstance(app).getWallpaper().path);

        // Long-press arms the newest tile for deletion; OK deletes it.
        View tile = PickerPages.item(grid, 0);
        tile.performLongClick();
        tile.performClick();
        // Idling lets the refresh posted after the deletion rebuild the grid before its count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        // Deletion removes the file from disk as well as its entry from the store's list.
        assertFalse(new File(video).exists());
        assertEquals(Collections.singletonList(image), UploadStore.getInstance(app).getFiles(1));
        // The refreshed grid still marks the picked wallpaper.
        assertEquals(View.VISIBLE, PickerPages.item(grid, 0).findViewById(R.id.badge).getVisibility());
    }
}
