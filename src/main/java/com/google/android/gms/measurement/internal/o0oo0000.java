/*
 * Subclass of OooOo_2 that hands the parent object to the superclass constructor and implements
 * the OooO0Oo hook as a call to a static accessor on its owning o0o0000.
 */
package com.google.android.gms.measurement.internal;

final class o0oo0000 extends OooOo_2 {
    private final o0o0000 owner;

    o0oo0000(o0o0000 owner, o00O00o0 parent) {
        super(parent);
        this.owner = owner;
    }

    @Override // com.google.android.gms.measurement.internal.OooOo_2
    public final void OooO0Oo() {
        o0o0000.access$3600(this.owner);
    }
}
