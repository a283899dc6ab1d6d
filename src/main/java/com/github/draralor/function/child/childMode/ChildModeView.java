/*
 * Callbacks the child-mode presenter uses to show the allowed package list and to show or hide the
 * prompt for adding packages.
 */
package com.github.draralor.function.child.childMode;

import com.github.common.base.BaseView;
import com.github.draralor.database.entity.PackageEntity;

import java.util.List;

public interface ChildModeView extends BaseView<ChildModePresenterContract> {
    void updatePackages(List<PackageEntity> packages);

    void showAddPackagesUI();
    void hideAddPackagesUI();
}
