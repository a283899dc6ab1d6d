package com.github.draralor.function.child.childMode;

import com.github.common.base.BaseView;

import java.util.List;

/**
 * Screen that shows allowed packages, or an add prompt when there are none.
 */
public interface ChildModeView extends BaseView {
    void updatePackages(List packages);

    void showAddPackagesUI();
    void hideAddPackagesUI();
}
