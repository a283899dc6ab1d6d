/*
 * Callbacks the presenter uses to report whether an entered password verified.
 */
package com.github.draralor.function.child.childModePassword;

import com.github.common.base.BaseView;

public interface PasswordView extends BaseView<PasswordContract> {

    void passwordError();

    void passwordOK();
}
