/*
 * Checks the audio side of the base activity on the home page: key presses play the click sound
 * while volume keys do not, and a system volume broadcast shows the volume overlay and sets the
 * video wallpaper's player volume. Each test starts from FreshStart, and the private ExoPlayer
 * fields are read by reflection through player.
 */
package com.github.draralor.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.github.draralor.FreshStart;
import com.github.draralor.dialog.VolumeDialog;
import com.github.draralor.entity.ResEntity;
import com.github.draralor.manager.ClickSoundManager;
import com.github.draralor.manager.SettingsManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.zalrinex.appmainwallpaper.MainActivity;
import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import res.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseAudioActivityTest {
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = FreshStart.start();
    }

    /**
     * Reads a private ExoPlayer field by name from the owner's own class; fields declared in a
     * superclass are not found and throw NoSuchFieldException.
     */
    private static ExoPlayer player(Object owner, String field) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (ExoPlayer) f.get(owner);
    }

    @Test
    public void aKeyPressPlaysTheClickButAVolumeKeyDoesNot() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExoPlayer click = player(ClickSoundManager.getInstance(app), "player");
        // Pausing first clears playWhenReady, so the later assertTrue can only pass if the D-pad
        // press started the sound.
        click.pause();

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(click.getPlayWhenReady());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(click.getPlayWhenReady());
        // Position 0 shows the click was started from the beginning.
        assertEquals(0, click.getCurrentPosition());
    }

    @Test
    public void aVolumeBroadcastShowsTheOverlayAndSetsTheVideoWallpaperVolume() throws Exception {
        File video = new File(app.getFilesDir(), "clip.mp4");
        // The file is created empty; the assertions need only the video view to be shown and its
        // player built, not playable content.
        new FileOutputStream(video).close();
        WallpaperManager.getInstance(app).setWallpaper(new ResEntity(video.getPath(), 3));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View videoView = home.findViewById(R.id.backgroundVideoId);
        assertEquals(View.VISIBLE, videoView.getVisibility());

        AudioManager audio = app.getSystemService(AudioManager.class);
        // A third of the maximum keeps the level below full, so the level < 1000 check below tells
        // a scaled value from a full one; with a maximum of 15 the stream is set to 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3, 0);
        // The same action and stream-type extra the system sends on a volume change, naming the
        // music stream.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        // Idling delivers the broadcast and runs whatever the receiver posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay instanceof VolumeDialog && overlay.isShowing());
        int level = ((ProgressBar) overlay.findViewById(R.id.volume_progress)).getProgress();
        // The overlay's bar shows the stored video opacity, and below it the player's volume must
        // match the stored video alpha within 0.001.
        assertEquals(SettingsManager.getInstance(app).getVideoOpacity(), level);
        assertTrue(level < 1000);
        assertEquals(SettingsManager.getInstance(app).getVideoAlpha(), player(videoView, "mExoPlayer").getVolume(), 0.001f);
    }
}
