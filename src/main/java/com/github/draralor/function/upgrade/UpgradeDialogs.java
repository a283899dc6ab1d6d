/*
 * Static helpers that show a two-button upgrade dialog; confirming opens the upgrade screen
 * through GooglePayProxy and cancelling only closes the dialog.
 */
package com.github.draralor.function.upgrade;

import android.app.Activity;

import com.github.jallalia.dialog.Standard2ButtonDialog;

import app.ids.StringIds;

public abstract class UpgradeDialogs {

    public static void showUpgradePrompt(final Activity activity) {
        showDialog(activity, activity.getString(StringIds.upgrade_prompt));
    }

    public static void showDialog(final Activity activity, String message) {
        final Standard2ButtonDialog dialog = new Standard2ButtonDialog(activity);
        dialog.setNegativeText(activity.getString(StringIds.cancel));
        dialog.setPositiveText(activity.getString(StringIds.upgrade));
        // Default focus on the upgrade button, so pressing select right away confirms.
        dialog.setPositiveDefaultFocus();
        dialog.setTitle(message);
        dialog.setOnClickListener(new Standard2ButtonDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                // The activity is passed as the start context; openUpgradePage adds the new-task
                // flag anyway.
                GooglePayProxy.getInstance(activity.getApplicationContext()).openUpgradePage(activity);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
