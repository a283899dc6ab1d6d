package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.audioManager.BaseAudioManagerActivity;

/**
 * 音频管理界面
 */
public class AudioManagerActivity extends BaseAudioManagerActivity {
}
