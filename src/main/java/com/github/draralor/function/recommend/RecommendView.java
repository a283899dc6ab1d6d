/*
 * Contract view for the recommend screen, typed to its RecommendPresenter.
 */
package com.github.draralor.function.recommend;

import com.github.common.base.BaseView;

public interface RecommendView extends BaseView<RecommendPresenter> {
}
