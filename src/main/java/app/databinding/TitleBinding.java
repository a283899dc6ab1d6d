/*
 * Binds a RelativeLayout item with one text child found by the titleView id. bind does a single
 * lookup and throws a NullPointerException with the resource name if it is missing. inflate builds
 * the view from MiscIds.titleItem first and then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class TitleBinding {
  private final RelativeLayout rootView;

  public final TextView title;

  private TitleBinding(RelativeLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(MiscIds.titleItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleBinding bind(View rootView) {
    // This uses titleView, not the titleLabel id that LinearTitleBinding uses.
    int id = LayoutIds.titleView;
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout; a LinearLayout root like LinearTitleBinding's throws
    // ClassCastException.
    return new TitleBinding((RelativeLayout) rootView, title);
  }
}
