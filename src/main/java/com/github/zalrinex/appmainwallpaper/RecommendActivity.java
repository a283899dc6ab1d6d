/*
 * Recommend screen registered under KEY_RECOMMEND; onCreate only passes the saved state to the
 * base activity.
 */
package com.github.zalrinex.appmainwallpaper;

import android.os.Bundle;

import com.github.draralor.function.recommend.BaseRecommendActivity;

public class RecommendActivity extends BaseRecommendActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
