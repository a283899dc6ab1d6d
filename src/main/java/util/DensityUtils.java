/*
 * Converts density-independent units to pixels with the display metrics of the given context.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        // Scales by the display density: 16 dp at density 2.0 gives 32.0 px, returned unrounded as
        // a float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
