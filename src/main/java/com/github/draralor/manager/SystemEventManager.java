/*
 * Turns system volume and mute broadcasts into CountHolder events on the EventBus, and registers a
 * HomeReceiver for the close-system-dialogs broadcast. The constructor only builds the volume
 * receiver. init must be called afterwards to fetch the AudioManager that the receiver reads,
 * register both receivers and subscribe to the EventBus. Only broadcasts for the music stream are
 * posted: a volume change carries the volume scaled to 0–1000, and a mute change carries 0.
 */
package com.github.draralor.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.github.draralor.receiver.HomeReceiver;

import app.model.ConfigMarker;
import app.model.CountHolder;
import app.logging.ReceiverRegistrar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

// 系统事件管理：监听 Home 键与媒体音量变化
public class SystemEventManager {

	private Context appContext;
	private static SystemEventManager instance;
	private BroadcastReceiver volumeReceiver;
	private HomeReceiver homeReceiver;
	private AudioManager audioManager;
	private Handler handler = new Handler(Looper.getMainLooper());

	private SystemEventManager(Context context) {
		this.appContext = context.getApplicationContext();
		volumeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// The value is -1 when the extra is missing, which fails the music-stream check,
				// so such broadcasts are dropped.
				int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
				if(streamType!= AudioManager.STREAM_MUSIC){
					return;
				}
				CountHolder countHolder = new CountHolder();
				//判断音量静音广播
				if (action.equalsIgnoreCase("android.media.STREAM_MUTE_CHANGED_ACTION")) {
					countHolder.count = 0;
				} else if (action.equalsIgnoreCase("android.media.VOLUME_CHANGED_ACTION")) {
					// Scales the current volume to thousandths of the maximum. For example, volume
					// 7 of 15 gives 7*1000/15 = 466.67, which is cast down to 466. audioManager is
					// set in init before this receiver is registered.
					countHolder.count = (int)(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) *1000f/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				}
				EventBus.getDefault().post(countHolder);
			}
		};
	}

	public static SystemEventManager getInstance(Context context) {
		if (instance == null) {
			synchronized (SystemEventManager.class) {
				if (instance == null) {
					instance = new SystemEventManager(context);
				}
			}
		}
		return instance;
	}

	private void registerHomeReceiver() {
		homeReceiver = new HomeReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Registration goes through ReceiverRegistrar with the application context, so it is not
		// tied to any Activity.
		ReceiverRegistrar.register(appContext, homeReceiver,filter);
	}

	private void registerVolumeReceiver() {
		IntentFilter filter = new IntentFilter();
		//静音广播
		filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		ReceiverRegistrar.register(appContext, volumeReceiver, filter);
	}

	/**
	 * Must run once after getInstance. A second call would make EventBus throw, since this object
	 * is already subscribed.
	 */
	public void init() {
		audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		registerHomeReceiver();
		registerVolumeReceiver();
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ConfigMarker configMarker) {}
}
