/*
 * Binds a LinearLayout row whose single text child is found by the titleLabel id. With only one
 * lookup, bind uses a plain null check in place of a labeled block. inflate builds the view from
 * MiscIds.linearTitle and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class LinearTitleBinding {
  private final LinearLayout rootView;

  public final TextView title;

  private LinearTitleBinding(LinearLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LinearTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params without attaching it. Attaching happens
    // below, and only when asked.
    View root = inflater.inflate(MiscIds.linearTitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearTitleBinding bind(View rootView) {
    // The titleLabel id is used here, unlike TitleBinding, which looks up its text by titleView.
    int id = LayoutIds.titleLabel;
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LinearTitleBinding((LinearLayout) rootView, title);
  }
}
