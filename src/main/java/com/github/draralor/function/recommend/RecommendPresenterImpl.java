package com.github.draralor.function.recommend;

import android.app.Activity;

public class RecommendPresenterImpl implements RecommendPresenter {
    private Activity activity;
    private RecommendView view;

    RecommendPresenterImpl(Activity activity, RecommendView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }
}
