/*
 * Shows the audio entries in a two-row grid. onCreate runs three steps in order. init builds the
 * adapter with an empty click listener. initView inflates the layout and attaches the adapter.
 * initContract creates the presenter, which registers itself through setPresenter and loads the
 * list into the adapter through updateUI. The adapter must exist before the second and third steps
 * use it. onDestroy stops any click sound still playing.
 */
package com.github.draralor.function.audioManager;

import android.os.Bundle;
import android.view.ViewGroup;

import com.github.draralor.manager.ClickSoundManager;
import com.github.common.base.BaseActivity;

import java.util.List;

import app.ids.StringIds;

import app.databinding.ListItemBinding;

public class BaseAudioManagerActivity extends BaseActivity implements AudioManagerView{

    private ListItemBinding mBinding;
    private AudioManagerAdapter mAudioManagerAdapter;
    private AudioManagerPresenterContract mPresenter;

    @Override
    public void init() {
        super.init();
        mAudioManagerAdapter = new AudioManagerAdapter(this);
        mAudioManagerAdapter.setListener(new AudioManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String key) {
            }
        });
    }

    /**
     * The presenter is not kept here; its constructor hands itself back through setPresenter,
     * which stores it in mPresenter.
     */
    public void initContract() {
        new AudioManagerPresenter(this, this).loadAudioList();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = ListItemBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.titleText.setText(getString(StringIds.audio_manager_title));
        mBinding.gridView.setNumRows(2);
        mBinding.gridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.gridView.setAdapter(mAudioManagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView();
        initContract();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sounds started by focus previews in the list.
        ClickSoundManager.getInstance(this).stopSound();
    }

    /**
     * The cast selects the typed overload below rather than calling this method again. An object
     * that is not a contract instance throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        setPresenter((AudioManagerPresenterContract)presenter);
    }

    @Override
    public void updateUI(List keys, List names) {
        mAudioManagerAdapter.setData(keys, names);
    }

    public void setPresenter(AudioManagerPresenterContract presenter) {
        mPresenter = presenter;
    }
}
