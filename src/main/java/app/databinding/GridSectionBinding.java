/*
 * Binds the grid section layout: a RelativeLayout root with a title, a subtitle and a Leanback
 * horizontal grid. inflate builds the layout from MiscIds.gridSection and passes it to bind. bind
 * checks the three ids in order: sectionTitle, text, then sectionGrid. The first one that is
 * missing ends the lookup and is the only one named in the NullPointerException.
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

public final class GridSectionBinding {
  private final RelativeLayout rootView;

  public final AppCompatTextView sectionTitle;

  public final AppCompatTextView sectionSubtitle;

  public final HorizontalGridView gridView;

  private GridSectionBinding(RelativeLayout rootView,
      AppCompatTextView sectionTitle, AppCompatTextView sectionSubtitle,
      HorizontalGridView gridView) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
    this.sectionSubtitle = sectionSubtitle;
    this.gridView = gridView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GridSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GridSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A parent, when given, sets layout params only. Adding the view happens in the next step, and
    // that needs a non-null parent.
    View root = inflater.inflate(MiscIds.gridSection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GridSectionBinding bind(View rootView) {
    int id;
    // A missing view leaves the block with its id set for the error message.
    missingId: {
      id = LayoutIds.sectionTitle;
      AppCompatTextView sectionTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = LayoutIds.text;
      // The subtitle is found by the generic text id, while the title has its own sectionTitle id.
      AppCompatTextView sectionSubtitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = LayoutIds.sectionGrid;
      // This grid uses the sectionGrid id, not the gridView id that GridHeaderBinding uses.
      HorizontalGridView gridView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout throws ClassCastException for any other root type.
      return new GridSectionBinding((RelativeLayout) rootView, sectionTitle, sectionSubtitle,
          gridView);
    }
    // id still holds the last id tried. If the subtitle lookup returned null, the message names
    // LayoutIds.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
