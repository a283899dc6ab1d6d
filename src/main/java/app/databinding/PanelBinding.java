/*
 * Binds the panel layout's RelativeLayout root to six children: title and subtitle texts, a header
 * RelativeLayout, label and value texts, and a vertical grid. inflate builds the tree from
 * MiscIds.panel and passes it to bind. bind checks each LayoutIds constant in that order and
 * throws a NullPointerException naming the first one it cannot find. Callers reach the views
 * through the public final fields and the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class PanelBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * A RelativeLayout found by ID like the text views. bind does not check which views it contains.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final VerticalGridView verticalGrid;

  private PanelBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RelativeLayout headerLayout,
      @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull VerticalGridView verticalGrid) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.verticalGrid = verticalGrid;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(MiscIds.panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id still holding the ID just tried, so the
    // exception after the block names exactly that view.
    missingId: {
      id = LayoutIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = LayoutIds.headerLayout;
      // Like every lookup here, this searches under rootView. It does not limit the search to the
      // header's subtree.
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = LayoutIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = LayoutIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = LayoutIds.verticalGrid;
      VerticalGridView verticalGrid = ViewBindings.findChildViewById(rootView, id);
      if (verticalGrid == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast requires the layout's root
      // to be a RelativeLayout.
      return new PanelBinding((RelativeLayout) rootView, titleText, subtitleText, headerLayout,
          labelText, valueText, verticalGrid);
    }
    // Resolves the stored ID to its resource name so the message identifies the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
