/*
 * Binds a photo grid cell whose root is a PhotoRelativeLayout holding four image views and a text
 * label. inflate builds the cell from MiscIds.photoGrid and then calls bind. bind resolves five
 * ids in a fixed order and throws a NullPointerException naming the first absent one. The private
 * constructor stores the found views in final fields, so the binding never changes after it is
 * built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.draralor.widget.PhotoRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class PhotoGridBinding2 {
  private final PhotoRelativeLayout rootView;

  public final ImageView image;

  public final RoundedImageView photo;

  public final ImageView badge;

  public final ImageView overlay;

  public final TextView label;

  private PhotoGridBinding2(PhotoRelativeLayout rootView, ImageView image,
      RoundedImageView photo, ImageView badge, ImageView overlay,
      TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.photo = photo;
    this.badge = badge;
    this.overlay = overlay;
    this.label = label;
  }

  public PhotoRelativeLayout getRoot() {
    return rootView;
  }

  public static PhotoGridBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoGridBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives layout params during inflation. Attaching is a separate step that
    // requires a non-null parent.
    View root = inflater.inflate(MiscIds.photoGrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoGridBinding2 bind(View rootView) {
    int id;
    // A missing view leaves the block with its id set for the error message.
    missingId: {
      id = LayoutIds.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = LayoutIds.photo;
      RoundedImageView photo = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = LayoutIds.photoIcon;
      // The badge field is bound to the photoIcon id, and the overlay field just below to the
      // badge id. So the field named badge here is not the view with the badge id.
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = LayoutIds.badge;
      ImageView overlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = LayoutIds.caption;
      // label is found by the caption id, the same id PhotoTextBinding uses for its caption.
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a PhotoRelativeLayout; a plain RelativeLayout root would throw
      // ClassCastException.
      return new PhotoGridBinding2((PhotoRelativeLayout) rootView, image, photo, badge, overlay,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
