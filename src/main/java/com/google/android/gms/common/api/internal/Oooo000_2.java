/*
 * Runs a step that stores one value from zaaw.OooOOo0 on an object reached through the manager,
 * then asks each client in the list for its remote service using that value together with
 * zaaw.OooOOOO.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;

import java.util.ArrayList;

final class Oooo000_2
    extends o00O0O_2 {
    final private ArrayList clients;
    final zaaw OooO0oo;

    public Oooo000_2(zaaw manager1, ArrayList clients) {
        super(manager1, null);
        OooO0oo = manager1;
        this.clients = clients;
    }

    @Override
    public final void OooO00o() {
        // The value is stored before the loop, so every client is passed the same one.
        zaaw.OooOOO0(OooO0oo).OooOOo0.OooOOOo = zaaw.OooOOo0(OooO0oo);
        int i = clients.size();
        int j = 0;
        while (j < i) {
            Api.Client client = (Api.Client) clients.get(j);
            client.getRemoteService(zaaw.OooOOOO(OooO0oo), zaaw.OooOOO0(OooO0oo).OooOOo0.OooOOOo);
            j++;
        }
    }
}
