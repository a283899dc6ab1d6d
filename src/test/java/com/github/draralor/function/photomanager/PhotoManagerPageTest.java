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

import com.github.draralor.function.uploadManager.UploadStore;
import com.github.zalrinex.appmainwallpaper.PhotoManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.server.LocalWebServer;
import app.server.LocalWebServerTest;
import res.R;

/**
 * Job 21: album photos uploaded from a phone show in the photo manager, one is deleted, and the
 * rest take turns on the album home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoManagerPageTest {

    @Before
    @After
    public void tearDown() throws Exception {
        PhotoRotator.getInstance(RuntimeEnvironment.getApplication()).stop();
        LocalWebServerTest.resetSingletons(LocalWebServer.class, UploadStore.class, PhotoRotator.class);
    }

    @Test
    public void uploadedPhotosShowAreDeletedAndRotate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PhotoManagerActivity> page = Robolectric.buildActivity(PhotoManagerActivity.class).setup();
        // The page begins behind its application-class check (BaseApplication's subclass only).
        new PhotoManagerPresenter(page.get(), page.get()).startUploads();
        LocalWebServerTest.openUploadRouteBehindAppCheck();
        assertEquals("OK", postFiles(BASE + "/uploadFile",
                "a.jpg", new byte[] {1}, "b.jpg", new byte[] {2}, "c.jpg", new byte[] {3}));
        RecyclerView grid = page.get().findViewById(R.id.photoGridId);
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        List<String> photos = new ArrayList<>(UploadStore.getInstance(app).getFiles(2));

        View newest = grid.findViewHolderForAdapterPosition(0).itemView;
        newest.performLongClick();
        newest.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse(new File(photos.get(0)).exists());
        page.pause().stop().destroy();

        // The album home screen (mode 4) shows each photo in turn for the set duration.
        PhotoRotator rotator = PhotoRotator.getInstance(app);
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
        rotator.start();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(rotator.getDuration()));
        assertEquals(Arrays.asList(photos.get(1), photos.get(2)), shown);
    }
}
