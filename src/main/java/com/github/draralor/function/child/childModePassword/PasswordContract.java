/*
 * Two calls: one stores a new password, the other checks typed input.
 */
package com.github.draralor.function.child.childModePassword;

/**
 * Presenter side of the child-mode password screen.
 */
public interface PasswordContract {
    void savePassword(String password);

    void verifyPassword(String input);
}
