/*
 * selectEntity takes the picked wallpaper entry, and refreshViews asks the presenter to update the
 * picker's views.
 */
package com.github.draralor.function.wallPagerManager;

import com.github.draralor.entity.ResEntity;

/**
 * Presenter side of the wallpaper picker contract.
 */
public interface WallPagerPresenter {
    void selectEntity(ResEntity entity);

    void refreshViews();
}
