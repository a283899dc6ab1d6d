/*
 * start() loads the screen, resume() reloads it, and setDefaultResEntity applies the chosen
 * entity.
 */
package com.github.draralor.function.customWallpaper;

import com.github.draralor.entity.ResEntity;

/**
 * Presenter side of the earlier custom-wallpaper screen (BaseCustomWallPagerActivity).
 */
public interface WallPagerPresenter {
    void start();

    void resume();

    void setDefaultResEntity(ResEntity entity);
}
