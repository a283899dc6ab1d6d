/*
 * Lets the presenter push the full background list and the selected subset to the screen.
 */
package com.github.draralor.function.itemBackgroundManager;

import com.github.draralor.entity.ResEntity;
import com.github.common.base.BaseView;

import java.util.List;

interface ItemBackgroundManagerView extends BaseView {
    void updateAllItems(List<ResEntity> items);
    void updateAvailableItems(List<ResEntity> items);
}
