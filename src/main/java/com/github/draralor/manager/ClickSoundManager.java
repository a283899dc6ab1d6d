/*
 * Plays short click sounds through one ExoPlayer, built when the singleton is created. Index 0 of
 * the playlist holds the saved sound read from preferences. Each playSound call swaps in its own
 * item at index 1, plays it, and posts message 1 to a main-looper handler, so the same path plays
 * once more two seconds later unless stopSound or another playSound clears the message first.
 * stopSound plays item 0 only when the remote-controller sound setting is 1. That value is read
 * from SettingsManager again whenever a PositionHolder event with position 5 arrives on the
 * EventBus.
 */
package com.github.draralor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import app.ids.AttrIds;
import app.model.PositionHolder;
import app.logging.PreferenceStore;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

// 点击音效管理 - 负责播放和管理按键点击音效
public class ClickSoundManager {

	private static ClickSoundManager instance;

	/**
	 * Created once in initPlayer; index 0 is the chosen sound and index 1 the item added by the
	 * latest playSound.
	 */
	private ExoPlayer player;
	private SettingsManager settings;
	private Context appContext;
	/**
	 * When this is 1, stopSound plays the saved sound. Any other value makes stopSound only cancel
	 * the pending replay.
	 */
	private int remoteControllerSound;
	private PreferenceStore preferences;
	private String audioPath; // 音效路径
	// 消息 1：按路径再次播放音效
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String path = (String) msg.obj;
				playSound(path);
				// The replay plays once and schedules no replay of its own.
				removeMessages(1);
			}
		}
	};

	// 私有构造函数（单例）
	private ClickSoundManager(Context context) {
		// Keeping the application context rather than the caller's stops the singleton from
		// holding on to an Activity.
		this.appContext = context.getApplicationContext();
		preferences = new PreferenceStore(context, "BackgroundConfig");
		settings = SettingsManager.getInstance(appContext);
		initPlayer();
	}

	/**
	 * Drops index 1 so that at most one per-call item follows the saved sound; a one-item playlist
	 * is left as is.
	 */
	private void removeExtraMediaItem() {
		if (player.getMediaItemCount() >= 2) {
			player.removeMediaItem(1);
		}
	}

	// 获取实例
	public static ClickSoundManager getInstance(Context context) {
		// Only the first call's context is used; later calls return the existing manager and
		// ignore their argument.
		if (instance == null) {
			synchronized (ClickSoundManager.class) {
				if (instance == null) {
					instance = new ClickSoundManager(context);
				}
			}
		}
		return instance;
	}

	// 初始化播放器
	private void initPlayer() {
		// The asset click sound is used when KEY_AUDIO has never been saved.
		audioPath = preferences.getString("KEY_AUDIO", "asset:///audio/click4.mp3");

		remoteControllerSound  = settings.getRemoteControllerSound();

		if (player == null) {
			player = new ExoPlayer.Builder(appContext).build();
			player.setRepeatMode(Player.REPEAT_MODE_OFF);
			player.addMediaItem(buildMediaItem(audioPath));
			player.setVolume(settings.getVideoAlpha());
			player.prepare();
		}
		// Runs only from the constructor, so the singleton subscribes once.
		EventBus.getDefault().register(this);
	}

	// 由音频路径生成媒体项
	private MediaItem buildMediaItem(String assetPath) {
		return MediaItem.fromUri(assetPath);
	}

	// 获取音效列表
	public List getAudioNames() {
		String[] namesArray = appContext.getResources().getStringArray(AttrIds.audioNames);
		List names = new ArrayList();
		for (String name : namesArray) {
			names.add(name);
		}
		return names;
	}

	// 获取音效列表
	public List getAudioPaths() {
		String[] pathsArray = appContext.getResources().getStringArray(AttrIds.audioPaths);
		List paths = new ArrayList();
		for (String path : pathsArray) {
			paths.add(path);
		}
		return paths;
	}

	// 当前音效路径
	public String getAudioPath() {
		return audioPath;
	}

	// 播放音效，2 秒后经消息 1 再次播放
	public synchronized void playSound(String path) {
		MediaItem mediaItem = buildMediaItem(path);

		removeExtraMediaItem();

		player.addMediaItem(mediaItem);
		// Plays the item just appended at index 1, leaving the saved sound at index 0 in place.
		player.seekToDefaultPosition(1);
		player.play();

		// Clearing first means rapid taps leave only one replay pending, two seconds after the
		// last tap, for the last path.
		handler.removeMessages(1);
		Message msg = handler.obtainMessage(1, path);
		handler.sendMessageDelayed(msg, 2000);
	}

	// 停止音效
	public void stopSound() {
		handler.removeMessages(1);

		// The pending replay is always cancelled, but the player is only touched when the
		// remote-controller sound setting read into remoteControllerSound is 1.
		if(remoteControllerSound != 1){
			return;
		}

		removeExtraMediaItem();

		// Index 0 is the sound from initPlayer or the latest setAudioPath.
		player.seekToDefaultPosition(0);
		player.play();
	}

	// 设置并保存音效路径
	public void setAudioPath(String path) {
		this.audioPath = path;
		// Replaces index 0 in place so that any item at index 1 keeps its position. This relies on
		// the playlist being non-empty, which initPlayer ensures.
		player.removeMediaItem(0);
		MediaItem mediaItem = buildMediaItem(audioPath);
		player.addMediaItem(0,mediaItem);

		preferences.putString("KEY_AUDIO", path);
	}

	// 设置音量
	public void setVolume(float volume) {
		if (player == null)
			return;
		player.setVolume(volume);
	}

	// 事件 5：重新读取遥控器音效设置
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(PositionHolder holder) {
		int position = holder.position;
		// Only position 5 triggers a reread; events with other positions are ignored.
		if(position == 5){
			remoteControllerSound  = settings.getRemoteControllerSound();
		}
	}
}
