/*
 * Binds the childPhotoGrid layout, whose RelativeLayout root holds four rounded images, a frame, a
 * custom content layout and a caption. inflate builds the root from MiscIds.childPhotoGrid without
 * attaching it, adds it to the parent only on request, and passes it to bind. bind walks seven id
 * lookups, each nested inside the success of the one before. It returns a binding only when all
 * seven are found; the first miss ends the walk and becomes a NullPointerException carrying that
 * id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.draralor.widget.AppViewRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for the childPhotoGrid layout. Fields are named by role, while the ids looked
 * up are imageOne to imageFour, frameLayout, contentLayout and captionText.
 */
public final class PhotoGridBinding {
    @NonNull
    public final AppViewRelativeLayout contentLayout;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final FrameLayout photoFrame;
    @NonNull
    public final RoundedImageView photoImage1;
    @NonNull
    public final RoundedImageView photoImage2;
    @NonNull
    public final RoundedImageView photoImage3;
    @NonNull
    public final RoundedImageView photoImage4;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Arguments arrive in the order bind finds them; the four images share one type, so their
     * position alone decides which of photoImage1 to photoImage4 each becomes.
     */
    private PhotoGridBinding(@NonNull RelativeLayout relativeLayout, @NonNull RoundedImageView roundedImageView, @NonNull RoundedImageView roundedImageView2, @NonNull RoundedImageView roundedImageView3, @NonNull RoundedImageView roundedImageView4, @NonNull FrameLayout frameLayout, @NonNull AppViewRelativeLayout appViewRelativeLayout, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.photoImage1 = roundedImageView;
        this.photoImage2 = roundedImageView2;
        this.photoImage3 = roundedImageView3;
        this.photoImage4 = roundedImageView4;
        this.photoFrame = frameLayout;
        this.contentLayout = appViewRelativeLayout;
        this.captionText = appCompatTextView;
    }

    /**
     * Each cast follows the declared type: the content layout must be an AppViewRelativeLayout and
     * the caption an AppCompatTextView, or a ClassCastException is thrown instead of the
     * missing-view exception. Example: a layout with imageOne to imageFour and frameLayout but no
     * contentLayout leaves i at contentLayout, so the message names it and captionText is never
     * searched.
     */
    @NonNull
    public static PhotoGridBinding bind(@NonNull View view) {
        int i = LayoutIds.imageOne;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, i);
        if (roundedImageView != null) {
            i = LayoutIds.imageTwo;
            RoundedImageView roundedImageView2 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
            if (roundedImageView2 != null) {
                i = LayoutIds.imageThree;
                RoundedImageView roundedImageView3 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                if (roundedImageView3 != null) {
                    i = LayoutIds.imageFour;
                    RoundedImageView roundedImageView4 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                    if (roundedImageView4 != null) {
                        i = LayoutIds.frameLayout;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = LayoutIds.contentLayout;
                            AppViewRelativeLayout appViewRelativeLayout = (AppViewRelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (appViewRelativeLayout != null) {
                                i = LayoutIds.captionText;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView != null) {
                                    // The root is cast only after all seven children are found, so
                                    // a root that is not a RelativeLayout fails here with
                                    // ClassCastException.
                                    return new PhotoGridBinding((RelativeLayout) view, roundedImageView, roundedImageView2, roundedImageView3, roundedImageView4, frameLayout, appViewRelativeLayout, appCompatTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * A null parent means the root's own layout params from the layout file are dropped, and the
     * caller must attach the view itself.
     */
    @NonNull
    public static PhotoGridBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. bind always receives the inflated root, because
     * attachToRoot is false.
     */
    @NonNull
    public static PhotoGridBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(MiscIds.childPhotoGrid, viewGroup, false);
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
