/*
 * Screen for choosing which packages child mode allows. onCreate runs init, which creates the
 * adapter, then initView, which inflates the layout, sets up a two-row grid with 14 dp spacing and
 * attaches the adapter, then initContract, which starts loading through a new EditorPresenter.
 * This order matters because the adapter must exist before initView attaches it and before any
 * list arrives. Loaded lists come back through updatePackages.
 */
package com.github.draralor.function.child.childModeEditer;

import android.os.Bundle;
import android.view.ViewGroup;

import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.function.BaseAudioActivity;

import java.util.List;

import app.databinding.TextGridBinding;

import util.DensityUtils;

public class BaseChildModeEditerActivity extends BaseAudioActivity implements EditorView {
    private TextGridBinding mBinding;
    private EditorPresenter mPresenter;

    @Override
    public void init() {
        super.init();
        mChildModeEditerAdapter = new EditorPackageAdapter(this);
    }

    private EditorPackageAdapter mChildModeEditerAdapter;

    public void initContract() {
        // The presenter is created and asked to load at once; its result reaches updatePackages
        // later, from a background thread.
        new EditorPresenter(this, this).loadPackages();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = TextGridBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Rows take their content height.
        mBinding.gridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.gridView.setNumRows(2);
        mBinding.gridView.setAdapter(mChildModeEditerAdapter);
        // 14 dp is converted to pixels for the screen density and used for both vertical and
        // horizontal spacing.
        int padding = (int) DensityUtils.dpToPx(getApplicationContext(), 14.0f);
        mBinding.gridView.setVerticalSpacing(padding);
        mBinding.gridView.setHorizontalSpacing(padding);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
        initView();
        initContract();
    }


    @Override
    public void setPresenter(Object presenter) {
        // Generic BaseView entry point that hands over to the typed overload; passing any other
        // type throws ClassCastException.
        setPresenter((EditorPresenter) presenter);
    }

    @Override
    public void updatePackages(final List<PackageEntity> packages) {
        // EditorPresenter calls this from a TaskExecutor thread, so the adapter update and
        // notifyDataSetChanged are moved onto the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mChildModeEditerAdapter.setPackages(packages);
                mChildModeEditerAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setPresenter(EditorPresenter presenter) {
        this.mPresenter = presenter;
    }
}
