/*
 * Plays a looping video behind other content on a SurfaceView. The constructor inflates the layout
 * and registers surface callbacks; init creates the ExoPlayer and does nothing again until destroy
 * resets it; setDataSource prepares a URL and start plays it. Every public method returns early
 * while there is no player, so calls before init or after destroy do nothing. When the player
 * reports a video size, the surface width is recomputed from its height to keep the video's aspect
 * ratio.
 */
package com.github.draralor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.logging.StatsStub;

public class BackgroundVideoView extends RelativeLayout {

    private static final String TAG = "BackgroundVideoView";
    private SurfaceView mSurfaceView;
    private ExoPlayer mExoPlayer;
    /**
     * Guards init so repeated calls build only one player; destroy clears it.
     */
    private boolean mIsInit;

    /**
     * URL the player last loaded. setDataSource skips a repeat of it, and hiding while playing or
     * destroy clears it so the same URL loads again.
     */
    private String mCurrentUrl;

    public BackgroundVideoView(Context context) {
        super(context);
        initView();
    }

    public BackgroundVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BackgroundVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // 按视频宽高比以SurfaceView的高度计算宽度
    private void autoFitVideoSize(VideoSize videoSize) {
        int height = mSurfaceView.getHeight();

        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;
        // An unknown size (0 x 0) leaves the surface as it is.
        if (videoHeight == 0) {
            return;
        }

        // Example: surface height 1080 and video 1280 x 720 give 1280 * 1080 / 720 = 1920.
        // Multiplying before dividing keeps integer precision.
        int scaledWidth = videoWidth * height / videoHeight;
        // The cast relies on the surface's parent in the inflated layout being a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = height;
        mSurfaceView.setLayoutParams(layoutParams);
        mSurfaceView.requestLayout();
    }

    private void initView() {
        inflate(getContext(), LayoutIds.layout_background_video_view, this);
        mSurfaceView = findViewById(ViewIds.surface_view);
        SurfaceHolder holder = mSurfaceView.getHolder();
        // Registered once here, before any player exists; the callbacks return early until init
        // creates one.
        holder.addCallback(mCallback);
    }

    public void destroy() {
        if (mExoPlayer == null) {
            return;
        }
        // Stop, then release, which frees the player's resources; the instance cannot be reused
        // afterwards.
        mExoPlayer.stop();
        mExoPlayer.release();
        // A later init() builds a new player.
        mExoPlayer = null;
        mIsInit = false;

        mSurfaceView.getHolder().removeCallback(mCallback);

        mCurrentUrl = null;
    }

    public void init() {
        if (mIsInit) {
            return;
        }

        mIsInit = true;

        mExoPlayer = new ExoPlayer.Builder(getContext()).build();
        // Loops the single media item over and over.
        mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        mExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                autoFitVideoSize(videoSize);
            }
        });

        // Attaches the holder right away, in case the surface was created before the player
        // existed and its callback found no player.
        SurfaceHolder holder = mSurfaceView.getHolder();
        if (holder != null) {
            mExoPlayer.setVideoSurfaceHolder(holder);
        }
    }

    public boolean isPlaying() {
        return mExoPlayer != null && mExoPlayer.isPlaying();
    }

    public void pause() {
        if (mExoPlayer == null) {
            return;
        }

        if (mExoPlayer.isPlaying()) {
            mExoPlayer.pause();
            Log.i(TAG, "pause()");
        }
    }

    public void setDataSource(String url) {
        if (mExoPlayer == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The URL already loaded is not reloaded, so playback carries on.
        if (url.equals(mCurrentUrl)) {
            return;
        }

        StatsStub.log(TAG, "setDataSource " + url);

        mCurrentUrl = url;

        MediaItem mediaItem = MediaItem.fromUri(url);
        mExoPlayer.setMediaItem(mediaItem);
        // Only prepares; start() is what begins playback.
        mExoPlayer.prepare();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (mExoPlayer == null) {
            return;
        }

        switch (visibility) {
            case INVISIBLE:
            case GONE:
                // Only a playing player is stopped; a paused one keeps its media and URL.
                if (mExoPlayer != null && mExoPlayer.isPlaying()) {
                    mExoPlayer.stop();
                    // Cleared so a later setDataSource with the same URL prepares it again after
                    // the stop.
                    mCurrentUrl = null;
                }
                break;
        }
    }

    public void setVolume(float volume) {
        if (mExoPlayer == null) {
            return;
        }

        mExoPlayer.setVolume(volume);
    }

    public void start() {
        if (mExoPlayer == null) {
            return;
        }

        if (mExoPlayer.isPlaying()) {
            return;
        }

        mExoPlayer.play();
        StatsStub.log(TAG, "start()");
    }

    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mExoPlayer == null) {
                return;
            }

            // Rebinds the player whenever a surface is created or resized.
            mExoPlayer.setVideoSurfaceHolder(holder);
            StatsStub.log(TAG, "surfaceCreated");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mExoPlayer == null) {
                return;
            }

            mExoPlayer.setVideoSurfaceHolder(holder);
            StatsStub.log(TAG, "surfaceChanged**" + width + "**" + height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mExoPlayer == null) {
                return;
            }

            // Detached when the surface goes away so the player no longer renders into it.
            mExoPlayer.setVideoSurfaceHolder(null);
            StatsStub.log(TAG, "surfaceDestroyed");
        }
    };
}
