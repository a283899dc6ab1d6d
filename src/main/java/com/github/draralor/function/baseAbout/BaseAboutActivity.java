package com.github.draralor.function.baseAbout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.draralor.function.BaseAudioActivity;

import app.util.PackageUtils;
import res.R;
import router.Router;

/**
 * About page: the app's name and installed version, and a button that opens the copyright notice
 * (KEY_COPYRIGHT).
 */
public class BaseAboutActivity extends BaseAudioActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView() runs after super.onCreate, so the base activity is ready before the layout is
        // set.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // super.initView() runs before setContentView, so any view lookups below depend on this
        // layout, not on the base class.
        setContentView(R.layout.about_page);

        ((TextView) findViewById(R.id.about_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version,
                PackageUtils.getVersionName(this), PackageUtils.getVersionCode(this)));

        View copyright = findViewById(R.id.about_copyright_button);
        copyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(BaseAboutActivity.this, "KEY_COPYRIGHT");
            }
        });
        // The button takes focus as soon as the page opens, so key navigation starts on the one
        // control that acts.
        copyright.requestFocus();
    }
}
