/*
 * Binds the profileHeader layout to typed references for two rounded images, a badge, two text
 * views and an info layout. inflate creates the root without attaching it, adds it to the parent
 * only on request, and hands it to bind. bind looks up the images and texts by id in a fixed
 * order, but does not search for the info layout: the root fills both rootView and infoLayout, so
 * the two fields always refer to the same object.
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

import com.makeramen.roundedimageview.RoundedImageView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding {
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RoundedImageView coverImage;
    /**
     * Same object as rootView, so a change made through either field affects one view.
     */
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView subtitleText;

    private ProfileHeaderBinding(@NonNull RelativeLayout relativeLayout, @NonNull RoundedImageView roundedImageView, @NonNull ImageView imageView, @NonNull RoundedImageView roundedImageView2, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.avatarImage = roundedImageView;
        this.badgeImage = imageView;
        this.coverImage = roundedImageView2;
        this.infoLayout = relativeLayout2;
        this.nameText = textView;
        this.subtitleText = textView2;
    }

    /**
     * The lookups run imageOne into avatarImage, badgeImage, imageThree into coverImage, then
     * nameText and subtitleText. The root cast happens after the third lookup, so a root that is
     * not a RelativeLayout throws ClassCastException there, before the text views are searched.
     * Example: with nameText present but subtitleText missing, i is subtitleText when the chain
     * falls through and the exception names it.
     */
    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View view) {
        int i = LayoutIds.imageOne;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, i);
        if (roundedImageView != null) {
            i = LayoutIds.badgeImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = LayoutIds.imageThree;
                RoundedImageView roundedImageView2 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                if (roundedImageView2 != null) {
                    // the root view itself is also the info layout
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = LayoutIds.nameText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = LayoutIds.subtitleText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // relativeLayout is passed twice, once as the root and once as the
                            // info layout.
                            return new ProfileHeaderBinding(relativeLayout, roundedImageView, imageView, roundedImageView2, relativeLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Delegates with a null parent and no attach, so the root gets no parent layout params.
     */
    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. attachToRoot is false so bind gets the inflated
     * root.
     */
    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(MiscIds.profileHeader, viewGroup, false);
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
