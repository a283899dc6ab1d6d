/*
 * Screen side of the main list: it receives packages, grid settings, the upgrade flag and the home
 * name from its presenter, which can also close it.
 */
package com.github.draralor.function.main;

import com.github.common.base.BaseView;

import com.github.draralor.database.entity.PackageEntity;

import java.util.List;

public interface MainView extends BaseView<MainPresenterContract> {
    void updatePackageEntities(List<PackageEntity> packageEntities);
    void setType(int rows, int mode, boolean mouseMode);
    void setUpgrade(boolean upgrade);
    void setHomeName(String name);
    void finish();
}
