/*
 * Shows wallpaper resources in a three-row grid and acts as the view half of a presenter pair.
 * onCreate builds the grid and adapter first, then creates the presenter. The presenter registers
 * itself through setPresenter and pushes the list and current wallpaper back through updateViews
 * and setDefaultResEntity. Card clicks travel from the adapter's listener to the presenter's
 * selectEntity.
 */
package com.github.draralor.function.wallPagerManager;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.BaseAudioActivity;

import java.util.List;

import app.databinding.GridHeaderBinding;

public class BaseWallPagerManagerActivity extends BaseAudioActivity implements WallPagerView {

    private WallPagerAdapter mWallPagerAdapter;
    private WallPagerPresenter mPresenter;

    private GridHeaderBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        // This must follow initView, because refreshViews calls updateViews straight away and that
        // uses mWallPagerAdapter.
        initContract();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void init() {
        super.init();
    }

    public void initContract() {
        // The instance is not kept here; its constructor hands itself over through setPresenter,
        // the only place mPresenter is set.
        new WallPagerPresenterImpl(this, this).refreshViews();
    }

    @Override
    public void initView() {
        super.initView();

        mBinding = GridHeaderBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.gridView.setNumRows(3);
        mBinding.gridView.setRowHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // Passing false turns off file-name subtitles, so only positions from 24 on are
        // premium-gated and show their title.
        mWallPagerAdapter = new WallPagerAdapter(this, false);
        mBinding.gridView.setAdapter(mWallPagerAdapter);
        mWallPagerAdapter.setListener(new WallPagerAdapter.ItemClickListener() {
            @Override
            public void onEntityClick(ResEntity entity) {
                // mPresenter stays null until initContract has run, so this relies on clicks
                // arriving after onCreate finishes.
                mPresenter.selectEntity(entity);
            }
        });
    }

    @Override
    public void setDefaultResEntity(ResEntity entity) {
        // This posts to the UI thread because the presenter also calls it from its remote-fetch
        // callback. Setting the entity alone does not redraw, so the adapter is notified.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mWallPagerAdapter.setDefaultEntity(entity);
                        mWallPagerAdapter.notifyDataSetChanged();
                    }
                }
        );
    }

    @Override
    public void initImmersion() {
    }

    @Override
    public void updateViews(List<ResEntity> entities) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The new list replaces the old one, and every visible card is rebound.
                        mWallPagerAdapter.setEntities(entities);
                        mWallPagerAdapter.notifyDataSetChanged();
                    }
                }
        );
    }

    @Override
    public void setPresenter(WallPagerPresenter presenter) {
        mPresenter = presenter;
    }

}
