/*
 * Binds the largest layout here: a RelativeLayout holding a background video view, a content grid,
 * a logo, four image buttons, Bluetooth and network state views, top and bottom panels, date and
 * clock texts, a shadow view and a view stub. inflate builds MiscIds.homeLayout2 and passes the
 * tree to bind. bind checks all fifteen children in a fixed order and constructs the binding only
 * when each one is present; the first absent child aborts the call with its resource name. The
 * fields are final, so if a child view is later replaced in the tree, this binding still points to
 * the old view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import com.github.draralor.widget.BackgroundVideoView;
import com.github.draralor.widget.BluetoothStateView;
import com.github.draralor.widget.DateTextView;
import com.github.draralor.widget.ImageViewButton;
import com.github.draralor.widget.NetworkStateView;
import com.github.draralor.widget.TransparentShadowView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

public final class HomeLayoutBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackgroundVideoView backgroundVideo;

  @NonNull
  public final HorizontalGridView contentGrid;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final ImageViewButton appsButton;

  @NonNull
  public final ImageViewButton settingsButton;

  @NonNull
  public final ImageViewButton mediaButton;

  @NonNull
  public final ImageViewButton exitButton;

  @NonNull
  public final BluetoothStateView bluetoothState;

  @NonNull
  public final NetworkStateView networkState;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final DateTextView dateText;

  @NonNull
  public final TextView clockText;

  @NonNull
  public final TransparentShadowView shadowView;

  /**
   * Held as the ViewStub itself. Once the stub is inflated it is removed from the tree, and this
   * field keeps pointing to the stub rather than to the inflated view.
   */
  @NonNull
  public final ViewStub stubView;

  /**
   * Parameter order mirrors the field list and the lookup order in bind. Many parameters share the
   * type ImageViewButton or RelativeLayout, so swapping two of them at the call site would still
   * compile.
   */
  private HomeLayoutBinding2(@NonNull RelativeLayout rootView,
      @NonNull BackgroundVideoView backgroundVideo, @NonNull HorizontalGridView contentGrid,
      @NonNull AppCompatImageView logoImage, @NonNull ImageViewButton appsButton,
      @NonNull ImageViewButton settingsButton, @NonNull ImageViewButton mediaButton,
      @NonNull ImageViewButton exitButton, @NonNull BluetoothStateView bluetoothState,
      @NonNull NetworkStateView networkState, @NonNull RelativeLayout topPanel,
      @NonNull RelativeLayout bottomPanel, @NonNull DateTextView dateText,
      @NonNull TextView clockText, @NonNull TransparentShadowView shadowView,
      @NonNull ViewStub stubView) {
    this.rootView = rootView;
    this.backgroundVideo = backgroundVideo;
    this.contentGrid = contentGrid;
    this.logoImage = logoImage;
    this.appsButton = appsButton;
    this.settingsButton = settingsButton;
    this.mediaButton = mediaButton;
    this.exitButton = exitButton;
    this.bluetoothState = bluetoothState;
    this.networkState = networkState;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.dateText = dateText;
    this.clockText = clockText;
    this.shadowView = shadowView;
    this.stubView = stubView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens in the next
    // step so that bind sees the layout root.
    View root = inflater.inflate(MiscIds.homeLayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent the message names the
      // earliest one. For example, if both the apps and exit buttons are missing, the message
      // names LayoutIds.appsId because its check comes first.
      id = LayoutIds.backgroundVideoId;
      BackgroundVideoView backgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideo == null) {
        break missingId;
      }

      // LayoutIds.gridId is shared with other layouts in this package, but the search covers only
      // this root.
      id = LayoutIds.gridId;
      HorizontalGridView contentGrid = ViewBindings.findChildViewById(rootView, id);
      if (contentGrid == null) {
        break missingId;
      }

      id = LayoutIds.logoId;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The four buttons are all ImageViewButton and differ only by id, so the id constant alone
      // decides which field each view lands in.
      id = LayoutIds.appsId;
      ImageViewButton appsButton = ViewBindings.findChildViewById(rootView, id);
      if (appsButton == null) {
        break missingId;
      }

      id = LayoutIds.settingsId;
      ImageViewButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = LayoutIds.mediaId;
      ImageViewButton mediaButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaButton == null) {
        break missingId;
      }

      id = LayoutIds.exitId;
      ImageViewButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = LayoutIds.bluetoothId;
      BluetoothStateView bluetoothState = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothState == null) {
        break missingId;
      }

      id = LayoutIds.networkId;
      NetworkStateView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = LayoutIds.topPanelId;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = LayoutIds.bottomPanelId;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = LayoutIds.dateId;
      DateTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = LayoutIds.clockId;
      TextView clockText = ViewBindings.findChildViewById(rootView, id);
      if (clockText == null) {
        break missingId;
      }

      id = LayoutIds.shadowId;
      TransparentShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree. Binding a tree whose stub has
      // already been inflated fails here, with the stub's id in the message.
      id = LayoutIds.stubId;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded at this point. The root must be a RelativeLayout for
      // the cast to pass.
      return new HomeLayoutBinding2((RelativeLayout) rootView, backgroundVideo, contentGrid,
          logoImage, appsButton, settingsButton, mediaButton, exitButton, bluetoothState,
          networkState, topPanel, bottomPanel, dateText, clockText, shadowView, stubView);
    }
    // If the id has no entry in the root's resources, getResourceName throws
    // Resources.NotFoundException instead of producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
