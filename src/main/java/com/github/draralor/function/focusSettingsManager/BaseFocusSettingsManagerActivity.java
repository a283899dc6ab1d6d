/*
 * Screen for picking a focus style, shown as a titled grid of FocusSettingsAdapter cards.
 * updateFocus and initDefaultFocus feed the adapter its cards and its current choice. Each pick
 * the adapter reports is forwarded to the presenter through onFocusSelected.
 */
package com.github.draralor.function.focusSettingsManager;

import android.os.Bundle;
import android.view.ViewGroup;

import app.databinding.TitleGridBinding;
import app.ids.StringIds;
import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.BaseAudioActivity;

import java.util.List;

public class BaseFocusSettingsManagerActivity extends BaseAudioActivity 
        implements FocusSettingsView{

    private TitleGridBinding mBinding;
    private FocusSettingsPresenter mPresenter;
    private FocusSettingsAdapter mFocusSettingsAdapter;

    @Override
    public void init() {
        super.init();

        mFocusSettingsAdapter = new FocusSettingsAdapter(this);
        mFocusSettingsAdapter.setListener(new FocusSettingsAdapter.OnFocusSelectedListener() {
            @Override
            public void onFocusSelected(String resName, String style) {
                // mPresenter is read at click time, so it only needs to be set before the first
                // pick.
                mPresenter.onFocusSelected(resName, style);
            }
        });
    }

    public void initContract() {
        new FocusSettingsPresenterImpl(this, this).loadFocusSettings();
    }

    @Override
    public void initView() {
        super.initView();

        mBinding = TitleGridBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.titleText.setText(getString(StringIds.focus_settings_title));
        mBinding.itemGrid.setNumRows(3);
        mBinding.itemGrid.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.itemGrid.setAdapter(mFocusSettingsAdapter);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // init must come before initView here, because initView attaches the adapter that init
        // creates; with the order swapped, the grid would get null.
        init();
        initView();
        initContract();
    }

    @Override
    public void initImmersion(){}

    @Override
    public void updateFocus(List<ResEntity> list) {
        mFocusSettingsAdapter.setItems(list);
        // setItems only swaps the reference, so this refresh is what binds the new cards.
        mFocusSettingsAdapter.notifyDataSetChanged();
    }

    @Override
    public void initDefaultFocus(String resName, String style) {
        // Only records the choice; the badge appears the next time cards are bound.
        mFocusSettingsAdapter.setDefaultFocus(resName, style);
    }

    @Override
    public void setPresenter(FocusSettingsPresenter presenter) {
        mPresenter = presenter;
    }
}
