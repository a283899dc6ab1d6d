/*
 * Binds a grid_text layout: a RelativeLayout root holding a horizontal grid and a title text view.
 * inflate creates the views from MiscIds.grid_text, and bind checks both children by ID, throwing
 * if either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class GridTextBinding {
    private final RelativeLayout rootView;

    public final HorizontalGridView gridView;

    public final TextView textView;

    private GridTextBinding(RelativeLayout rootView, HorizontalGridView gridView,
            TextView textView) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.textView = textView;
    }

    public static GridTextBinding bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // id holds the ID being looked up when a break happens, so the error below names item_grid
        // if the grid is absent, or title_text if only the text is absent.
        missingId: {
            id = LayoutIds.item_grid;
            HorizontalGridView gridView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            // title_text is the same ID constant SettingsBinding looks up for its title.
            id = LayoutIds.title_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new GridTextBinding((RelativeLayout) rootView, gridView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GridTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is this layout's root. It is
        // then added to parent by hand when requested, which needs a non-null parent.
        View root = inflater.inflate(MiscIds.grid_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
