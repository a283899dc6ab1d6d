/*
 * Binds a RelativeLayout item holding an icon, a second image and a label. contentLayout is not a
 * separate child: it is the root itself, so contentLayout and getRoot return the same object.
 * inflate uses MiscIds.relativeImage and then calls bind, which checks three ids in order and
 * reports the first missing one in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class RelativeImageBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final ImageView arrow;

  public final RelativeLayout contentLayout;

  public final TextView label;

  private RelativeImageBinding(RelativeLayout rootView, ImageView icon,
      ImageView arrow, RelativeLayout contentLayout, TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.arrow = arrow;
    this.contentLayout = contentLayout;
    this.label = label;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RelativeImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A parent here gives layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(MiscIds.relativeImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelativeImageBinding bind(View rootView) {
    int id;
    // A missing view leaves the block with its id set for the error message.
    missingId: {
      id = LayoutIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = LayoutIds.badge;
      // The arrow field is bound to the badge id, not to an id of its own.
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root itself serves as the content layout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = LayoutIds.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through contentLayout, so both fields
      // hold the same view.
      return new RelativeImageBinding((RelativeLayout) rootView, icon, arrow, contentLayout,
          label);
    }
    // Only the icon, badge and label lookups can reach this line, because contentLayout needs no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
