/*
 * Wraps the root of the cardItem layout in typed references to its two rounded images, badge
 * image, content layout and title text. inflate builds the view from MiscIds.cardItem, adds it to
 * a parent only on request, and hands the root to bind. bind finds each child by id in a fixed
 * order and either returns a filled binding or throws, naming the first id it could not find. The
 * fields are final and set once in the private constructor, so a binding reflects the views
 * present when bind ran.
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

public final class CardItemBinding {
    @NonNull
    public final RoundedImageView cardImage1;
    @NonNull
    public final RoundedImageView cardImage2;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the lookup order in bind, not the field order; the two rounded images
     * share a type, so only their position decides which becomes cardImage1 and which cardImage2.
     */
    private CardItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull RoundedImageView roundedImageView, @NonNull ImageView imageView, @NonNull RoundedImageView roundedImageView2, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.cardImage1 = roundedImageView;
        this.badgeImage = imageView;
        this.cardImage2 = roundedImageView2;
        this.contentLayout = relativeLayout2;
        this.titleText = textView;
    }

    /**
     * The lookups run imageTwo, badgeImage, imageFive, contentLayout, subtitleText, and the
     * results land in cardImage1, badgeImage, cardImage2, contentLayout and titleText. Each cast
     * throws ClassCastException if the matched view has another type, and the last cast needs the
     * root itself to be a RelativeLayout. Example: if imageTwo and badgeImage are found but
     * imageFive is absent, i is left at imageFive and the exception names that id.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        int i = LayoutIds.imageTwo;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, i);
        if (roundedImageView != null) {
            i = LayoutIds.badgeImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = LayoutIds.imageFive;
                RoundedImageView roundedImageView2 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                if (roundedImageView2 != null) {
                    i = LayoutIds.contentLayout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = LayoutIds.subtitleText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            return new CardItemBinding((RelativeLayout) view, roundedImageView, imageView, roundedImageView2, relativeLayout, textView);
                        }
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
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. The view is never attached during inflation, so
     * bind sees the layout root.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(MiscIds.cardItem, viewGroup, false);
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
