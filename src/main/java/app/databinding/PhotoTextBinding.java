/*
 * Binds a photo item whose PhotoRelativeLayout root holds a rounded photo, an icon and a caption.
 * inflate uses MiscIds.photoText and passes the new root to bind. bind resolves the photo,
 * photoIcon and caption ids in order, and the first missing view is named in a
 * NullPointerException. It uses the same three ids that PhotoGridBinding2 uses for its photo,
 * badge and label fields.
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

public final class PhotoTextBinding {
  private final PhotoRelativeLayout rootView;

  public final RoundedImageView photo;

  public final ImageView icon;

  public final TextView caption;

  private PhotoTextBinding(PhotoRelativeLayout rootView, RoundedImageView photo,
      ImageView icon, TextView caption) {
    this.rootView = rootView;
    this.photo = photo;
    this.icon = icon;
    this.caption = caption;
  }

  public PhotoRelativeLayout getRoot() {
    return rootView;
  }

  public static PhotoTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given. The view is added only if
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(MiscIds.photoText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoTextBinding bind(View rootView) {
    int id;
    // A missing view leaves the block with its id set for the error message.
    missingId: {
      id = LayoutIds.photo;
      RoundedImageView photo = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = LayoutIds.photoIcon;
      // The icon field reads the photoIcon id, and caption below reads the caption id.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = LayoutIds.caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root must be a PhotoRelativeLayout, or this cast throws ClassCastException after all
      // three lookups succeeded.
      return new PhotoTextBinding((PhotoRelativeLayout) rootView, photo, icon, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
