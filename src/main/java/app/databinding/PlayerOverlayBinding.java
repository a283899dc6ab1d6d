/*
 * Binds an overlay layout rooted in a RelativeLayout that holds a control grid, a cover image, two
 * side icons, two image buttons, a network state view, an info panel, a date text and a plain
 * divider view. inflate produces MiscIds.playerOverlayLayout and passes it to bind. bind resolves
 * the ten children in a fixed order and constructs the binding only when every lookup succeeds.
 * Several children are found by id constants that HomeLayoutBinding2 also uses, so the two layouts
 * share view ids while this class gives the views its own field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import com.github.draralor.widget.DateTextView;
import com.github.draralor.widget.ImageViewButton;
import com.github.draralor.widget.NetworkStateView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

public final class PlayerOverlayBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalGridView controlGrid;

  /**
   * Found under LayoutIds.logoId.
   */
  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Found under LayoutIds.appsId, while nextButton below uses LayoutIds.exitId. Only the field
   * names, not the ids, tell the two buttons apart by role.
   */
  @NonNull
  public final ImageViewButton playButton;

  @NonNull
  public final ImageViewButton nextButton;

  @NonNull
  public final NetworkStateView networkState;

  /**
   * Found under LayoutIds.topPanelId.
   */
  @NonNull
  public final RelativeLayout infoPanel;

  @NonNull
  public final DateTextView dateText;

  /**
   * Typed as a plain View, so a view of any class under LayoutIds.shadowId satisfies the lookup.
   * For the other fields, a view of the wrong class fails with a ClassCastException at the
   * assignment from findChildViewById.
   */
  @NonNull
  public final View dividerView;

  private PlayerOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalGridView controlGrid, @NonNull AppCompatImageView coverImage,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull ImageViewButton playButton, @NonNull ImageViewButton nextButton,
      @NonNull NetworkStateView networkState, @NonNull RelativeLayout infoPanel,
      @NonNull DateTextView dateText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.controlGrid = controlGrid;
    this.coverImage = coverImage;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.networkState = networkState;
    this.infoPanel = infoPanel;
    this.dateText = dateText;
    this.dividerView = dividerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the overlay root itself, which is what bind
    // expects to cast.
    View root = inflater.inflate(MiscIds.playerOverlayLayout, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws, the root stays added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerOverlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = LayoutIds.gridId;
      HorizontalGridView controlGrid = ViewBindings.findChildViewById(rootView, id);
      if (controlGrid == null) {
        break missingId;
      }

      id = LayoutIds.logoId;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = LayoutIds.leftIconId;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = LayoutIds.rightIconId;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = LayoutIds.appsId;
      ImageViewButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = LayoutIds.exitId;
      ImageViewButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = LayoutIds.networkId;
      NetworkStateView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = LayoutIds.topPanelId;
      RelativeLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = LayoutIds.dateId;
      DateTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = LayoutIds.shadowId;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // All ten lookups have passed. A root that is not a RelativeLayout fails this cast.
      return new PlayerOverlayBinding((RelativeLayout) rootView, controlGrid, coverImage, leftIcon,
          rightIcon, playButton, nextButton, networkState, infoPanel, dateText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
