/*
 * Lets the presenter hand the screen its two package lists, one for hidden apps and one for
 * visible apps.
 */
package com.github.draralor.function.edit;

import com.github.draralor.database.entity.PackageEntity;
import com.github.common.base.BaseView;

import java.util.List;

public interface EditView extends BaseView<EditPresenter> {
    void showHidedApps(List<PackageEntity> apps);
    void showShowedApps(List<PackageEntity> apps);
}
