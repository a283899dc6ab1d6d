/*
 * Uploads three photos through the local web server and waits for the photo manager's grid to show
 * them. It then deletes the first tile and checks that its file is gone. Finally it drives
 * PhotoRotator alone and records which photos it hands to its callback. The rotator test depends
 * on the delete: only the two surviving paths may be shown, in store order.
 */
package com.github.draralor.function.photomanager;

import static app.server.LocalWebServerTest.BASE;
import static app.server.LocalWebServerTest.postFiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.draralor.function.PickerPages;
import com.github.draralor.function.uploadManager.UploadStore;
import com.github.zalrinex.appmainwallpaper.PhotoManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import res.R;

/**
 * Album photos uploaded from a phone show in the photo manager, one is deleted, and the
 * rest take turns on the album home screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PhotoManagerPageTest {

    @Test
    public void uploadedPhotosShowAreDeletedAndRotate() throws Exception {
        Application app = PickerPages.freshStart(false);
        // Reaches the page through the settings tile setting_item_6, as a user would.
        ActivityController<PhotoManagerActivity> page = PickerPages.open(R.id.setting_item_6, PhotoManagerActivity.class);
        // Three files in one multipart post. The server answers "OK" once it has accepted them.
        assertEquals("OK", postFiles(BASE + "/uploadFile",
                "a.jpg", new byte[] {1}, "b.jpg", new byte[] {2}, "c.jpg", new byte[] {3}));
        RecyclerView grid = page.get().findViewById(R.id.photoGridId);
        // The grid fills off the main thread, so this polls up to about 2 s, idling the looper
        // between tries.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        // Copied into a new list so the paths survive the delete below. Index 0 is the file behind
        // grid position 0, as the delete check shows.
        List<String> photos = new ArrayList<>(UploadStore.getInstance(app).getFiles(2));

        View newest = grid.findViewHolderForAdapterPosition(0).itemView;
        // A long click followed by a click on the first tile removes it. The count falls from 3 to
        // 2 and the file leaves the disk.
        newest.performLongClick();
        newest.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse(new File(photos.get(0)).exists());
        page.pause().stop().destroy();

        // The album home screen (mode 4) shows each photo in turn for the set duration.
        PhotoRotator rotator = PhotoRotator.getInstance(app);
        // Records each callback in order. An empty-photos call is recorded as "", so the final
        // assert would catch one.
        List<String> shown = new ArrayList<>();
        rotator.setCallback(new PhotoRotator.Callback() {
            @Override
            public void onPhotosEmpty() {
                shown.add("");
            }

            @Override
            public void onPhotoChanged(String photoPath) {
                shown.add(photoPath);
            }
        });
        rotator.setPollingMode(1);
        // The first idle lets start() show the first photo. idleFor then advances the clock by one
        // duration, which brings the second. Expected: photos 1 then 2, and never the deleted one.
        rotator.start();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(rotator.getDuration()));
        assertEquals(Arrays.asList(photos.get(1), photos.get(2)), shown);
    }

    /** A TV often has no browser: the add-photo panel then says so instead of opening the page. */
    @Test
    public void withNoBrowserTheAddPhotoPanelSaysSo() throws Exception {
        Application app = PickerPages.freshStart(false);
        ActivityController<PhotoManagerActivity> page = PickerPages.open(R.id.setting_item_6, PhotoManagerActivity.class);
        // With no browser to resolve, the click shows the no-browser toast and opens no page.
        page.get().findViewById(R.id.addPhotoId).performClick();
        assertEquals(app.getString(R.string.no_browser_message), ShadowToast.getTextOfLatestToast());
        page.pause().stop().destroy();
    }
}
