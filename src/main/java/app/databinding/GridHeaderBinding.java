/*
 * Binds the grid header layout, which is a RelativeLayout root holding a header text view and a
 * Leanback horizontal grid. Both inflate overloads use MiscIds.gridHeader and end in bind. bind
 * resolves the text id first and then the grid id, so when both views are absent the error names
 * only the text id. A bind that succeeds returns a binding whose two public fields are non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.leanback.widget.HorizontalGridView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class GridHeaderBinding {
  private final RelativeLayout rootView;

  public final AppCompatTextView headerTitle;

  public final HorizontalGridView gridView;

  private GridHeaderBinding(RelativeLayout rootView,
      AppCompatTextView headerTitle, HorizontalGridView gridView) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.gridView = gridView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GridHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GridHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params. The view is attached only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(MiscIds.gridHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GridHeaderBinding bind(View rootView) {
    int id;
    // A missing view leaves the block with its id set for the error message.
    missingId: {
      id = LayoutIds.text;
      // The header title uses the shared text id, which GridSectionBinding and LinearImageBinding
      // also use for their own text views.
      AppCompatTextView headerTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = LayoutIds.gridView;
      HorizontalGridView gridView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new GridHeaderBinding((RelativeLayout) rootView, headerTitle, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
