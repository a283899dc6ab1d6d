/*
 * start() fills the screen; onToggle reports one background being checked or cleared.
 */
package com.github.draralor.function.itemBackgroundManager;

import com.github.draralor.entity.ResEntity;

/**
 * Presenter side of the tile-background screen.
 */
public interface ItemBackgroundManagerPresenterContract {
    void start();

    void onToggle(ResEntity entity, boolean selected);
}
