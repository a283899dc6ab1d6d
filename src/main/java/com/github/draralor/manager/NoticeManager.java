/*
 * Decides whether an upgrade notice should be shown by comparing the app's current version code
 * with the one last saved in the "settings" store; saveNoticeVersion records the current code, so
 * shouldShowNotice returns false until the version changes.
 */
package com.github.draralor.manager;

import android.content.Context;

import app.util.PackageUtils;
import app.logging.PreferenceStore;

/**
 * @description 公告管理器
 */
public class NoticeManager {
    private Context context;
    private PreferenceStore settings;

    public NoticeManager(Context context) {
        this.context = context;
        this.settings = new PreferenceStore(this.context, "settings");
    }

    // 是否显示升级公告
    public boolean shouldShowNotice() {
        // When nothing has been saved yet the default 0 is returned, so the notice shows unless
        // the current version code is itself 0.
        int savedLastNoticeVersion = settings.getInt("KEY_LAST_NOTICE_VERSION", 0);
        int currentVersionCode = PackageUtils.getVersionCode(context);
        return savedLastNoticeVersion != currentVersionCode;
    }

    public void saveNoticeVersion() {
        settings.putInt("KEY_LAST_NOTICE_VERSION", PackageUtils.getVersionCode(context));
    }

}
