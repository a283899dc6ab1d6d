/*
 * Connects the mode screen to SettingsManager: picks are written as the switch mode, and init
 * pushes the stored mode to the view. init does this only after the application passes
 * SuperAppChecker and its signature matches one of a fixed list of values. Otherwise the view is
 * never updated and the new-style notice stays unmarked.
 */
package com.github.draralor.function.modeSwitch;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.github.draralor.manager.SettingsManager;

import verify.SuperAppChecker;

import app.signature2.SignatureUtils;

public class ModeSwitchPresenter implements ModeSwitchPresenterContract {
    private ModeSwitchView view;
    private SettingsManager settings;
    private Context context;

    /**
     * Registers itself with the view first, so the view holds a presenter as soon as construction
     * ends.
     */
    ModeSwitchPresenter(Context context, ModeSwitchView view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        this.settings = SettingsManager.getInstance(this.context);
    }

    @Override
    public void selectMode(ModeItem modeItem) {
        settings.setSwitchMode(modeItem.mode);
    }

    public void init() {

        if (!SuperAppChecker.isSuperApp(context, "SuperApplication")) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add("7D:40:26:82:A0:E7:F0");
        list.add("F8:06:10:54:02:4C:EB");
        list.add("FA:40:9C:73:19:53:FB");
        list.add("54:40:47:BE:A0:AA:C8");
        list.add("63:C2:9C:EE:2F:4E:C5");
        list.add("49:17:81:61:21:F0:5B");
        list.add("31:DA:14:71:78:9B:EB");

        if (!SignatureUtils.matchesSignature(context, list)) {
            return;
        }
        int switchMode = settings.getSwitchMode();
        view.updateMode(switchMode);
        settings.markNewStyleNoticeShown();

    }
}
