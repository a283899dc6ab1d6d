/*
 * showApp and hideApp each take one PackageEntity; loadApps refreshes both lists on the view.
 */
package com.github.draralor.function.edit;

import com.github.draralor.database.entity.PackageEntity;

public interface EditPresenter {
    /**
     * Pushes the current hidden and visible lists to the view.
     */
    void loadApps();

    void showApp(PackageEntity app);

    void hideApp(PackageEntity app);
}
