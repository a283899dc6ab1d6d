/*
 * Posts two files to the local web server and waits for the uploads page to list them. It checks
 * the address shown in the title and the first row's name. It then deletes the first row through
 * the long-click confirm dialog and checks that the file leaves disk and list.
 */
package com.github.draralor.function.uploadManager;

import static app.server.LocalWebServerTest.BASE;
import static app.server.LocalWebServerTest.postFiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.draralor.function.PickerPages;
import com.github.zalrinex.appmainwallpaper.UploadManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import res.R;

/**
 * The uploaded-files page lists uploads and deletes one after the confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UploadManagerPageTest {

    @Test
    public void listsUploadsAndDeletesOneAfterConfirm() throws Exception {
        Application app = PickerPages.freshStart(false);
        // Reached through the settings tile setting_item_5. get() gives the built activity.
        UploadManagerActivity activity = PickerPages.open(R.id.setting_item_5, UploadManagerActivity.class).get();
        // sea.png is posted first and film.mkv second; the server answers "OK" once they are
        // stored.
        assertEquals("OK", postFiles(BASE + "/uploadFile", "sea.png", new byte[] {1}, "film.mkv", new byte[] {2}));
        RecyclerView list = activity.findViewById(R.id.verticalGridId);
        // Uploads land off the main thread, so this polls up to about 2 s for both rows.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        String address = ((TextView) activity.findViewById(R.id.verticalTitleId)).getText().toString();
        // The title shows the address for phone upload: port 9998 and the page with type=1. The
        // message argument prints the actual text if it fails.
        assertTrue(address, address.contains(":9998/server/index.html?type=1"));
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text);
        // Row 0 is film.mkv, the second file posted.
        assertEquals("film.mkv", name.getText().toString());

        // The path behind row 0 is read before deleting, so the file's absence can be checked
        // afterwards.
        String film = (String) UploadStore.getInstance(app).getFiles(1).get(0);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the confirm button deletes. The long click alone opens the dialog.
        dialog.findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(new File(film).exists());
        // One row is left: sea.png.
        assertEquals(1, list.getAdapter().getItemCount());
    }

}
