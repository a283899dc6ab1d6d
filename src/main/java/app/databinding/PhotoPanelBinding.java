/*
 * Binds a photo panel rooted in a RelativeLayout: a horizontal photo grid, an image view, an
 * add-photo container, an empty-state panel and two text views. inflate creates
 * MiscIds.photoPanelLayout and passes it to bind. bind looks up the six children in order and
 * builds the binding only when all of them are present; otherwise it reports the first missing id
 * by name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import com.github.draralor.widget.AddPhotoRelativeLayout;

import app.ids.LayoutIds;
import app.ids.MiscIds;

public final class PhotoPanelBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalGridView photoGrid;

  /**
   * Bound to LayoutIds.iconId, the same constant VerticalGridBinding uses for its icon. Lookups
   * are confined to this root, so the two layouts do not interfere.
   */
  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final AddPhotoRelativeLayout addPhotoPanel;

  @NonNull
  public final RelativeLayout emptyPanel;

  @NonNull
  public final TextView titleText;

  /**
   * Bound to LayoutIds.titleId, not to the photo title id used for titleText. The two text fields
   * differ in both id and declared type.
   */
  @NonNull
  public final AppCompatTextView hintText;

  private PhotoPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalGridView photoGrid, @NonNull ImageView photoImage,
      @NonNull AddPhotoRelativeLayout addPhotoPanel, @NonNull RelativeLayout emptyPanel,
      @NonNull TextView titleText, @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.photoGrid = photoGrid;
    this.photoImage = photoImage;
    this.addPhotoPanel = addPhotoPanel;
    this.emptyPanel = emptyPanel;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and its own layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the panel root itself, which is what bind
    // casts to RelativeLayout.
    View root = inflater.inflate(MiscIds.photoPanelLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = LayoutIds.photoGridId;
      HorizontalGridView photoGrid = ViewBindings.findChildViewById(rootView, id);
      if (photoGrid == null) {
        break missingId;
      }

      id = LayoutIds.iconId;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = LayoutIds.addPhotoId;
      AddPhotoRelativeLayout addPhotoPanel = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoPanel == null) {
        break missingId;
      }

      id = LayoutIds.emptyPanelId;
      RelativeLayout emptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (emptyPanel == null) {
        break missingId;
      }

      id = LayoutIds.photoTitleId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.titleId;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a RelativeLayout or this cast
      // fails.
      return new PhotoPanelBinding((RelativeLayout) rootView, photoGrid, photoImage, addPhotoPanel,
          emptyPanel, titleText, hintText);
    }
    // For example, a layout that has everything except the empty panel stops at
    // LayoutIds.emptyPanelId, and that entry's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
