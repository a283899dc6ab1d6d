/*
 * Binds a row with a LinearLayout root that holds two image views and a text label. inflate
 * creates the row from MiscIds.linearImage and always ends in bind. bind resolves the image,
 * rightIcon and text ids in that order and stops at the first missing view, reporting its resource
 * name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class LinearImageBinding {
  private final LinearLayout rootView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView label;

  private LinearImageBinding(LinearLayout rootView, ImageView leftIcon,
      ImageView rightIcon, TextView label) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LinearImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding manually lets a parent provide layout params without
    // attaching. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(MiscIds.linearImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearImageBinding bind(View rootView) {
    int id;
    // A missing view leaves the block with its id set for the error message.
    missingId: {
      id = LayoutIds.image;
      // leftIcon is found by the image id, the same id DetailCardBinding uses for its cover.
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = LayoutIds.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = LayoutIds.text;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This binding needs a LinearLayout root; a RelativeLayout root would throw
      // ClassCastException here.
      return new LinearImageBinding((LinearLayout) rootView, leftIcon, rightIcon, label);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
