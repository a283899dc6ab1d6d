/*
 * Hosts a two-row grid of background thumbnails. onCreate calls init, initView and initContract in
 * that order: init builds the adapter, initView attaches it to the grid, and initContract starts
 * the presenter, which fills the grid through updateAllItems and updateAvailableItems. A toggle is
 * forwarded to the presenter and sets a flag, and onDestroy then posts PositionHolder(3).
 */
package com.github.draralor.function.itemBackgroundManager;

import android.os.Bundle;
import android.view.ViewGroup;

import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.BaseAudioActivity;

import java.util.List;

import app.ids.StringIds;

import app.databinding.HeaderGridBinding;

import app.model.PositionHolder;

import org.greenrobot.eventbus.EventBus;

public class BaseItemBackgroundManagerActivity extends BaseAudioActivity implements ItemBackgroundManagerView {
    private ItemBackgroundManagerPresenterContract mPresenter;
    private ItemAdapter mItemAdapter;
    private HeaderGridBinding mBinding;
    /**
     * Set by any toggle while the screen is open and read only in onDestroy, so leaving without
     * changes posts nothing.
     */
    private boolean mIsUpdate = false;

    @Override
    public void init() {
        super.init();
        mItemAdapter = new ItemAdapter(this);
        mItemAdapter.setListener(new ItemAdapter.OnItemToggleListener() {
            @Override
            public void onToggle(ResEntity resEntity, boolean selected) {
                // mPresenter must already be assigned through setPresenter before the first tap,
                // or this call fails.
                mPresenter.onToggle(resEntity, selected);
                mIsUpdate = true;
            }
        });
    }

    @Override
    public void initImmersion() {

    }

    public void initContract() {
        new ItemBackgroundManagerPresenter(this, this).start();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = HeaderGridBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerText.setText(getString(StringIds.itemBackgroundTitle));
        mBinding.headerGrid.setNumRows(2);
        mBinding.headerGrid.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.headerGrid.setAdapter(mItemAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before initView, which hands mItemAdapter to the grid; swapping them would
        // attach a null adapter.
        init();
        initView();
        initContract();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIsUpdate) {
            // MainPresenter accepts position 3 and re-runs its layout and package refresh.
            EventBus.getDefault().post(new PositionHolder(3));
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast picks the typed overload below, so this delegates rather than recursing.
        setPresenter((ItemBackgroundManagerPresenterContract) presenter);
    }

    @Override
    public void updateAllItems(List<ResEntity> items) {
        mItemAdapter.setAllItems(items);
        // Each setter replaces the adapter state as a whole, so the whole grid is rebound.
        mItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAvailableItems(List<ResEntity> items) {
        mItemAdapter.setAvailableItems(items);
        mItemAdapter.notifyDataSetChanged();
    }

    public void setPresenter(ItemBackgroundManagerPresenterContract presenter) {
        mPresenter = presenter;
    }
}
