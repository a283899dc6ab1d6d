/*
 * Connects the hidden-packages screen to the settings and package managers. start pushes the row
 * count and then the hidden list to the view, registers on the default EventBus, and sets the
 * upgrade mark. Each event handler runs on the main thread and refreshes the list, the layout or
 * the mark, depending on the event's value. destroy undoes the registration made in start.
 */
package com.github.draralor.function.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.manager.SettingsManager;
import com.github.draralor.manager.PackageConfigManager;

import app.model.IndexHolder;
import app.model.PositionHolder;
import app.model.TaskMarker;

import app.events.ConfigEvent;

import app.logging.ActivityStarter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MorePresenter implements MoreController {
    private Activity activity;
    private MoreView view;

    private SettingsManager settings;
    private PackageConfigManager appManager;

    MorePresenter(Activity activity, MoreView view) {
        this.activity = activity;
        this.view = view;
        // Hands itself to the view first, so the view can call back into it before start runs.
        view.setPresenter(MorePresenter.this);
        appManager = PackageConfigManager.getInstance(activity);
        settings = SettingsManager.getInstance(activity);
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void uninstallPackage(PackageEntity info) {
        final Intent intent = new Intent(Intent.ACTION_DELETE);
        // Builds a package URI from the entry's name, as in "package:" followed by the package
        // name, for the system delete screen.
        intent.setData(Uri.parse("package:" + info.packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.start(activity, intent);
    }

    @Override
    public void ignorePackage(PackageEntity info) {
        appManager.pinVisiblePackage( info);
    }

    public void start() {
        // setType recreates the adapter, so the list must be pushed after it, not before.
        view.setType((Integer) settings.getRowsItem(activity).value, 2);
        view.updatePackageEntities(appManager.getHiddenPackages());

        EventBus.getDefault().register(this);
        view.setUpgrade(SettingsManager.isVersionCodeNewer(activity));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexHolder holder) {
        if (holder.index == 1) {
            view.updatePackageEntities(appManager.getHiddenPackages());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskMarker marker) {
        view.updatePackageEntities(appManager.getHiddenPackages());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfigEvent event) {
        // Refreshes the upgrade mark for every config event whose type is not 2.
        if (event.type !=  2) {
            view.setUpgrade(SettingsManager.isVersionCodeNewer(activity));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PositionHolder holder) {
        // Position 1 re-applies the row setting and then reloads the list into the new adapter.
        if (holder.position == 1) {
            view.setType((Integer) settings.getRowsItem(activity).value, 2);
            view.updatePackageEntities(appManager.getHiddenPackages());
        }
    }
}
