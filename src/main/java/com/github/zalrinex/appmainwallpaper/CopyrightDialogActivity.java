package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.helper.copyright.BaseCopyrightDialogActivity;

/**
 * Behaviour comes entirely from the base class; registered under KEY_COPYRIGHT.
 */
public class CopyrightDialogActivity extends BaseCopyrightDialogActivity {
}
