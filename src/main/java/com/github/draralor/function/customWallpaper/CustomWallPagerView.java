/*
 * View contract for the wallpaper grid: the presenter pushes the current default entry and the
 * full entry list.
 */
package com.github.draralor.function.customWallpaper;

import com.github.draralor.entity.ResEntity;
import com.github.common.base.BaseView;

import java.util.List;

public interface CustomWallPagerView extends BaseView {
    void updateCurrentWallpaper(ResEntity entity);
    void updateWallpapers(List<ResEntity> entities);
}
