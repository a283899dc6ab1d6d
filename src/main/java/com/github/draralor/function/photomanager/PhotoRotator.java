/*
 * A singleton slideshow timer that picks the next photo path from its list and reports changes to
 * one Callback. Duration and polling mode are read from and saved to the "PhotoConfig"
 * preferences. The list is refilled from the upload store whenever the store's last-modified value
 * differs from the one last seen. start posts message 1 at once; each rotate picks a photo,
 * notifies the callback only if the pick changed, and reschedules itself after mDuration, while
 * stop removes the pending message.
 */
package com.github.draralor.function.photomanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.function.uploadManager.UploadStore;
import com.github.jallalia.widget.SettingItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.ids.StringIds;
import app.logging.Logger;
import app.logging.PreferenceStore;

public class PhotoRotator {
    private static PhotoRotator sInstance;
    /**
     * Durations in milliseconds offered as settings; getDurationItems labels 15000 as "15 s".
     */
    public static final int[] DURATION_OPTIONS = {
            5 * 1000,
            10 * 1000,
            15 * 1000,
            20 * 1000,
            30 * 1000,
            60 * 1000,
            120 * 1000
    };
    /**
     * Mode 1 steps through the list in order and mode 2 picks at random, as labelled in
     * getPollingModeItems.
     */
    public static final int[] POLLING_MODE_OPTIONS = {
            1,
            2
    };
    private Context mContext;
    private int mDuration = DURATION_OPTIONS[1];
    private List mPhotos;
    private Callback mCallback;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    rotate();
                    break;
            }
        }
    };
    private int mPollingMode;
    private PreferenceStore mConfig;
    /**
     * Starts at -1 so the first sequential pick is index 0.
     */
    private int mPhotoIndex = -1;
    /**
     * The store's last-modified value seen at the last sync. Starting at 0, the constructor loads
     * the files unless the store also reports 0.
     */
    private long mLastVersion = 0;
    /**
     * The path from the last rotate made while a callback was set; setCallback resets it to null.
     */
    private String mLastPhoto;

    private PhotoRotator(Context context) {
        mContext = context.getApplicationContext();
        mPhotos = Collections.synchronizedList(new ArrayList());
        loadConfig();
    }

    /**
     * Returns "" when there are no photos or the mode is neither 1 nor 2. Without premium only the
     * first 3 photos are used: with 10 photos, sequential mode goes 0, 1, 2, 0 and random mode
     * picks from 0..2.
     */
    private String nextPhoto() {
        if (mPhotos.size() <= 0) {
            return "";
        }
        int size = mPhotos.size();
        // Limit to 3 photos if not premium.
        if (!PremiumManager.isPremium(mContext)) {
            size = 3 < mPhotos.size() ? 3 : mPhotos.size();
        }
        switch (mPollingMode) {
            case 1:
                // If the list shrank below the saved index, for example from 5 photos at index 4
                // down to 2, ++ gives 5, which wraps to 0.
                if (++mPhotoIndex >= size) {
                    mPhotoIndex = 0;
                }
                Logger.log("AutoPhotoManager", "updatePhoto:" + mPhotoIndex);
                return (String) mPhotos.get(mPhotoIndex);
            case 2:
                // Random picks can repeat; rotate then sends nothing because the path equals
                // mLastPhoto.
                mPhotoIndex = new Random().nextInt(size);
                Logger.log("AutoPhotoManager", "updatePhoto:" + mPhotoIndex);
                return (String) mPhotos.get(mPhotoIndex);
            default:
        }
        // An unknown mode ends up here and returns "", which rotate reports as empty.
        return "";
    }

    /**
     * Double-checked lock. Only the first call's context is used, and the constructor keeps its
     * application context.
     */
    public static PhotoRotator getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PhotoRotator.class) {
                if (sInstance == null) {
                    sInstance = new PhotoRotator(context);
                }
            }
        }
        return sInstance;
    }

    private void loadConfig() {
        mConfig = new PreferenceStore(mContext, "PhotoConfig");
        mDuration = mConfig.getInt("CONFIG_DURATION", DURATION_OPTIONS[1]);
        mPollingMode = mConfig.getInt("CONFIG_POLLING_MODE", 1);
        syncPhotosIfUpdated();
    }

    private void syncPhotosIfUpdated() {
        UploadStore store = UploadStore.getInstance(mContext);
        // Files are fetched again only when the store's value has changed since the last sync.
        if (mLastVersion != store.getLastModified()) {
            mLastVersion = store.getLastModified();
            setPhotos(store.getFiles(2));
        }
    }

    public List getPollingModeItems(Activity activity) {
        List items = new ArrayList();
        items.add(new SettingItemView.Item(activity.getString(StringIds.POLLING_MODE_SEQUENTIAL), 1));
        items.add(new SettingItemView.Item(activity.getString(StringIds.POLLING_MODE_RANDOM), 2));
        return items;
    }

    public int getDuration() {
        return mDuration;
    }

    public SettingItemView.Item getSelectedDurationItem() {
        List items = getDurationItems();
        for (Object item : items) {
            // Item values are boxed Integers from getDurationItems. Returns null when the saved
            // duration is not one of DURATION_OPTIONS.
            if (((Integer) ((SettingItemView.Item) item).value).intValue() == getDuration()) {
                return (SettingItemView.Item) item;
            }
        }
        return null;
    }

    public List getDurationItems() {
        List items = new ArrayList();
        for (int option : DURATION_OPTIONS) {
            items.add(new SettingItemView.Item(option / 1000 + " s", option));
        }
        return items;
    }

    public int getPhotoCount() {
        return mPhotos == null ? 0 : mPhotos.size();
    }

    public int getPollingMode() {
        return mPollingMode;
    }

    public SettingItemView.Item getSelectedPollingModeItem(Activity activity) {
        List items = getPollingModeItems(activity);
        for (Object item : items) {
            if (((Integer) ((SettingItemView.Item) item).value).intValue() == getPollingMode()) {
                return (SettingItemView.Item) item;
            }
        }
        return null;
    }

    /**
     * The new duration applies at the next reschedule; a message already queued still fires after
     * the old delay.
     */
    public void setDuration(int duration) {
        mDuration = duration;
        mConfig.putInt("CONFIG_DURATION", duration);
        Logger.log("AutoPhotoManager", "setDuration:" + duration);
    }

    /**
     * A new callback has been shown no photo yet, so the next rotate reports one even when it is
     * the photo the previous callback got last.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
        mLastPhoto = null;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setPollingMode(int mode) {
        mPollingMode = mode;
        mConfig.putInt("CONFIG_POLLING_MODE", mode);
        Logger.log("AutoPhotoManager", "setPollingMode:" + mode);
    }

    public void setPhotos(List photos) {
        // Copies into the existing list rather than keeping photos, so later changes to the
        // caller's list do not reach the rotator.
        mPhotos.clear();
        mPhotos.addAll(photos);
    }

    public void start() {
        syncPhotosIfUpdated();
        // Removing first keeps start from queuing a second rotation loop when one is already
        // running.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessage(1);
    }

    public void stop() {
        mHandler.removeMessages(1);
    }

    public void rotate() {
        if (mCallback != null) {
            String photo = nextPhoto();
            // photo is never null, so equals works when mLastPhoto is null. Several empty results
            // in a row send onPhotosEmpty only once.
            if (!photo.equals(mLastPhoto)) {
                if (TextUtils.isEmpty(photo)) {
                    mCallback.onPhotosEmpty();
                } else {
                    mCallback.onPhotoChanged(photo);
                }
            }
            mLastPhoto = photo;
        }
        // The loop keeps running without a callback, so a callback set later gets its first photo
        // at the next tick.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, mDuration);
    }


    public interface Callback {
        void onPhotosEmpty();

        void onPhotoChanged(String photoPath);
    }
}
