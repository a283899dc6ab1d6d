/*
 * Tests the click-sound picker page and the sound assets behind it. The first test opens the page
 * from launcher settings with premium bought, previews and chooses cards, and follows
 * ClickSoundManager's player and replay handler through reflection, then drops the manager to
 * check the choice was stored. The second checks that every path in R.array.audioPaths names an
 * asset that opens.
 */
package com.github.draralor.function.audioManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.FreshStart;
import com.github.draralor.function.PickerPages;
import com.github.draralor.manager.ClickSoundManager;
import com.github.zalrinex.appmainwallpaper.AudioManagerActivity;
import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@LazyApplication(LazyLoad.ON)
public class AudioManagerTest {

    @Test
    public void soundChosenOnThePageIsWhatTheKeysClick() throws Exception {
        // Every sound past the first is premium: the try starts as bought.
        Application app = PickerPages.freshStart(true);
        ActivityController<AudioManagerActivity> page =
                PickerPages.open(R.id.setting_item_10, AudioManagerActivity.class);
        HorizontalGridView grid = page.get().findViewById(R.id.listGrid);
        assertEquals(app.getResources().getStringArray(R.array.audioNames).length, grid.getAdapter().getItemCount());

        // Gaining focus on card 2 previews it, the click chooses it, and focus then moves to card
        // 3, previewing a sound that is not chosen.
        focus(PickerPages.item(grid, 2));
        PickerPages.item(grid, 2).performClick();
        focus(PickerPages.item(grid, 3));
        // The preview plays again once, 2 s later, and then rests.
        Handler replays = ReflectionHelpers.getField(ClickSoundManager.getInstance(app), "handler");
        // Message 1 is the pending replay; two seconds later it has run and no new one is queued.
        assertTrue(replays.hasMessages(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(replays.hasMessages(1));
        page.pause().stop().destroy();

        // The key clicks play the chosen sound, not the last one previewed, now and after a restart.
        ExoPlayer player = (ExoPlayer) ReflectionHelpers.getField(ClickSoundManager.getInstance(app), "player");
        // The player holds the clicked card's sound, click2.mp3, not card 3's preview.
        assertEquals("asset:///audio/click2.mp3", player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Dropping the manager forces a rebuild that must read the chosen path from storage, as
        // after a restart.
        PickerPages.forget(ClickSoundManager.class);
        assertEquals("asset:///audio/click2.mp3", ClickSoundManager.getInstance(app).getAudioPath());
    }

    /** The D-pad moving onto the card. */
    private static void focus(View card) {
        // Calls the card's focus listener directly with hasFocus true, the same callback the grid
        // fires when the D-pad lands on it.
        card.getOnFocusChangeListener().onFocusChange(card, true);
    }

    @Test
    public void everyListedSoundShipsWithTheApp() throws Exception {
        Application app = FreshStart.start();
        String[] paths = app.getResources().getStringArray(R.array.audioPaths);
        // Names and paths are parallel arrays, so they must be the same length.
        assertEquals(app.getResources().getStringArray(R.array.audioNames).length, paths.length);
        for (String path : paths) {
            app.getAssets().open(path.substring("asset:///".length())).close();
        }
    }
}
