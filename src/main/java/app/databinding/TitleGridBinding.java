/*
 * Binds a RelativeLayout holding a title text and a horizontal item grid. inflate creates
 * MiscIds.titleGridLayout and optionally adds it to a parent. bind resolves the title before the
 * grid and returns the binding only when both exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.MiscIds;

public final class TitleGridBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under LayoutIds.titleId, which PhotoPanelBinding also uses for its hint text.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final HorizontalGridView itemGrid;

  /**
   * The text comes before the grid here, matching the lookup order in bind.
   */
  private TitleGridBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull HorizontalGridView itemGrid) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.itemGrid = itemGrid;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the explicit addView below does the attaching.
    View root = inflater.inflate(MiscIds.titleGridLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = LayoutIds.titleId;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.itemGridId;
      HorizontalGridView itemGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemGrid == null) {
        break missingId;
      }

      // Both lookups have succeeded. A root that is not a RelativeLayout fails this cast.
      return new TitleGridBinding((RelativeLayout) rootView, titleText, itemGrid);
    }
    // For a tree without the item grid, id is LayoutIds.itemGridId at this point, because the
    // title lookup succeeded first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
