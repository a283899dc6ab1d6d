/*
 * Presenter for the recommend screen; constructing it is what registers it with its view through
 * setPresenter.
 */
package com.github.draralor.function.recommend;

import android.app.Activity;

public class RecommendPresenterImpl implements RecommendPresenter {
    RecommendPresenterImpl(Activity activity, RecommendView view) {
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }
}
