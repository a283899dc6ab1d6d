/*
 * Shows a grid of four modes and switches between them. onCreate inflates the layout, then fills
 * ModeSwitchAdapter, then builds ModeSwitchPresenter, which registers itself through setPresenter
 * and may call updateMode. That order matters, because init needs the binding and updateMode needs
 * the adapter. A pick saves the new mode through the presenter and, when entering or leaving child
 * mode, opens the matching screen and finishes.
 */
package com.github.draralor.function.modeSwitch;

import android.content.Intent;
import android.os.Bundle;

import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.main.BaseMainActivity;
import com.github.draralor.manager.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import app.ids.StringIds;
import app.ids.ViewIds;

import app.databinding.GridTextBinding;

import router.Router;

import app.logging.ActivityStarter;

public class BaseModeSwitchActivity extends BaseAudioActivity implements ModeSwitchView {

    private GridTextBinding mBinding;
    private ModeSwitchAdapter mModeSwitchAdapter;
    private ModeSwitchPresenterContract mPresenter;

    @Override
    public void init(){
        super.init();
        // List order fixes grid positions: modes 1, 3, 4 and 2 sit at positions 0 to 3, which the
        // switch in updateMode mirrors.
        List<ModeItem> modes = new ArrayList<>();
        modes.add(new ModeItem(getString(StringIds.mode_simple), 1, ViewIds.ic_mode_simple, false));
        modes.add(new ModeItem(getString(StringIds.mode_child), 3, ViewIds.ic_mode_child, false));
        modes.add(new ModeItem(getString(StringIds.mode_professional), 4, ViewIds.ic_mode_professional, false));
        modes.add(new ModeItem(getString(StringIds.mode_iq), 2, ViewIds.ic_mode_iq, false));

        mModeSwitchAdapter = new ModeSwitchAdapter(this);
        mBinding.gridView.setAdapter(mModeSwitchAdapter);
        mModeSwitchAdapter.setModes(modes);
        mModeSwitchAdapter.notifyDataSetChanged();

        mModeSwitchAdapter.setListener(new ModeSwitchAdapter.OnModeSelectedListener() {
            @Override
            public void onModeSelected(ModeItem modeItem) {
                // The stored mode is read before selectMode overwrites it, because the checks
                // below compare the old mode with the new one.
                int currentMode = SettingsManager.getInstance(getApplicationContext()).getSwitchMode();
                mPresenter.selectMode(modeItem);
                int targetMode = modeItem.mode;
                // Entering child mode from any other mode opens child mode and closes this screen.
                if (targetMode == 3 && (currentMode == 1 || currentMode == 4 || currentMode == 2)) {
                    Router.open(getApplicationContext(), "KEY_CHILD_MODE");
                    finish();
                    return;
                }
                // Leaving child mode for any other mode opens the main screen in PAGER_MODE_MAIN
                // and finishes. Switching among modes 1, 2 and 4, or picking the current mode,
                // only saves it.
                if (currentMode == 3 && (targetMode == 1 || targetMode == 4 || targetMode == 2)) {
                    Router router = Router.getInstance(getApplicationContext());
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), router.getActivityClass("KEY_MAIN"));
                    intent.putExtra(BaseMainActivity.KEY_PAGER_MODE, BaseMainActivity.PAGER_MODE_MAIN);
                    ActivityStarter.startActivity(getApplicationContext(), intent);
                    finish();
                }
            }


        });
    }

    public void initContract() {
        new ModeSwitchPresenter(this,this).init();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = GridTextBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        initContract();
    }

    @Override
    public void setPresenter(ModeSwitchPresenterContract presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void updateMode(int mode) {
        int position = 0; // 默认选中第一个
        // Maps a mode to its grid index; for example mode 4 goes to position 2.
        switch (mode) {
            case 1:
                position = 0;
                break;
            case 2:
                position = 3;
                break;
            case 3:
                position = 1;
                break;
            case 4:
                position = 2;
                break;
        }

        // setCurrentMode only stores the mode; the arrows follow it when rows are next bound.
        mModeSwitchAdapter.setCurrentMode(mode);
        mBinding.gridView.setSelectedPosition(position);
    }

}
