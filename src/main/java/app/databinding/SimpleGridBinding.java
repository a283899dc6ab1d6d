/*
 * Binds a RelativeLayout with one horizontal item grid and one text view. inflate builds the
 * layout from MiscIds.simpleGridLayout, and bind checks it, throwing a NullPointerException that
 * names the first child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.MiscIds;

public final class SimpleGridBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalGridView itemGrid;

  /**
   * Found under LayoutIds.headerTextId, the same constant HeaderGridBinding uses for headerText.
   */
  @NonNull
  public final TextView emptyText;

  private SimpleGridBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalGridView itemGrid, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.itemGrid = itemGrid;
    this.emptyText = emptyText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the returned view is the grid layout's own
    // root.
    View root = inflater.inflate(MiscIds.simpleGridLayout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If both children are missing, the message names LayoutIds.simpleGridId, because the grid is
    // checked first.
    missingId: {
      id = LayoutIds.simpleGridId;
      HorizontalGridView itemGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemGrid == null) {
        break missingId;
      }

      id = LayoutIds.headerTextId;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast requires a RelativeLayout root.
      return new SimpleGridBinding((RelativeLayout) rootView, itemGrid, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
