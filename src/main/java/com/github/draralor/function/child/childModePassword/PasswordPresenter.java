/*
 * Passes save and verify requests to the ChildModeManager singleton and turns the verify result
 * into a passwordOK or passwordError call on the view. The constructor registers itself with the
 * view, so creating it is enough to wire both sides together.
 */
package com.github.draralor.function.child.childModePassword;

import android.content.Context;

import com.github.draralor.function.child.ChildModeManager;

public class PasswordPresenter implements PasswordContract {

    private Context context;
    private ChildModeManager manager;
    private PasswordView view;

    PasswordPresenter(Context context, PasswordView view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        manager = ChildModeManager.getInstance(this.context);
    }

    @Override
    public void savePassword(String password) {
        manager.savePassword(password);
    }

    public void start() {}

    @Override
    public void verifyPassword(String input) {
        // The answer goes back to the view synchronously, within the caller's own call.
        if (manager.verifyPassword(input)) {
            view.passwordOK();
        } else {
            view.passwordError();
        }
    }
}
