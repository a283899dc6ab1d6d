/*
 * Screen for moving apps between a hidden list and a visible list, with one AppEditAdapter behind
 * each of its two grids. A click in either grid asks the presenter to move that entity, reloads
 * both lists, and scrolls the opposite grid to the position equal to its new item count. The
 * presenter is created last and registers itself through setPresenter. It pushes lists back
 * through showHidedApps and showShowedApps, which swap the adapter data and refresh the grid.
 */
package com.github.draralor.function.edit;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;

import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.manager.WallpaperManager;
import app.databinding.GridPanelBinding;
import app.ids.ViewIds;

import java.util.List;

public class BaseEditActivity extends BaseAudioActivity implements EditView {
    
    private WallpaperManager mBackGroundManager;
    private EditPresenter mPresenter;
    private GridPanelBinding mBinding;
    private AppEditAdapter mShowAdapter;
    private AppEditAdapter mHideAdapter;
    
    @Override
    public void init() {
        super.init();
        
        mShowAdapter = new AppEditAdapter(this, true);
        mShowAdapter.setOnAppClickListener(new AppEditAdapter.OnAppClickListener() {
            @Override
            public void onAppClick(PackageEntity app) {
                mPresenter.hideApp(app);
                mPresenter.loadApps();
                // The count is read after loadApps has already replaced the hidden list, so the
                // scroll targets the end of the updated hidden grid.
                mBinding.primaryGrid.getLayoutManager().scrollToPosition(mHideAdapter.getItemCount());
            }
        });

        mHideAdapter = new AppEditAdapter(this, false);
        mHideAdapter.setOnAppClickListener(new AppEditAdapter.OnAppClickListener() {
            @Override
            public void onAppClick(PackageEntity app) {
                mPresenter.showApp(app);
                mPresenter.loadApps();
                mBinding.secondaryGrid.getLayoutManager().scrollToPosition(mShowAdapter.getItemCount());
            }
        });
        
        // Visible apps go in the secondary grid and hidden apps in the primary grid.
        mBinding.secondaryGrid.setAdapter(mShowAdapter);
        mBinding.primaryGrid.setAdapter(mHideAdapter);
    }

    public void initContract() {
        // The presenter's constructor calls setPresenter on this activity, so mPresenter is set
        // before any list is loaded.
        new EditPresenterImpl(this, this).checkAndLoadApps();
    }

    @Override
    public void initView() {
        super.initView();
        
        mBinding = GridPanelBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        
        //设置背景
        mBackGroundManager = WallpaperManager.getInstance(getApplicationContext());
        mBinding.getRoot().setBackgroundResource(ViewIds.edit_background);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // initView must run first, because it inflates mBinding, which init needs when attaching
        // the adapters.
        initView();
        init();
        initContract();
    }

    @Override
    public void initImmersion(){}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applied on every focus gain, not only at creation.
            hideActionBar();
        }
    }

    private void hideActionBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        );
        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the theme has no action bar.
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void showHidedApps(List<PackageEntity> apps) {
        mHideAdapter.setApps(apps);
        // setApps only swaps the list reference, so this full refresh is what redraws the grid.
        mHideAdapter.notifyDataSetChanged();
    }

    @Override
    public void showShowedApps(List<PackageEntity> apps) {
        mShowAdapter.setApps(apps);
        mShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(EditPresenter presenter) {
        mPresenter = presenter;
    }
}
