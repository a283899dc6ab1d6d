/*
 * Each updateTimeNow formats the current moment into two lines and posts the next call at the next
 * minute boundary, so the tick keeps itself going on the main looper. The constructors start the
 * cycle, and setIs24HourTime only takes effect at the next redraw. destroy removes the pending
 * tick; until then the handler holds the view.
 */
package com.github.draralor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the time over the date and refreshes at each new minute until destroy.
 */
public class DateTextView extends AppCompatTextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Defaults to 24-hour, the format the constructors draw with.
     */
    private boolean mIs24HourTime = true;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updateTimeNow();
        }
    };

    public DateTextView(Context context) {
        super(context);
        updateTimeNow();
    }

    public DateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTimeNow();
    }

    public DateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateTimeNow();
    }

    public void setIs24HourTime(boolean is24HourTime) {
        mIs24HourTime = is24HourTime;
    }

    /**
     * Writes the current time now and schedules the next refresh for the start of the next minute.
     */
    public void updateTimeNow() {
        // Drops any tick already pending, so a manual call never leaves two chains running.
        mHandler.removeCallbacks(mTick);
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        String time = new SimpleDateFormat(mIs24HourTime ? "HH:mm" : "h:mm a", Locale.getDefault()).format(date);
        String day = new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(date);
        setText(time + "\n" + day);
        // Delay to the next whole minute: at 42.5 s past the minute, now % 60000 is 42500, so the
        // tick comes 17500 ms later.
        mHandler.postDelayed(mTick, DateUtils.MINUTE_IN_MILLIS - now % DateUtils.MINUTE_IN_MILLIS);
    }

    public void destroy() {
        mHandler.removeCallbacks(mTick);
    }
}
