/*
 * Shared drawable state that reports no configuration dependence and produces drawables from
 * OooO0O0_2.OooO00o().
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

final class OooO00o_2 extends android.graphics.drawable.Drawable.ConstantState {

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return OooO0O0_2.OooO00o();
    }

    /**
     * Keeps no state, so every instance behaves the same.
     */
    OooO00o_2(zag outer) {
    }
}
