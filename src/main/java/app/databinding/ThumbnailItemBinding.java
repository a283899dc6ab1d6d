/*
 * Binds the thumbnailItem layout to two rounded images, a badge, a caption and a content layout.
 * inflate creates the root without attaching it, adds it to the parent only on request, then hands
 * it to bind. bind finds four children by id in order. It does not search for the content layout;
 * the root view fills that role, so contentLayout and rootView always hold the same object.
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

public final class ThumbnailItemBinding {
    @NonNull
    public final TextView captionText;
    /**
     * Same object as rootView; it is never looked up among the children.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RoundedImageView thumbnailImage1;
    @NonNull
    public final RoundedImageView thumbnailImage2;

    private ThumbnailItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull RoundedImageView roundedImageView, @NonNull ImageView imageView, @NonNull RoundedImageView roundedImageView2, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.thumbnailImage1 = roundedImageView;
        this.badgeImage = imageView;
        this.thumbnailImage2 = roundedImageView2;
        this.contentLayout = relativeLayout2;
        this.captionText = textView;
    }

    /**
     * The lookups run imageOne into thumbnailImage1, badgeImage, imageThree into thumbnailImage2,
     * then subtitleText into captionText. The root is cast before the caption lookup, so a root of
     * another type throws ClassCastException at that point, before the caption is searched.
     * Example: with all three images found but subtitleText absent, i is subtitleText and the
     * message names it.
     */
    @NonNull
    public static ThumbnailItemBinding bind(@NonNull View view) {
        int i = LayoutIds.imageOne;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, i);
        if (roundedImageView != null) {
            i = LayoutIds.badgeImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = LayoutIds.imageThree;
                RoundedImageView roundedImageView2 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                if (roundedImageView2 != null) {
                    // the root view itself is also the content layout
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = LayoutIds.subtitleText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // relativeLayout is passed twice, once as the root and once as the content
                        // layout.
                        return new ThumbnailItemBinding(relativeLayout, roundedImageView, imageView, roundedImageView2, relativeLayout, textView);
                    }
                }
            }
        }
        // i holds the id of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Delegates with a null parent and no attach, so the root's layout params from the layout file
     * are not applied.
     */
    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. The layout root, not the parent, is passed to
     * bind.
     */
    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(MiscIds.thumbnailItem, viewGroup, false);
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
