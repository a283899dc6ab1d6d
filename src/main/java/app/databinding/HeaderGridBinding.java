/*
 * Binds a RelativeLayout-rooted layout made of a horizontal header grid and one text view. inflate
 * builds MiscIds.headerGridLayout, optionally adds it to a parent, and passes the tree to bind.
 * bind finds both children and throws a NullPointerException naming the first one that is absent.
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

public final class HeaderGridBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to LayoutIds.gridId, which other bindings in this package also look up. Each search is
   * limited to the given root, so the shared id does not clash across layouts.
   */
  @NonNull
  public final HorizontalGridView headerGrid;

  @NonNull
  public final TextView headerText;

  private HeaderGridBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalGridView headerGrid, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerGrid = headerGrid;
    this.headerText = headerText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(MiscIds.headerGridLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = LayoutIds.gridId;
      HorizontalGridView headerGrid = ViewBindings.findChildViewById(rootView, id);
      if (headerGrid == null) {
        break missingId;
      }

      id = LayoutIds.headerTextId;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout root to be a
      // RelativeLayout.
      return new HeaderGridBinding((RelativeLayout) rootView, headerGrid, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
