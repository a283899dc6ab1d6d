/*
 * Drives the main screen's package list. start runs a check, applies the saved layout, registers
 * for EventBus events, and sets the upgrade flag and home name. After that, the event handlers
 * reload the layout or the package list. The mode field selects visible or hidden packages and
 * which sort and pin calls apply, and unregister pairs with the registration made in start.
 */
package com.github.draralor.function.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.github.draralor.BaseApplication;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.manager.PackageConfigManager;
import com.github.draralor.manager.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import app.model.IndexHolder;
import app.model.TaskMarker;
import app.model.PositionHolder;
import model.SettingItem;
import model.ModeChangeMarker;

import app.logging.ActivityStarter;

import app.events.ConfigEvent;

import app.remoteconfig.RemoteConfigManager;

import app.versioncheck.VersionChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.signature2.SignatureUtils;

public class MainPresenter implements MainPresenterContract {

	private Activity activity;
	private MainView view;
	private PackageConfigManager packageManager;
	/**
	 * Zero until setMode is called; at zero, neither the mode 1 nor the mode 2 branches run, and
	 * refreshPackages shows the visible list.
	 */
	private int mode;
	private RemoteConfigManager upgradeManager;
	private SettingsManager settingsManager;

	private void refreshPackages() {
		// Only refresh when running under the expected application class
		if (!activity.getApplicationContext().getClass().getSuperclass().getName().equals(BaseApplication.class.getName())) {
			return;
		}
		if (!packageManager.isReady()) {
			return;
		}
		// Mode 2 swaps in the hidden list; any other mode keeps the visible one.
		List packageEntities = packageManager.getVisiblePackages();
		if (mode == 2) {
			packageEntities = packageManager.getHiddenPackages();
		}

		view.updatePackageEntities(packageEntities);
	}
	private void refreshType() {
		// The rows item's value is cast to int and the mouse-mode value to boolean, so those
		// settings must hold those types; the second argument to setType is always 2.
		int rows = (int) (settingsManager.getRowsItem(activity).value);
		view.setType(rows, 2, (boolean) settingsManager.getMouseModeItem(activity).value);
		refreshPackages();
	}
	MainPresenter(Activity activity, MainView view) {
		this.activity = activity;
		this.view = view;
		// The view receives its presenter here, during construction, before start runs.
		this.view.setPresenter(this);
		this.packageManager = PackageConfigManager.getInstance(activity);
		this.upgradeManager = RemoteConfigManager.getInstance(activity);
		this.settingsManager = SettingsManager.getInstance(activity);
	}
	@Override
	public void reload() {
		refreshType();
	}
	@Override
	public void applyMode() {
		if (mode == 1) {
			// Passes true for mode 1 and false for mode 2; other modes leave the order unchanged.
			packageManager.sortPackages(true);
		} else if (mode == 2) {
			packageManager.sortPackages(false);
		}
	}
	public void start() {
		List macs = new ArrayList();
		macs.add("F2:4A:2D:A9:46:C9:06");
		macs.add("76:53:05:48:89:6F:D7");
		macs.add("8F:4D:E1:D6:3F:66:96");
		macs.add("FB:2F:79:30:75:DF:C5");
		macs.add("54:2A:54:AA:8F:5E:32");
		macs.add("DC:AB:C0:A2:0B:66:80");
		macs.add("5B:4B:E1:9B:58:28:72");
		// Continue only when the check against the listed values passes
		if (!SignatureUtils.matchesSignature(activity, macs)) {
			return;
		}
		// A rejected check returns before this, so nothing is shown and the EventBus call below
		// never happens.
		refreshType();
		// Registration happens only after a passing check, so the handlers below fire only for a
		// presenter whose start got this far.
		EventBus.getDefault().register(this);
		view.setUpgrade(SettingsManager.isVersionCodeNewer(activity));
		view.setHomeName(settingsManager.getHomeName());
	}

	@Override
	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void uninstallPackage(PackageEntity item) {
		Intent intent = new Intent(Intent.ACTION_DELETE);
		intent.setData(Uri.parse("package:" + item.packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityStarter.start(activity, intent);
	}

	@Override
	public void operatePackage(PackageEntity item) {
		VersionChecker.VersionInfo versionInfo = new VersionChecker.VersionInfo();
		versionInfo.compileSdkVersion = 35;
		versionInfo.compileSdkVersionCodename = "15";
		versionInfo.targetSdkVersion = 35;
		versionInfo.versionCode = 96;
		versionInfo.versionName = "V5.2.5";
		// A failed check returns quietly, leaving the package unpinned with no message.
		if (!VersionChecker.checkVersion(activity, versionInfo)) {
			return;
		}
		if (mode == 1) {
			packageManager.pinVisiblePackage(item);
		} else if (mode == 2) {
			packageManager.pinHiddenPackage(item);
		}
	}
	/**
	 * ThreadMode.MAIN makes EventBus deliver each handler here on the main thread, so they can
	 * update the view directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SettingItem event) {
		view.setHomeName(settingsManager.getHomeName());
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(IndexHolder event) {
		boolean allowed = false;

		// Only index 1 or 2 triggers a package refresh; other indexes are ignored.
		if (event.index == 1) {
			allowed = true;
		} else if (event.index == 2) {
			allowed = true;
		}
		if (allowed) {
			refreshPackages();
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(TaskMarker event) {
		refreshPackages();
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ConfigEvent event) {
		// Type 2 is skipped; every other type re-reads whether a newer version code is available.
		if (event.type != 2) {
			view.setUpgrade(SettingsManager.isVersionCodeNewer(activity));
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(PositionHolder event) {
		boolean allowed = false;

		if (event.position == 1) {
			allowed = true;
		} else if (event.position == 2) {
			allowed = true;
		} else if (event.position == 3) {
			allowed = true;
		}


		if (allowed) {

			// Besides a position of 1 to 3, the application class name must equal the package name
			// plus ".SuperApplication". For example, the position 3 event posted by the background
			// manager reloads the layout only when that holds.
			if (!activity.getApplicationContext().getClass().getName().equals(activity.getPackageName() + ".SuperApplication")) {
				return;
			}

			refreshType();
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ModeChangeMarker event) {

		int switchMode = settingsManager.getSwitchMode();

		// Switch mode 3 closes the screen instead of reloading it.
		if (switchMode != 3) {
			refreshType();
		} else {
			view.finish();
		}
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
}
