/*
 * Holds typed references to the fifteen child views of the home layout plus its RelativeLayout
 * root, so callers reach them without repeated lookups. inflate builds the view tree from
 * MiscIds.homeLayout and hands it to bind. bind finds each child by its LayoutIds constant and
 * throws an exception naming the first ID it cannot find. The constructor is private and called
 * only from bind, so a binding exists only when every view was found, and its fields never change
 * afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.widget.BackgroundVideoView;
import com.github.draralor.widget.BluetoothStateView;
import com.github.draralor.widget.DateTextView;
import com.github.draralor.widget.ImageViewButton;
import com.github.draralor.widget.NetworkStateView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class HomeLayoutBinding {
  /**
   * Root of the layout. bind casts the view it is given to RelativeLayout, so a root of any other
   * type fails with a ClassCastException once all lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackgroundVideoView backgroundVideo;

  /**
   * Looked up with LayoutIds.horizontalGrid, the same ID that TextGridBinding uses for its grid.
   */
  @NonNull
  public final HorizontalGridView gridView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final AppCompatImageView bottomImage;

  @NonNull
  public final ImageViewButton firstButton;

  @NonNull
  public final ImageViewButton secondButton;

  @NonNull
  public final ImageViewButton thirdButton;

  @NonNull
  public final ImageViewButton fourthButton;

  @NonNull
  public final BluetoothStateView bluetoothState;

  @NonNull
  public final NetworkStateView networkState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final DateTextView dateText;

  /**
   * Only stores the views that bind has already checked to be non-null. It does no lookups of its
   * own.
   */
  private HomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BackgroundVideoView backgroundVideo, @NonNull HorizontalGridView gridView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull AppCompatImageView topImage, @NonNull AppCompatImageView bottomImage,
      @NonNull ImageViewButton firstButton, @NonNull ImageViewButton secondButton,
      @NonNull ImageViewButton thirdButton, @NonNull ImageViewButton fourthButton,
      @NonNull BluetoothStateView bluetoothState, @NonNull NetworkStateView networkState,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout contentLayout,
      @NonNull DateTextView dateText) {
    this.rootView = rootView;
    this.backgroundVideo = backgroundVideo;
    this.gridView = gridView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.bluetoothState = bluetoothState;
    this.networkState = networkState;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
  }

  /**
   * Returns the exact view that was passed to bind, for use as a content view or as a child of
   * another container.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false so the parent can still supply layout
   * parameters. It then adds the root itself only when attachToParent is true, which needs a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MiscIds.homeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, from backgroundVideo first to dateText last,
   * and returns a binding only if every one is present.
   */
  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when a lookup returns null and the block is left, id still
    // holds the ID of the missing view.
    int id;
    // Leaving this labelled block with break skips the constructor call and falls through to the
    // error path after the block.
    missingId: {
      id = LayoutIds.backgroundVideo;
      // findChildViewById searches only the children of rootView, so views with the same IDs
      // elsewhere in the window are not matched.
      BackgroundVideoView backgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideo == null) {
        break missingId;
      }

      id = LayoutIds.horizontalGrid;
      HorizontalGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = LayoutIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = LayoutIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = LayoutIds.topImage;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = LayoutIds.bottomImage;
      AppCompatImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = LayoutIds.firstButton;
      ImageViewButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = LayoutIds.secondButton;
      ImageViewButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = LayoutIds.thirdButton;
      ImageViewButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = LayoutIds.fourthButton;
      ImageViewButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = LayoutIds.bluetoothState;
      BluetoothStateView bluetoothState = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothState == null) {
        break missingId;
      }

      id = LayoutIds.networkState;
      NetworkStateView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = LayoutIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = LayoutIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = LayoutIds.dateText;
      DateTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new HomeLayoutBinding((RelativeLayout) rootView, backgroundVideo, gridView, firstImage,
          secondImage, topImage, bottomImage, firstButton, secondButton, thirdButton, fourthButton,
          bluetoothState, networkState, progressBar, contentLayout, dateText);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view instead
    // of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
