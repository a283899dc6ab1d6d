/*
 * View contract the wallpaper presenter drives, receiving the resource list and the currently
 * applied wallpaper.
 */
package com.github.draralor.function.wallPagerManager;

import com.github.draralor.entity.ResEntity;
import com.github.common.base.BaseView;

import java.util.List;

interface WallPagerView extends BaseView<WallPagerPresenter> {
    void setDefaultResEntity(ResEntity defaultResEntity);

    void updateViews(List<ResEntity> list);
}
