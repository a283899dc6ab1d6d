/*
 * View contract that receives parallel lists of audio keys and display names.
 */
package com.github.draralor.function.audioManager;

import com.github.common.base.BaseView;

import java.util.List;

interface AudioManagerView extends BaseView{
    void updateUI(List keys, List names);
}
