/*
 * Gives typed access to the six child views of the detail card layout and to its RelativeLayout
 * root, so callers reach them without repeated lookups. Either inflate overload builds the layout
 * from MiscIds.detailCard and passes the new root to bind. bind looks up each child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. All fields are
 * final and set once by the private constructor, so a binding refers to a single view tree for its
 * whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding {
  private final RelativeLayout rootView;

  public final ImageView cover;

  public final ImageView badge;

  public final RoundedImageView avatar;

  public final RelativeLayout infoLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  private DetailCardBinding(RelativeLayout rootView, ImageView cover,
      ImageView badge, RoundedImageView avatar,
      RelativeLayout infoLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.cover = cover;
    this.badge = badge;
    this.avatar = avatar;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  public static DetailCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching separate from inflating, while
    // a non-null parent still supplies layout params. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(MiscIds.detailCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailCardBinding bind(View rootView) {
    int id;
    // A missing view leaves the block with its id set for the error message.
    missingId: {
      id = LayoutIds.image;
      // Field names and ids differ here: cover is found by the image id, and titleText further
      // down by the caption id.
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = LayoutIds.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = LayoutIds.avatar;
      RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = LayoutIds.container;
      RelativeLayout infoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = LayoutIds.caption;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new DetailCardBinding((RelativeLayout) rootView, cover, badge, avatar, infoLayout,
          titleText, subtitleText);
    }
    // This line runs only after a break, so id holds the id of the lookup that failed. For
    // example, if the badge lookup returns null, the message names LayoutIds.badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
