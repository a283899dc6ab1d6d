/*
 * Callbacks the presenter uses to push the layout, package list and upgrade mark.
 */
package com.github.draralor.function.more;

import java.util.List;

import com.github.common.base.BaseView;

public interface MoreView extends BaseView {
    void setUpgrade(boolean status);

    void updatePackageEntities(List packageEntities);

    void setType(int type, int mode);
}
