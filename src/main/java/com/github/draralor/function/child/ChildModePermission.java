/*
 * Builds and shows one three-choice dialog for the permissions child mode relies on. Each listener
 * callback maps one button to a system page, a stored preference or the child-mode settings router
 * key. Every reference the callbacks use is captured when the dialog is built.
 */
package com.github.draralor.function.child;

import android.app.Activity;

import com.github.draralor.manager.SettingsManager;

import app.ids.StringIds;
import app.util.BatteryOptimizationUtils;
import router.Router;

/**
 * The permission guide shown before child mode is locked: the battery exemption keeps the
 * countdown alive, and drawing over other apps lets the time-up lock appear over the app in use.
 */
public abstract class ChildModePermission {

    public static void showPermissionDialog(final Activity activity) {
        // final so the anonymous listener can dismiss this same dialog.
        final PermissionDialog dialog = new PermissionDialog(activity);
        dialog.setTitle(activity.getString(StringIds.permission_dialog_title));
        dialog.setPermission1Text(activity.getString(StringIds.permission_battery));
        dialog.setPermission2Text(activity.getString(StringIds.permission_overlay));
        dialog.setOnClickListener(new PermissionDialog.PermissionClickListener() {
            @Override
            public void onPermission1Click() {
                // When the app is already exempt, the battery settings page opens so the user can
                // review it; otherwise the system request is shown.
                if (BatteryOptimizationUtils.isIgnoringBatteryOptimizations(activity.getApplicationContext())) {
                    BatteryOptimizationUtils.openBatterySettings(activity.getApplicationContext());
                } else {
                    BatteryOptimizationUtils.requestIgnoreBatteryOptimization(activity.getApplicationContext());
                }
            }

            @Override
            public void onPermission2Click() {
                // The dialog stays open, so the user can return and grant the other permission.
                ChildModeNavigator.openOverlaySettings(activity);
            }

            @Override
            public void onCancelClick() {
                // Only closes the dialog; nothing is stored, so it can show again later.
                dialog.dismiss();
            }

            @Override
            public void onDoNotRemindMeClick() {
                // The stored flag means "remind": false stops the guide from showing again.
                SettingsManager.getInstance(activity.getApplicationContext()).setDoNotRemindMe(false);
                dialog.dismiss();
            }

            @Override
            public void onPermission3Click() {
                // The dialog is dismissed before routing, so it does not stay behind the settings
                // page.
                dialog.dismiss();
                Router.open(activity, "KEY_CHILD_MODE_SETTINGS");
            }
        });
        dialog.show();
    }
}
