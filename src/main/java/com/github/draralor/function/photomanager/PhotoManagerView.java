/*
 * Callbacks a presenter uses to show the upload URL and the current photo list.
 */
package com.github.draralor.function.photomanager;

import java.util.List;

import com.github.common.base.BaseView;

public interface PhotoManagerView extends BaseView {

    void showQRCode(String url);

    void updatePhoto(List<String> files);
}
