/*
 * Interface only; the home view drives it and calls unsubscribe() when it no longer wants updates.
 */
package com.github.draralor.function.child.childMode;

/**
 * Presenter side of the child-mode home: refresh() delivers the allowed apps, unsubscribe() stops
 * listening for changes.
 */
public interface ChildModePresenterContract {
    void refresh();

    void unsubscribe();
}
