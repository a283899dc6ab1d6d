/*
 * Shows a volume dialog whenever a CountHolder event arrives on the default EventBus. Each event
 * sets the dialog's current volume to message.count, sets the click-sound volume from settings and
 * stops any sound already playing. Any key press other than volume up or down also stops the
 * sound. The click-sound manager is fetched in onCreate before the listener registers, so event
 * handlers can use it. The listener unregisters in onDestroy.
 */
package com.github.draralor.function;

import android.os.Bundle;
import android.view.KeyEvent;

import com.github.draralor.dialog.VolumeDialog;
import com.github.draralor.manager.ClickSoundManager;
import com.github.draralor.manager.SettingsManager;

import app.model.CountHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseAudioActivity extends BaseSizeActivity {

    private VolumeDialog mVolumeDialog;
    private ClickSoundManager mAudioPlayerManager;

    /**
     * A separate listener object is registered with the bus, not the activity itself. It reaches
     * the activity through its outer reference.
     */
    private Object mVolumeListener = new VolumeListener();

    /**
     * Public, because the event bus calls its method by reflection from another package.
     */
    public class VolumeListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(CountHolder message) {
            BaseAudioActivity.showVolumeFromStatic(BaseAudioActivity.this ,message.count);
        }
    }

    static void showVolumeFromStatic(BaseAudioActivity activity, int volume) {
        activity.showVolumeDialog(volume);
    }

    /**
     * Skips events unless the activity is resumed and neither finishing nor destroyed, so no
     * dialog is shown over an activity that is not in the foreground. The dialog is created once
     * and reused: it is shown only if hidden, then updated on every event.
     */
    private void showVolumeDialog(int volume) {
        if (!isResume() || isFinishing() || isDestroyed()) {
            return;
        }
        if (mVolumeDialog == null) {
            mVolumeDialog = new VolumeDialog(this);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        mVolumeDialog.setCurrentVolume(volume);

        // 设置声音
        SettingsManager manager = SettingsManager.getInstance(getApplicationContext());
        // The click-sound volume is taken from the value returned by getVideoAlpha.
        mAudioPlayerManager.setVolume(manager.getVideoAlpha());

        // 停掉之前的声音
        mAudioPlayerManager.stopSound();
    }

    /**
     * Only ACTION_DOWN is checked, so one press stops the sound once. The event is still passed on
     * to super in every case.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 如果不是音量键，就停掉声音
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && !(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
            mAudioPlayerManager.stopSound();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioPlayerManager = ClickSoundManager.getInstance(getApplicationContext());
        EventBus.getDefault().register(mVolumeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVolumeDialog != null && mVolumeDialog.isShowing()) {
            mVolumeDialog.dismiss();
        }
        mVolumeDialog = null;
        // Unregistering drops the bus's hold on the listener, which would otherwise keep this
        // activity reachable.
        EventBus.getDefault().unregister(mVolumeListener);
    }
}
