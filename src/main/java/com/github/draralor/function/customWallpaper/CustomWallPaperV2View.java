package com.github.draralor.function.customWallpaper;

import java.util.List;

import com.github.common.base.BaseView;

/**
 * Calls the upload presenter makes on its view: mark the selected path, show the address, and
 * replace the list.
 */
public interface CustomWallPaperV2View extends BaseView {
    void setWallpaper(String path);
    void showQRCode(String url);
    void updatePhoto(List items);
}
