package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.photomanager.BasePhotoManagerActivity;

/**
 * 照片管理界面
 */
public class PhotoManagerActivity extends BasePhotoManagerActivity {
}
