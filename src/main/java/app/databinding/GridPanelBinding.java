/*
 * Wraps an inflated grid-panel layout whose root is a LinearLayout and holds typed references to
 * its two horizontal grids and three text views. Either inflate overload builds the view tree from
 * MiscIds.gridPanelLayout and passes it to bind. bind resolves every child by its LayoutIds
 * constant and only then constructs the immutable binding. If any child is missing, bind throws
 * before an instance exists. Callers put getRoot() on screen and reach the children through the
 * public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.MiscIds;

public final class GridPanelBinding {
  /**
   * Root of the inflated tree, kept private so callers reach it only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalGridView primaryGrid;

  @NonNull
  public final HorizontalGridView secondaryGrid;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Private so instances come only from bind, which passes in children it has already found below
   * rootView and checked for null.
   */
  private GridPanelBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalGridView primaryGrid, @NonNull HorizontalGridView secondaryGrid,
      @NonNull TextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.primaryGrid = primaryGrid;
    this.secondaryGrid = secondaryGrid;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own layout_ attributes are not turned into layout params, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater uses it only to build layout
    // params. The attaching is done by hand below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(MiscIds.gridPanelLayout, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = LayoutIds.primaryGridId;
      HorizontalGridView primaryGrid = ViewBindings.findChildViewById(rootView, id);
      if (primaryGrid == null) {
        break missingId;
      }

      id = LayoutIds.secondaryGridId;
      HorizontalGridView secondaryGrid = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGrid == null) {
        break missingId;
      }

      id = LayoutIds.gridTitleId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.subtitleId;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = LayoutIds.footerId;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast runs only after all five children are found. A root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new GridPanelBinding((LinearLayout) rootView, primaryGrid, secondaryGrid, titleText,
          subtitleText, footerText);
    }
    // id still holds the constant whose lookup failed. For example, when secondaryGrid is absent
    // it is LayoutIds.secondaryGridId, and getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
