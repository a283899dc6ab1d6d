/*
 * Single entry point the recommend screen calls once its view is ready.
 */
package com.github.draralor.function.recommend;

public interface RecommendPresenter {
    void start();
}
