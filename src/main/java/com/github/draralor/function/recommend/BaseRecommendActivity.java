/*
 * Hosts the recommend screen on the audio activity base. onCreate runs initView, init and then
 * initContract, which builds a RecommendPresenterImpl with this activity as its arguments and
 * starts it. setPresenter keeps whatever presenter is passed in.
 */
package com.github.draralor.function.recommend;

import android.os.Bundle;

import com.github.draralor.function.BaseAudioActivity;

public class BaseRecommendActivity extends BaseAudioActivity implements RecommendView {

    private RecommendPresenter mPresenter;

    @Override
    public void initImmersion() {

    }

    @Override
    public void init() {
        super.init();
    }

    public void initContract() {
        new RecommendPresenterImpl(this,this).start();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        initContract();
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        mPresenter = presenter;
    }
}
