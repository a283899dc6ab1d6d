/*
 * Binds the language_list_item layout: an icon, a text container, a title and a divider, all
 * children of a RelativeLayout root. inflate always inflates without attaching, adds the view to
 * the parent only on request, then passes it to bind. bind looks up the four children in turn and
 * throws on the first one missing.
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

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class ListItemBinding2 {
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout textLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Only reached through bind, which has already checked every argument for null.
     */
    private ListItemBinding2(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull View view) {
        this.rootView = relativeLayout;
        this.iconImage = imageView;
        this.textLayout = relativeLayout2;
        this.titleText = textView;
        this.dividerView = view;
    }

    /**
     * The lookups run iconImage, textLayout, listTitleText, dividerView, and the title text comes
     * from the listTitleText id. The divider is kept as a plain View, so any view type under that
     * id is accepted, while the other three are cast and throw ClassCastException on a mismatch.
     * Example: with textLayout absent, the chain stops at the second step and the message names
     * textLayout.
     */
    @NonNull
    public static ListItemBinding2 bind(@NonNull View view) {
        int i = LayoutIds.iconImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = LayoutIds.textLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = LayoutIds.listTitleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = LayoutIds.dividerView;
                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById != null) {
                        return new ListItemBinding2((RelativeLayout) view, imageView, relativeLayout, textView, findChildViewById);
                    }
                }
            }
        }
        // i holds the id of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same as passing a null parent and false, so the root gets no parent layout params and stays
     * unattached.
     */
    @NonNull
    public static ListItemBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. attachToRoot is false so bind receives the
     * inflated root.
     */
    @NonNull
    public static ListItemBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(MiscIds.language_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
