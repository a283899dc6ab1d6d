package com.github.draralor.function;

import com.github.common.base.BaseActivity;

/**
 * Base of the full-screen TV pages (BaseAudioActivity builds on it).
 */
public class BaseSizeActivity extends BaseActivity {
}
