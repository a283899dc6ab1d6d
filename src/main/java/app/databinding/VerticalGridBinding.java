/*
 * Binds a LinearLayout holding an icon, a title text, a description text and a vertical grid.
 * inflate creates MiscIds.verticalGridLayout and hands it to bind. bind resolves the four children
 * icon-first and constructs the binding only when all are found; otherwise it throws with the
 * first missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.MiscIds;

public final class VerticalGridBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * The only VerticalGridView among these bindings; the others hold HorizontalGridView.
   */
  @NonNull
  public final VerticalGridView verticalGrid;

  private VerticalGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView descText,
      @NonNull VerticalGridView verticalGrid) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descText = descText;
    this.verticalGrid = verticalGrid;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the LinearLayout root rather than the parent.
    View root = inflater.inflate(MiscIds.verticalGridLayout, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a failing bind leaves the root already inside the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // LayoutIds.iconId is also the id PhotoPanelBinding binds as its photo image. The search
      // stays within this root.
      id = LayoutIds.iconId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = LayoutIds.verticalTitleId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.descId;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = LayoutIds.verticalGridId;
      VerticalGridView verticalGrid = ViewBindings.findChildViewById(rootView, id);
      if (verticalGrid == null) {
        break missingId;
      }

      // Reached only after the grid lookup succeeds. The root must be a LinearLayout for this cast
      // to pass.
      return new VerticalGridBinding((LinearLayout) rootView, iconImage, titleText, descText,
          verticalGrid);
    }
    // id holds the constant that failed; for example, it is LayoutIds.descId when only the
    // description is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
