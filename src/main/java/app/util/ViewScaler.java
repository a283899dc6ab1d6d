/*
 * Animates a view's scale to 1.1 or back to 1.0 over 300 ms with a decelerating curve.
 */
package app.util;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 放大/缩小 View
 */
public abstract class ViewScaler {

    public static void scaleUp( View view) {
        // Both axes animate from the current scale, so calling scaleDown partway through replaces
        // this animation and shrinks from where it is.
        view.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(out_factor)
                .scaleY(out_factor)
                .setDuration(300)
                .start();
    }

    public static void scaleDown(View view) {
        view.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(default_scale_factor)
                .scaleY(default_scale_factor)
                .setDuration(300)
                .start();
    }


    private final static float out_factor = 1.1F;
    private final static float default_scale_factor = 1.0F;
}
