/*
 * The contract the upload page implements: show the upload address as a QR code and refresh the
 * listed files.
 */
package com.github.draralor.function.uploadManager;

import java.util.List;

import com.github.common.base.BaseView;

public interface UploadView extends BaseView {

    public abstract void showQRCode(String url);
    public abstract void updateFiles(List paths);

}
