/*
 * Shows wallpaper entries in a three-row grid and lets the user pick one as the default, while the
 * menu key and the two header views open the uploaded-files manager through the router. onCreate
 * runs init (adapter and its click listener), then initView (binding and grid), then initContract
 * (presenter). The presenter sends results back through updateCurrentWallpaper and
 * updateWallpapers. Item clicks and onResume use mPresenter, which is assigned only through
 * setPresenter, so that call must have happened first.
 */
package com.github.draralor.function.customWallpaper;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.wallPagerManager.WallPagerAdapter;

import java.util.List;

import app.databinding.GridSectionBinding;

import router.Router;

public class BaseCustomWallPagerActivity extends BaseAudioActivity implements CustomWallPagerView {
    private WallPagerPresenter mPresenter;
    private WallPagerAdapter mWallPagerAdapter;
    private GridSectionBinding mBinding;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN opens the manager, so the matching ACTION_UP doesn't open it a second
        // time. The event still goes to super, so the menu key is not consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            Router.open(getApplicationContext(), "KEY_UPLOADED_FILES_MANAGER");
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void init() {
        super.init();

        // The adapter is built in init because initView, which runs next, attaches it to the grid.
        mWallPagerAdapter = new WallPagerAdapter(this, true);
        mWallPagerAdapter.setListener(new WallPagerAdapter.ItemClickListener() {
            @Override
            public void onEntityClick(ResEntity entity) {
                // A tile click only passes the entity to the presenter, which reports back through
                // updateCurrentWallpaper to move the default mark.
                mPresenter.setDefaultResEntity(entity);
            }
        });
    }

    public void initContract() {
        new WallPagerPresenterImpl(this, this).start();
    }

    @Override
    public void initView() {
        super.initView();

        mBinding = GridSectionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Focus starts on the title, so D-pad navigation begins in the header and not inside the
        // grid.
        mBinding.sectionTitle.requestFocus();
        mBinding.sectionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(getApplicationContext(), "KEY_UPLOADED_FILES_MANAGER");
            }
        });

        // Configure grid
        mBinding.gridView.setNumRows(3);
        mBinding.gridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.gridView.setAdapter(mWallPagerAdapter);

        mBinding.sectionSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(getApplicationContext(), "KEY_UPLOADED_FILES_MANAGER");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: init builds the adapter that initView attaches, and initContract runs
        // last so presenter callbacks reach views that already exist.
        init();
        initView();
        initContract();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The untyped setter from BaseView casts, so a presenter of any other type throws
        // ClassCastException here.
        setPresenter((WallPagerPresenter) presenter);
    }

    @Override
    public void updateCurrentWallpaper(ResEntity entity) {
        mWallPagerAdapter.setDefaultEntity(entity);
    }

    @Override
    public void updateWallpapers(List<ResEntity> entities) {
        mWallPagerAdapter.setEntities(entities);
        mWallPagerAdapter.notifyDataSetChanged();

        // The title is shown only for an empty list, which leaves a focusable link to the upload
        // manager. A null list would throw here after being passed to the adapter.
        if (entities.size() == 0) {
            mBinding.sectionTitle.setVisibility(View.VISIBLE);
        } else {
            mBinding.sectionTitle.setVisibility(View.GONE);
        }
    }

    public void setPresenter(WallPagerPresenter presenter) {
        this.mPresenter = presenter;
    }
}
