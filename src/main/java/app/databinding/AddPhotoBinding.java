/*
 * Wraps one inflated add_photo layout and keeps direct references to six required child views, so
 * callers use fields instead of repeated lookups. inflate builds the tree from MiscIds.add_photo
 * and hands its root to bind. bind finds each child by ID and creates the object only when every
 * one is present. bind can also be called on a tree inflated elsewhere, as long as its root is a
 * RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.widget.AddPhotoRelativeLayout;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class AddPhotoBinding {
    /**
     * Kept private and returned by getRoot; it is the same view passed to bind, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Looked up with LayoutIds.action_text, the same ID MenuPanelBinding uses for its actionLabel.
     */
    public final AppCompatTextView actionText;

    public final AddPhotoRelativeLayout addPhotoLayout;

    public final HorizontalGridView gridView;

    public final RelativeLayout contentLayout;

    public final ImageView imageView;

    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, not field order; rootView and contentLayout share a
     * type, so swapping them in the call still compiles and wires the wrong view.
     */
    private AddPhotoBinding(RelativeLayout rootView, HorizontalGridView gridView,
            ImageView imageView, AddPhotoRelativeLayout addPhotoLayout,
            RelativeLayout contentLayout, TextView titleText, AppCompatTextView actionText) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.imageView = imageView;
        this.addPhotoLayout = addPhotoLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    public static AddPhotoBinding bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // Each failed lookup breaks out with id still holding the ID just tried, so the code after
        // the block reports exactly that view. For example, if photo_grid is found but photo_image
        // is not, the message names photo_image and the later views are never searched.
        missingId: {
            id = LayoutIds.photo_grid;
            HorizontalGridView gridView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = LayoutIds.photo_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = LayoutIds.add_photo_layout;
            AddPhotoRelativeLayout addPhotoLayout = (AddPhotoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (addPhotoLayout == null) {
                break missingId;
            }

            id = LayoutIds.photo_content;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = LayoutIds.photo_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = LayoutIds.action_text;
            AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root cast throws ClassCastException
            // if the given view is not a RelativeLayout.
            return new AddPhotoBinding((RelativeLayout) rootView, gridView, imageView, addPhotoLayout, contentLayout,
                    titleText, actionText);
        }
        // getResourceName turns the integer ID into its package:type/entry name so the error is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AddPhotoBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static AddPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, because inflate with attach set to true would return the
        // parent rather than this layout's root, and bind needs the root. With attachToParent
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(MiscIds.add_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
