/*
 * A numeric keypad screen for entering a child-mode password, running in one of eight modes chosen
 * by the int extra. The mode sets the prompt, the required length, back-key handling and what
 * happens once the field is full. Taps on the on-screen grid append digits to subtitleText, and
 * every text change runs checkTextInput. When the field is full, checkTextInput either advances a
 * two-entry set/update flow or sends the entry to the presenter for verification. The presenter
 * answers through passwordOK or passwordError, and those methods again branch on mType. onCreate
 * must read the extra before init, because the length depends on mType, and must build the view
 * before creating the presenter.
 */
package com.github.draralor.function.child.childModePassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.draralor.BaseApplication;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.ChildModeSettings;
import com.github.draralor.function.child.childMode.BaseChildModeActivity;
import com.github.draralor.widget.ColoredClickSpan;

import java.util.ArrayList;
import java.util.List;

import app.databinding.PanelBinding;
import event.ExitChildModeEvent;
import app.ids.ColorIds;
import app.ids.StringIds;
import org.greenrobot.eventbus.EventBus;
import router.Router;
import app.util.DurationFormatter;
import app.util.PackageUtils;

/**
 * Acts as the PasswordView for PasswordPresenter; passwordOK and passwordError are the only
 * results verification delivers back here.
 */
public class BaseChildModePasswordActivity extends BaseAudioActivity
        implements PasswordView {

    /**
     * Each STEP_1/STEP_2 pair is switched back and forth by checkTextInput and onBackPressed; the
     * other four types only verify an existing password.
     */
    public static final int TYPE_SET_PASSWORD_STEP_1 = 1;
    public static final int TYPE_SET_PASSWORD_STEP_2 = 2;
    public static final int TYPE_UNLOCK_SETTING = 3;
    public static final int TYPE_EXIT_CHILD_STYLE = 4;
    public static final int TYPE_LOCK_SCREEN = 5;
    public static final int TYPE_UPDATE_PASSWORD_STEP_1 = 6;
    public static final int TYPE_UPDATE_PASSWORD_STEP_2 = 7;
    public static final int TYPE_UNLOCK = 8;
    /**
     * Read in initIntent; a missing extra gives -1, which matches no case, so no prompt is shown
     * and a full entry does nothing.
     */
    public static final String EXTRA_TYPE = "T";

    private PasswordContract mPresenter;
    /**
     * Replaced in init by initPasswordLength before any input can arrive.
     */
    private int mPasswordLength = 4;
    private PanelBinding mBinding;
    private NumberAdapter mNumberAdapter;
    private int mType;
    private ChildModeManager mChildModeManager;
    /**
     * Holds the first entry while the screen waits for the second; it is compared with mPassword2
     * and only then saved.
     */
    private String mPassword1;
    private String mPassword2;

    /**
     * Runs after every text change, including the setText("") calls made inside it; those
     * re-entries stop at the empty check, so clearing never loops.
     */
    private void checkTextInput() {
        String text = mBinding.subtitleText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The keypad refuses digits beyond mPasswordLength, so this passes only when the entry
        // reaches exactly the full length.
        if (text.length() < mPasswordLength) {
            return;
        }
        switch (mType) {
            case TYPE_SET_PASSWORD_STEP_1:
            case TYPE_UPDATE_PASSWORD_STEP_1:
                // Each first step maps to its own second step, so the set and update flows never
                // cross.
                if (mType == TYPE_SET_PASSWORD_STEP_1) {
                    mType = TYPE_SET_PASSWORD_STEP_2;
                } else if (mType == TYPE_UPDATE_PASSWORD_STEP_1) {
                    mType = TYPE_UPDATE_PASSWORD_STEP_2;
                }
                // The entry is stored before the field is cleared, because clearing empties the
                // text this reads.
                mPassword1 = mBinding.subtitleText.getText().toString();
                mBinding.subtitleText.setText("");
                Toast.makeText(
                        getApplicationContext(),
                        getString(StringIds.password_first_saved),
                        Toast.LENGTH_LONG)
                    .show();
                updateNoticeTextView();
                break;
            case TYPE_SET_PASSWORD_STEP_2:
            case TYPE_UPDATE_PASSWORD_STEP_2:
                mPassword2 = mBinding.subtitleText.getText().toString();
                // For example, "1234" then "1243" fails the check, returns to step 1, and both
                // entries must be typed again.
                if (!TextUtils.isEmpty(mPassword1)
                    && !TextUtils.isEmpty(mPassword2)
                    && mPassword1.equals(mPassword2)) {
                    mPresenter.savePassword(mPassword1);
                    Toast.makeText(
                            getApplicationContext(),
                            getString(StringIds.password_set_success),
                            Toast.LENGTH_LONG)
                        .show();
                    // Closes the screen once the password has been saved.
                    finish();
                } else {
                    if (mType == TYPE_SET_PASSWORD_STEP_2) {
                        mType = TYPE_SET_PASSWORD_STEP_1;
                    } else if (mType == TYPE_UPDATE_PASSWORD_STEP_2) {
                        mType = TYPE_UPDATE_PASSWORD_STEP_1;
                    }
                    mBinding.subtitleText.setText("");
                    Toast.makeText(getApplicationContext(), getString(StringIds.password_mismatch), Toast.LENGTH_LONG).show();
                    updateNoticeTextView();
                }

                break;
            case TYPE_UNLOCK_SETTING:
            case TYPE_LOCK_SCREEN:
            case TYPE_UNLOCK:
            case TYPE_EXIT_CHILD_STYLE:
                 // Verification only runs when the application class derives from BaseApplication
                 if (getApplicationContext().getClass().getSuperclass().getName().equals(BaseApplication.class.getName())) {
                        // The presenter answers synchronously. The field is not cleared here, so
                        // after a wrong password the full entry stays until backspace or clear is
                        // used.
                        mPresenter.verifyPassword(
                                mBinding.subtitleText.getText().toString());
                    } else {
                        return;
                    }

                break;
            default:
                break;
        }
    }

    /**
     * Leaves child mode through the static helper, closes this screen, then posts
     * ExitChildModeEvent on the default EventBus for any subscribers.
     */
    private void exitChildMode() {
        BaseChildModeActivity.exitChildMode(this);
        finish();
        EventBus.getDefault().post(new ExitChildModeEvent());
    }

    private void initIntent() {
        mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
    }

    /**
     * Builds "label time" and colours the part from the end of the label to the end of the text;
     * with a 4-character label and "1h", the span covers indices 4 to 7, that is " 1h".
     */
    private void initLeftTime() {
        ChildModeSettings childModeSettings =
                ChildModeSettings.getInstance(getApplicationContext());

        String timeLabel = getString(StringIds.time_left_label);
        String time = DurationFormatter.formatDuration(
                this, (int) childModeSettings.getRemainingTime());
        String total = timeLabel + " " + time;
        SpannableString spannableString = new SpannableString(total);

        // The click handler is empty, so the span only adds colour.
        ColoredClickSpan span = new ColoredClickSpan(getResources().getColor(ColorIds.accent_color)) {
            @Override
            public void onClick(View widget) {
            }
        };
        spannableString.setSpan(
                span,
                timeLabel.length(),
                total.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.titleText.setText(spannableString);
    }

    /**
     * List order gives each position its meaning: 0 to 9 are digits, 10 is backspace and 11 is
     * clear. The click listener tests these positions, so reordering the list changes which action
     * each key performs.
     */
    private void initNumbers() {
        mNumberAdapter = new NumberAdapter(this);
        List<String> numbers = new ArrayList<>();
        numbers.add(getString(StringIds.number_0));
        numbers.add(getString(StringIds.number_1));
        numbers.add(getString(StringIds.number_2));
        numbers.add(getString(StringIds.number_3));
        numbers.add(getString(StringIds.number_4));
        numbers.add(getString(StringIds.number_5));
        numbers.add(getString(StringIds.number_6));
        numbers.add(getString(StringIds.number_7));
        numbers.add(getString(StringIds.number_8));
        numbers.add(getString(StringIds.number_9));
        numbers.add(getString(StringIds.backspace));
        numbers.add(getString(StringIds.clear));

        mNumberAdapter.setItems(numbers);
        mNumberAdapter.setListener(
                new NumberAdapter.NumberClickListener() {

                    @Override
                    public void onItemClick(String text, int pos) {
                        // Digits are appended only while the field is shorter than
                        // mPasswordLength.
                        if (pos < 10) {
                            if (mBinding.subtitleText
                                            .getText()
                                            .toString()
                                            .length()
                                    >= mPasswordLength) {
                                return;
                            }
                            mBinding.subtitleText.append(text);
                        } else if (pos == 10) {
                            String passwordContent =
                                    mBinding.subtitleText.getText().toString();
                            if (TextUtils.isEmpty(passwordContent)) {
                                return;
                            }

                            // Backspace drops the last character; an empty field is ignored.
                            mBinding.subtitleText.setText(
                                    passwordContent.subSequence(
                                            0, passwordContent.length() - 1));
                        } else if (pos == 11) {
                            mBinding.subtitleText.setText("");
                        }
                    }
                });
        // Typing, backspace, clear and programmatic resets all pass through here to
        // checkTextInput.
        mBinding.subtitleText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkTextInput();
            }
        });
        mBinding.verticalGrid.setColumnWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Four columns over twelve items give three rows.
        mBinding.verticalGrid.setNumColumns(4);
        mBinding.verticalGrid.setAdapter(mNumberAdapter);
        mNumberAdapter.notifyDataSetChanged();
    }

    /**
     * The set and update flows use the new length, while the verify modes use the length of the
     * stored password.
     */
    private void initPasswordLength() {
        if (mType == TYPE_SET_PASSWORD_STEP_1
                || mType == TYPE_SET_PASSWORD_STEP_2
                || mType == TYPE_UPDATE_PASSWORD_STEP_1
                || mType == TYPE_UPDATE_PASSWORD_STEP_2) {
            mPasswordLength = mChildModeManager.getNewPasswordLength();
        } else {
            mPasswordLength = mChildModeManager.getStoredPasswordLength();
        }
    }

    /**
     * Verify modes hide labelText but leave titleText, so the remaining-time line shows only for
     * them; the set and update steps hide titleText. The update flow's second step reuses the set
     * flow's step-2 prompt.
     */
    private void updateNoticeTextView() {
        switch (mType) {
            case TYPE_SET_PASSWORD_STEP_1:
                mBinding.valueText.setText(getString(StringIds.set_password_step_1));
                mBinding.labelText.setText(getString(StringIds.password_hint_label));
                mBinding.labelText.setVisibility(View.VISIBLE);
                mBinding.titleText.setVisibility(View.GONE);
                break;
            case TYPE_SET_PASSWORD_STEP_2:
                mBinding.valueText.setText(getString(StringIds.set_password_step_2));
                mBinding.labelText.setText(getString(StringIds.password_hint_label));
                mBinding.labelText.setVisibility(View.VISIBLE);
                mBinding.titleText.setVisibility(View.GONE);
                break;
            case TYPE_UNLOCK_SETTING:
                mBinding.valueText.setText(getString(StringIds.unlock_setting_prompt));
                mBinding.labelText.setVisibility(View.GONE);
                break;
            case TYPE_EXIT_CHILD_STYLE:
                mBinding.valueText.setText(getString(StringIds.exit_child_mode_prompt));
                mBinding.labelText.setVisibility(View.GONE);
                break;
            case TYPE_LOCK_SCREEN:
                mBinding.valueText.setText(getString(StringIds.lock_screen_prompt));
                mBinding.labelText.setVisibility(View.GONE);
                break;
            case TYPE_UNLOCK:
                mBinding.valueText.setText(getString(StringIds.unlock_prompt));
                mBinding.labelText.setVisibility(View.GONE);
                break;
            case TYPE_UPDATE_PASSWORD_STEP_1:
                mBinding.valueText.setText(getString(StringIds.update_password_step_1));
                mBinding.labelText.setText(getString(StringIds.new_password_hint));
                mBinding.labelText.setVisibility(View.VISIBLE);
                mBinding.titleText.setVisibility(View.GONE);
                break;
            case TYPE_UPDATE_PASSWORD_STEP_2:
                mBinding.valueText.setText(getString(StringIds.set_password_step_2));
                mBinding.labelText.setText(getString(StringIds.new_password_hint));
                mBinding.labelText.setVisibility(View.VISIBLE);
                mBinding.titleText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void init() {
        super.init();
        // Must come before initPasswordLength, which reads mChildModeManager; mType must already
        // be set.
        mChildModeManager = ChildModeManager.getInstance(getApplicationContext());
        initPasswordLength();
    }

    public void initContract() {
        // The constructor registers itself through setPresenter; start does nothing.
        new PasswordPresenter(this, this).start();
    }

    @Override
    public void initView() {
        super.initView();
        // updateNoticeTextView runs before initLeftTime, which then fills titleText with the
        // remaining time.
        mBinding = PanelBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.verticalGrid.requestFocus();
        updateNoticeTextView();
        initNumbers();
        initLeftTime();
    }

    /**
     * A second step goes back to its first step and stays on this screen. The time-up lock cannot
     * be left with back; every other type closes the screen.
     */
    @Override
    public void onBackPressed() {
        switch (mType) {
            case TYPE_SET_PASSWORD_STEP_2:
                mType = TYPE_SET_PASSWORD_STEP_1;
                // Clearing re-enters checkTextInput, which returns at once on the empty field.
                mBinding.subtitleText.setText("");
                updateNoticeTextView();
                return;
            case TYPE_UPDATE_PASSWORD_STEP_1:
                break;
            case TYPE_UPDATE_PASSWORD_STEP_2:
                mType = TYPE_UPDATE_PASSWORD_STEP_1;
                mBinding.subtitleText.setText("");
                updateNoticeTextView();
                return;
            case TYPE_LOCK_SCREEN:
                return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: mType is needed by init, and mBinding by initContract's later callbacks.
        initIntent();
        init();
        initView();
        initContract();
    }

    // The menu key toggles the input type of the password field
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Any input type other than exactly TYPE_NUMBER_VARIATION_PASSWORD is switched to it;
            // the key is still passed on to super.
            if (mBinding.subtitleText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                mBinding.subtitleText.setInputType(InputType.TYPE_NULL);
            } else {
                mBinding.subtitleText.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void passwordError() {
        // Only shows a toast; the wrong entry stays in the field.
        Toast.makeText(getApplicationContext(), getString(StringIds.wrong_password), Toast.LENGTH_LONG).show();
    }

    @Override
    public void passwordOK() {
        // Only the four verify types act here; any other mType does nothing.
        switch (mType) {
            case TYPE_EXIT_CHILD_STYLE:
                exitChildMode();
                Toast.makeText(getApplicationContext(), getString(StringIds.success), Toast.LENGTH_LONG).show();
                break;
            case TYPE_LOCK_SCREEN:
                Toast.makeText(getApplicationContext(), getString(StringIds.success), Toast.LENGTH_LONG).show();
                ChildModeManager.getInstance(getApplicationContext())
                        .setChildModeEnabled(false);
                finish();
                break;
            case TYPE_UNLOCK:
                Toast.makeText(getApplicationContext(), getString(StringIds.success), Toast.LENGTH_LONG).show();
                ChildModeManager.getInstance(getApplicationContext())
                        .setChildModeEnabled(false);
                finish();
                break;
            case TYPE_UNLOCK_SETTING:
                // Opens the activity the router maps to KEY_CHILD_MODE_SETTINGS, turns child mode
                // off, then closes this screen.
                Router router = Router.getInstance(getApplicationContext());
                PackageUtils.launchActivityByClass(
                        getApplicationContext(),
                        router.getActivityClass("KEY_CHILD_MODE_SETTINGS"));
                ChildModeManager.getInstance(getApplicationContext())
                        .setChildModeEnabled(false);
                finish();
                Toast.makeText(getApplicationContext(), getString(StringIds.success), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void setPresenter(PasswordContract presenter) {
        // Called from the PasswordPresenter constructor during initContract.
        mPresenter = presenter;
    }
}
