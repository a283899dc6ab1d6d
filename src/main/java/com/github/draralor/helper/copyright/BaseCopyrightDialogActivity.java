package com.github.draralor.helper.copyright;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.github.draralor.function.BaseAudioActivity;

import res.R;

/**
 * The copyright notice, shown as a dialog over the page that opened it (the standard one-button
 * dialog layout); OK closes it.
 */
public class BaseCopyrightDialogActivity extends BaseAudioActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog theme must be set before the window's decor is created.
        setTheme(R.style.dialog);
        super.onCreate(savedInstanceState);
        // The support variant is used because the base is an AppCompat activity; it must come
        // before setContentView in initView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.dialog_standard_1_button);
        setFinishOnTouchOutside(true);

        ((TextView) findViewById(R.id.title_text)).setText(R.string.copyright_text);
        View ok = findViewById(R.id.positive_button);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Focus starts on OK, so the remote's centre key closes the dialog at once.
        ok.requestFocus();
    }

    /**
     * A dialog keeps the system bars of the page below it.
     */
    @Override
    public void initImmersion() {
    }
}
