/*
 * A RelativeLayout whose children come from XML. Once inflation finishes, it finds a rating bar
 * and a separate click image and gives the bar focus. A click on the image reports the rating and
 * the star count to a listener.
 */
package com.github.jallalia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import res.R;

public class StandardRatingView extends RelativeLayout {
    private OnRatingClickListener mSOnClickListener;
    private RatingBar mRatingBar;

    /**
     * No constructor inflates anything, so the view needs XML children with both ids, and
     * getRatingBar returns null until onFinishInflate has run.
     */
    public StandardRatingView(Context context) {
        super(context);
    }

    public StandardRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatingBar getRatingBar() {
        return mRatingBar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRatingBar = findViewById(R.id.ratingBar);
        ImageView ratingClick = findViewById(R.id.ratingClick);
        mRatingBar.requestFocus();
        ratingClick.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mSOnClickListener != null) {
                    // The float rating is cut to an int, so 3.5 stars reports 3; max is the bar's
                    // star count.
                    mSOnClickListener.onRatingClick((int)mRatingBar.getRating(), mRatingBar.getNumStars());
                }
            }
        });
    }

    public void setSOnClickListener(OnRatingClickListener onRatingClickListener) {
        this.mSOnClickListener = onRatingClickListener;
    }

    public interface OnRatingClickListener{
        void onRatingClick(int rating, int max);
    }
}
