/*
 * Callback through which the editor presenter delivers installed packages, possibly from a
 * background thread.
 */
package com.github.draralor.function.child.childModeEditer;

import com.github.common.base.BaseView;
import com.github.draralor.database.entity.PackageEntity;

import java.util.List;

public interface EditorView extends BaseView {
    void updatePackages(List<PackageEntity> list);
}
