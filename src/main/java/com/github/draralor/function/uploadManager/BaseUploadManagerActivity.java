/*
 * Shows the files received through a local upload server in a three-column grid, with the server
 * address as text and as a QR code. onCreate runs init, initView and initContract in that order.
 * The presenter built in initContract registers itself through setPresenter and then feeds this
 * view through showQRCode and updateFiles. A long press or menu key on a cell opens a delete
 * dialog, which hands the path to the presenter. onDestroy stops the presenter.
 */
package com.github.draralor.function.uploadManager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.draralor.function.BaseAudioActivity;
import com.github.jallalia.dialog.Standard2ButtonDialog;

import java.util.List;

import app.databinding.VerticalGridBinding;
import app.ids.StringIds;

import util.DensityUtils;
import app.logging.QrCodeUtils;

import qrcode.QrEncodeException;

public class BaseUploadManagerActivity extends BaseAudioActivity implements UploadView {

    private static final int FUNCTION_DELETE = 1;

    private VerticalGridBinding mBinding;
    /**
     * Assigned by the presenter's constructor through setPresenter during initContract, so it is
     * set before the dialog or onDestroy can use it.
     */
    private Presenter mPresenter;
    private UploadAdapter mUploadAdapter;
    private Standard2ButtonDialog mStandard2ButtonDialog;

    @Override
    public void init() {
        super.init();
    }

    public void initContract() {
        // The constructor calls setPresenter on this view. start then runs its application check,
        // shows the address and pushes the first file list.
        new UploadPresenter(this, this).start();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = VerticalGridBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.verticalGrid.setNumColumns(3);
        mBinding.verticalGrid.setColumnWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 9 dp is converted to pixels for the screen's density and used for both the vertical and
        // the horizontal gaps.
        int spacing = (int) DensityUtils.dpToPx(getApplicationContext(), 9.0F);
        mBinding.verticalGrid.setVerticalSpacing(spacing);
        mBinding.verticalGrid.setHorizontalSpacing(spacing);
        mBinding.verticalGrid.requestFocus();

        mUploadAdapter = new UploadAdapter(getApplicationContext());
        mBinding.verticalGrid.setAdapter(mUploadAdapter);
        mUploadAdapter.setListener(new UploadAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String filePath) {
                showEditDialog(filePath);
            }
        });
    }

    /**
     * A new dialog is built on each call. Only confirming removes the file, through the presenter
     * and store, which then trigger updateFiles to refresh the grid.
     */
    private void showEditDialog(final String filePath) {
        mStandard2ButtonDialog = new Standard2ButtonDialog(this);
        mStandard2ButtonDialog.setPositiveText(getString(StringIds.confirm));
        mStandard2ButtonDialog.setNegativeText(getString(StringIds.cancel));
        mStandard2ButtonDialog.setTitle(getString(StringIds.deleteFileTitle));
        mStandard2ButtonDialog.setPositiveDefaultFocus();
        mStandard2ButtonDialog.setCanceledOnTouchOutside(true);
        mStandard2ButtonDialog.setOnClickListener(new Standard2ButtonDialog.OnButtonClickListener() {
            @Override
            public void onNegativeClick() {
                mStandard2ButtonDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                mPresenter.removeFile(filePath);
                mStandard2ButtonDialog.dismiss();
            }
        });
        mStandard2ButtonDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initContract, because the presenter's start calls showQRCode
        // and updateFiles, which use mBinding and mUploadAdapter.
        init();
        initView();
        initContract();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the server if it was started and detaches the store listener, so later
        // uploads no longer reach this destroyed view.
        mPresenter.stop();
    }

    @Override
    public void setPresenter(Object presenter) {
        // This is the untyped entry from the base view contract. It casts the value and forwards
        // it to the typed overload.
        setPresenter((Presenter) presenter);
    }

    public void setPresenter(Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showQRCode(String url) {
        mBinding.titleText.setText(String.format(getString(StringIds.uploadAddressFormat), url));
        try {
            // The URL is encoded at size 1024. If encoding fails, the title still shows the
            // address and only the image stays unset.
            Bitmap bitmap = QrCodeUtils.encodeQrCode(url, 1024);
            Glide.with(getApplicationContext()).load(bitmap).into(mBinding.iconImage);
        } catch (QrEncodeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFiles(final List files) {
        // Adapter changes are posted to the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUploadAdapter.setFiles(files);
                mUploadAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initImmersion() {

    }
}
