/*
 * Single-call contract through which the allowed-apps editor view asks for its packages.
 */
package com.github.draralor.function.child.childModeEditer;

/**
 * Presenter side of the allowed-apps editor.
 */
public interface Presenter {
    void loadPackages();
}
