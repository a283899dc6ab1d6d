/*
 * A settings row showing a label, a current value and an optional description, whose value steps
 * through a list of Item choices through arrow taps or D-pad left and right. Every input path,
 * including center, enter and taps on the root click view, ends in notifyClick. That method
 * reports the current item to the change listener, or to the not-change listener while the row is
 * disabled. setValues must run before stepping or setDefaultItem, since mSelectIndex indexes the
 * list it supplies.
 */
package com.github.jallalia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import app.util.ViewScaler;

import res.R;

public class SettingItemView extends RelativeLayout {
    private static final String TAG = "SettingItemView";

    /**
     * Position of mDefaultItem in mValues; it is -1 when no list entry has an equal value.
     */
    private int mSelectIndex = 0;
    private TextView mSettingTextView, mSettingValueTextView, mSettingDescriptionTextView;
    private ImageView mArrowRightImageView, mArrowLeftImageView;
    private RelativeLayout mRelativeLayout;
    private Item mDefaultItem;
    private List<Item> mValues;
    private OnItemValueChangeListener mOnItemValueChangeListener;
    private OnItemValueNotChangeListener mOnItemValueNotChangeListener;
    private View mRootClickView;
    private boolean mIsEnable = true;

    public SettingItemView(Context context) {
        super(context);
        init();
        // Runs after init because it writes into the views init finds; with null attrs the
        // fallbacks apply: both arrows shown, description hidden.
        initAttrs(context, null, 0);

    }

