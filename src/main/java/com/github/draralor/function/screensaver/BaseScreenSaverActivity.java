/*
 * The rotator is a shared singleton with one callback slot, which this page borrows while it is
 * visible. onResume saves the current callback and installs one that paints each photo into the
 * full-screen image, or falls back to the wallpaper. onPause stops rotation and restores the saved
 * callback. When the rotator has zero photos, the wallpaper is drawn before start is called. The
 * clock's minute timer runs until onDestroy.
 */
package com.github.draralor.function.screensaver;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.photomanager.PhotoRotator;
import com.github.draralor.manager.SettingsManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.draralor.widget.DateTextView;

import res.R;

/**
 * Screen saver: a full-screen slideshow of the album photos (PhotoRotator, with the photo duration
 * and order of the launcher settings) under a clock, or the current wallpaper when no photo has
 * been uploaded. Any key or a click returns to the page below.
 */
public class BaseScreenSaverActivity extends BaseAudioActivity {

    private ImageView mImageView;
    private DateTextView mClock;
    /**
     * Application-wide instance, obtained once in initView; other pages drive the same object.
     */
    private PhotoRotator mPhotoRotator;
    /**
     * The home screen's album callback, handed back when the screen saver leaves the screen.
     */
    private PhotoRotator.Callback mPreviousCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.screen_saver);
        mImageView = findViewById(R.id.screen_saver_image);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mClock = findViewById(R.id.screen_saver_clock);
        // A stored time format of 1 selects the 24-hour clock; any other value gives 12-hour time
        // with AM/PM.
        mClock.setIs24HourTime(SettingsManager.getInstance(getApplicationContext()).getTimeFormat() == 1);
        // Redraws with the format just set, because the view already drew and scheduled itself in
        // its constructor using its default 24-hour format.
        mClock.updateTimeNow();
        mPhotoRotator = PhotoRotator.getInstance(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saved before it is replaced, because setCallback overwrites the single slot; onPause
        // hands this value back.
        mPreviousCallback = mPhotoRotator.getCallback();
        mPhotoRotator.setCallback(new PhotoRotator.Callback() {
            @Override
            public void onPhotosEmpty() {
                showWallpaper();
            }

            @Override
            public void onPhotoChanged(String photoPath) {
                // Glide is bound to this activity, so loads still in flight are cleared when the
                // activity is destroyed.
                Glide.with(BaseScreenSaverActivity.this).load(photoPath).into(mImageView);
            }
        });
        // With no photos, the wallpaper is drawn right away instead of waiting for the rotator to
        // call back.
        if (mPhotoRotator.getPhotoCount() == 0) {
            showWallpaper();
        }
        mPhotoRotator.start();
    }

    @Override
    protected void onPause() {
        // Runs before the page below resumes, so that page gets the rotator back.
        mPhotoRotator.stop();
        mPhotoRotator.setCallback(mPreviousCallback);
        // Dropped so this page keeps no reference to the home screen's callback while it is
        // paused.
        mPreviousCallback = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the clock's pending minute refresh, which would otherwise keep posting on the
        // main looper.
        mClock.destroy();
        super.onDestroy();
    }

    /**
     * The wallpaper as the home screen loads it: a resource, a URL or a local file (a video file
     * shows one frame).
     */
    private void showWallpaper() {
        ResEntity wallpaper = WallpaperManager.getInstance(getApplicationContext()).getWallpaper();
        // resFrom 1 loads a resource id, 2 a URL and 3 a file path; any other value leaves the
        // image as it was.
        if (wallpaper.resFrom == 1) {
            Glide.with(this).load(wallpaper.resId).into(mImageView);
        } else if (wallpaper.resFrom == 2) {
            Glide.with(this).load(wallpaper.resUrl).into(mImageView);
        } else if (wallpaper.resFrom == 3) {
            Glide.with(this).load(wallpaper.path).into(mImageView);
        }
    }

    /**
     * Any key other than the volume keys ends the screen saver (the key still clicks).
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.dispatchKeyEvent(event);
        }
        // Passed on first, and the event is then reported as consumed for both the down and the up
        // action.
        super.dispatchKeyEvent(event);
        // Waiting for ACTION_UP keeps the whole press inside this page, so the page below gets no
        // stray up event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            finish();
        }
        return true;
    }
}
