/*
 * Gives typed access to the two children of the list item layout: a horizontal grid and its title
 * text. inflate creates the view tree from MiscIds.listItem, and bind looks up LayoutIds.listGrid
 * and then LayoutIds.gridTitle under it. If one is absent, bind throws with that ID's resource
 * name. The constructor is reachable only from bind.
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

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class ListItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalGridView gridView;

  @NonNull
  public final TextView titleText;

  private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull HorizontalGridView gridView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MiscIds.listItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the ID just tried, and that ID
    // is the one named in the exception.
    missingId: {
      id = LayoutIds.listGrid;
      HorizontalGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = LayoutIds.gridTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ListItemBinding((RelativeLayout) rootView, gridView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
