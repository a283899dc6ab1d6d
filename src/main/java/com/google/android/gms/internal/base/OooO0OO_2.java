/*
 * Drawable state holding two ints, copied from a source state when one is given. newDrawable
 * builds a zak that uses this state.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

final class OooO0OO_2 extends android.graphics.drawable.Drawable.ConstantState {

    int OooO00o;
    int OooO0O0;

    /**
     * A null source leaves both fields at zero.
     */
    OooO0OO_2(OooO0OO_2 source) {
        if (source != null) {
            OooO00o = source.OooO00o;
            OooO0O0 = source.OooO0O0;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return OooO00o;
    }

    @Override
    public final Drawable newDrawable() {
        return new zak(this);
    }
}
