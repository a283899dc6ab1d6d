package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.remoteControl.BaseRemoteControlActivity;

/**
 * 遥控界面
 */
public class RemoteControlActivity extends BaseRemoteControlActivity {
}