    private void init() {
        View.inflate(getContext(), R.layout.settingItem, this);
        mRelativeLayout = findViewById(R.id.container);
        mSettingTextView = findViewById(R.id.settingText);
        mSettingValueTextView = findViewById(R.id.settingValue);
        mArrowRightImageView = findViewById(R.id.arrowRight);
        mSettingDescriptionTextView = findViewById(R.id.settingDescription);
        mArrowLeftImageView = findViewById(R.id.arrowLeft);
        mRootClickView = findViewById(R.id.rootClick);

        // Focus is tracked on the inner container, so the scale effect follows the container
        // gaining and losing focus.
        mRelativeLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ViewScaler.scaleUp(v);
                } else {
                    ViewScaler.scaleDown(v);
                }
            }
        });

        mArrowLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingItemView.this.updateValue(false);
            }
        });

        mArrowRightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingItemView.this.updateValue(true);
            }
        });


        mRootClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingItemView.this.notifyClick();
            }
        });
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyleAttr, 0);

        if (typedArray != null) {
            String settingText = typedArray.getString(R.styleable.SettingItemView_settingText);
            String settingValue = typedArray.getString(R.styleable.SettingItemView_settingValue);
            String settingDescription = typedArray.getString(R.styleable.SettingItemView_settingDescription);

            boolean viewRightVisible = typedArray.getBoolean(R.styleable.SettingItemView_arrowRightVisible, true);
            boolean viewLeftVisible = typedArray.getBoolean(R.styleable.SettingItemView_arrowLeftVisible, true);
            boolean viewDescriptionVisible = typedArray.getBoolean(R.styleable.SettingItemView_descriptionVisible, false);

            // Missing or empty strings leave the layout's own text in place rather than clearing
            // it.
            if (!TextUtils.isEmpty(settingText)) {
                mSettingTextView.setText(settingText);
            }

            if (!TextUtils.isEmpty(settingValue)) {
                mSettingValueTextView.setText(settingValue);
            }

            if (!TextUtils.isEmpty(settingDescription)) {
                mSettingDescriptionTextView.setText(settingDescription);
            }

            mSettingDescriptionTextView.setVisibility(viewDescriptionVisible ? VISIBLE : GONE);
            // Hidden arrows use INVISIBLE and so keep their space in layout, while the description
            // uses GONE and takes none.
            mArrowLeftImageView.setVisibility(viewLeftVisible ? VISIBLE : INVISIBLE);
            mArrowRightImageView.setVisibility(viewRightVisible ? VISIBLE : INVISIBLE);

            typedArray.recycle();
        }
    }

    private void notifyClick() {
        // A disabled row reports the unchanged current item through the not-change listener and
        // stops.
        if (!mIsEnable) {
            if (mOnItemValueNotChangeListener != null) {
                mOnItemValueNotChangeListener.onItemValueNotChange(mDefaultItem);
            }
            return;
        }
        if (mOnItemValueChangeListener != null) {
            mOnItemValueChangeListener.onItemValueChange(mDefaultItem);
        }
    }

    // Cycles the selected value forwards or backwards, wrapping around at either end
    private void updateValue(boolean up) {
        if (!mIsEnable) {
            if (mOnItemValueNotChangeListener != null) {
                mOnItemValueNotChangeListener.onItemValueNotChange(mDefaultItem);
            }
            return;
        }
        // With no list or an empty list, the index and text stay as they are, but notifyClick
        // below still reports the current item.
        if (mValues != null && mValues.size() > 0) {
            if (up) {
                // Adding size keeps the left side non-negative, since Java's % can return a
                // negative result. With three values, up from 2 gives (2+3+1)%3 = 0 and down from
                // 0 gives (0+3-1)%3 = 2; from an index of -1, up gives 0.
                mSelectIndex = (mSelectIndex + mValues.size() + 1) % mValues.size();
            } else {
                mSelectIndex = (mSelectIndex + mValues.size() - 1) % mValues.size();
            }
            mDefaultItem = mValues.get(mSelectIndex);
            mSettingValueTextView.setText(mDefaultItem.label);
        }

        // Each step that passes the enabled check reports the item, so the change listener fires
        // on every arrow press.
        notifyClick();
    }

    public void setValues(Item defaultItem, List<Item> values) {
        this.mDefaultItem = defaultItem;
        // defaultItem and values must both be non-null, since the label and indexOf are read at
        // once.
        mSettingValueTextView.setText(defaultItem.label);
        this.mValues = values;
        // indexOf relies on Item.equals, so the match is by value alone, even across different
        // Item instances.
        mSelectIndex = mValues.indexOf(this.mDefaultItem);
    }

    public void setDefaultItem(Item item) {
        this.mDefaultItem = item;
        mSettingValueTextView.setText(item.label);
        // Reads mValues, so it needs a prior setValues call; the new label is shown even when its
        // value is absent from the list, leaving the index at -1.
        mSelectIndex = mValues.indexOf(this.mDefaultItem);
    }

    public boolean isEnable() {
        return mIsEnable;
    }

    public void setEnable(boolean enable) {
        mIsEnable = enable;
        // Only fades the row to half opacity; clicks and keys still arrive and are turned into
        // not-change reports by the enabled check.
        if (enable) {
            setAlpha(1);
        } else setAlpha(0.5F);
    }

    public void setOnItemValueChangeListener(OnItemValueChangeListener onItemValueChangeListener) {
        this.mOnItemValueChangeListener = onItemValueChangeListener;
    }

    public Item getItem(int position) {
        return mValues.get(position);
    }

    public void setOnItemValueNotChangeListener(OnItemValueNotChangeListener onItemValueNotChangeListener) {
        this.mOnItemValueNotChangeListener = onItemValueNotChangeListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only down events act, so a held key that sends repeated down events steps once per
        // repeat; every event still goes to super for normal focus and click handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                updateValue(false);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                updateValue(true);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                notifyClick();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public interface OnItemValueNotChangeListener {
        void onItemValueNotChange(Item item);
    }

    public interface OnItemValueChangeListener {
        void onItemValueChange(Item item);
    }

    public static class Item {
        public String label;
        public Object value;

        public Item(String label, Object value) {
            this.label = label;
            this.value = value;
        }

        /**
         * Equality and hashCode use value only and ignore label, so two items with the same value
         * are interchangeable in indexOf.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Item)) return false;
            Item item = (Item) o;
            return value.equals(item.value);
        }


        @Override
        public int hashCode() {
            return Objects.hash(value);
        }
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(context, attrs, defStyleAttr);
    }
}
