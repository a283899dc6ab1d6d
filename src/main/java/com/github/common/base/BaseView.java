/*
 * A view receives its presenter of type P through a single setter.
 */
package com.github.common.base;

/**
 * View side of a presenter contract: the presenter hands itself over through setPresenter.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
