/*
 * reload and applyMode refresh the home content; the two package calls act on one PackageEntity
 * chosen on screen.
 */
package com.github.draralor.function.main;

import com.github.draralor.database.entity.PackageEntity;

/**
 * What the home screen asks of its presenter.
 */
public interface MainPresenterContract {
    void reload();

    void applyMode();

    /**
     * Called when the screen is destroyed: takes the presenter off the event bus.
     */
    void unregister();

    void uninstallPackage(PackageEntity item);

    void operatePackage(PackageEntity item);
}
