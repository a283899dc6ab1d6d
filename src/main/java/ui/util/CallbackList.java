package ui.util;

import java.util.ArrayList;

import collections.ListSearch;

final class CallbackList {
    private final ArrayList items = new ArrayList();
	
	public CallbackList() {
		
	}
	
    public final void failIfPresent() {
        // Only the last entry is checked; the method returns normally only when lastIndex is -1 or
        // less.
        int lastIndex = ListSearch.lastIndex(items);
		if (-1 < lastIndex) {
			// The last entry is cast and the call never completes normally.
			android.support.v4.media.OooO00o_2.OooO00o(items.get(lastIndex));
			throw null;
		}
	}
}
