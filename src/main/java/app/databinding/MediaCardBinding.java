/*
 * Gives typed access to the eight child views of the media card, which sit under a RelativeLayout
 * root. The views are rounded images, a badge image, a frame, a container and a title. inflate
 * builds the card from MiscIds.mediaCard and hands the root to bind. bind resolves the ids in
 * constructor order and throws a NullPointerException naming the first one that returns null.
 * Later ids are then not checked at all.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.draralor.widget.AppViewRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class MediaCardBinding {
  private final RelativeLayout rootView;

  public final RoundedImageView cover;

  public final RoundedImageView thumbnail;

  public final ImageView badge;

  public final RoundedImageView poster;

  public final RoundedImageView banner;

  public final FrameLayout frame;

  public final AppViewRelativeLayout container;

  public final AppCompatTextView title;

  private MediaCardBinding(RelativeLayout rootView, RoundedImageView cover,
      RoundedImageView thumbnail, ImageView badge,
      RoundedImageView poster, RoundedImageView banner,
      FrameLayout frame, AppViewRelativeLayout container,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.poster = poster;
    this.banner = banner;
    this.frame = frame;
    this.container = container;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MediaCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MediaCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A given parent only contributes layout params. The view is attached only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(MiscIds.mediaCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaCardBinding bind(View rootView) {
    int id;
    // A missing view leaves the block with its id set for the error message.
    missingId: {
      // The lookups run cover, thumbnail, badge, poster, banner, frame, container, then title. If
      // both poster and title are missing, only the poster id is reported.
      id = LayoutIds.cover;
      RoundedImageView cover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = LayoutIds.thumbnail;
      RoundedImageView thumbnail = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = LayoutIds.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = LayoutIds.poster;
      RoundedImageView poster = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = LayoutIds.banner;
      RoundedImageView banner = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = LayoutIds.frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = LayoutIds.container;
      // A null result passes this cast. A view found under the container id that is not an
      // AppViewRelativeLayout throws ClassCastException instead of taking the missing-view path.
      AppViewRelativeLayout container =
          (AppViewRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = LayoutIds.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; its children's types were already enforced by
      // the casts above.
      return new MediaCardBinding((RelativeLayout) rootView, cover, thumbnail, badge, poster,
          banner, frame, container, title);
    }
    // id holds whichever lookup broke out of the block, so each failure reports exactly one
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
