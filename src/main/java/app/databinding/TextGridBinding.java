/*
 * Exposes the text grid layout's horizontal grid and one text view, alongside its RelativeLayout
 * root. inflate builds the tree from MiscIds.textGrid, and bind finds LayoutIds.horizontalGrid and
 * then LayoutIds.gridTitle under that root. If either is missing, bind throws with the resource
 * name of whichever is missing first.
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
public final class TextGridBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalGridView gridView;

  /**
   * Found with LayoutIds.gridTitle, the same ID that ListItemBinding stores as titleText; only the
   * field name differs.
   */
  @NonNull
  public final TextView subtitleText;

  private TextGridBinding(@NonNull RelativeLayout rootView, @NonNull HorizontalGridView gridView,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it by an
    // explicit addView call.
    View root = inflater.inflate(MiscIds.textGrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LayoutIds.horizontalGrid;
      HorizontalGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = LayoutIds.gridTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Both lookups succeeded at this point. The cast means the layout's root must be a
      // RelativeLayout.
      return new TextGridBinding((RelativeLayout) rootView, gridView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
