/*
 * Binds a menu_panel layout whose RelativeLayout root holds three LinearLayout sections, four
 * numbered labels, an action label, a footer text and a vertical grid. bind looks up the ten
 * children in a fixed order and builds the binding only if each is found; the first missing one
 * aborts with an exception that names its resource. inflate produces the tree from
 * MiscIds.menu_panel and passes its root to bind, so both routes share the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.leanback.widget.VerticalGridView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class MenuPanelBinding {
    private final RelativeLayout rootView;

    /**
     * Looked up with LayoutIds.action_text, the same ID AddPhotoBinding uses for its actionText.
     */
    public final AppCompatTextView actionLabel;

    public final TextView footerText;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final VerticalGridView listView;

    public final LinearLayout sectionOne;

    public final LinearLayout sectionThree;

    public final LinearLayout sectionTwo;

    /**
     * Parameter order follows bind's lookup order (sections, labels, action, footer, list), not
     * field order. label1 to label4 and footerText are all TextView, so a swapped argument
     * compiles and silently wires the wrong view.
     */
    private MenuPanelBinding(RelativeLayout rootView, LinearLayout sectionOne,
            LinearLayout sectionTwo, LinearLayout sectionThree, TextView label1,
            TextView label2, TextView label3, TextView label4,
            AppCompatTextView actionLabel, TextView footerText,
            VerticalGridView listView) {
        this.rootView = rootView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.actionLabel = actionLabel;
        this.footerText = footerText;
        this.listView = listView;
    }

    public static MenuPanelBinding bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // Each lookup assigns id first, so a break leaves id naming the view that failed. For
        // example, if all three sections and label_1 exist but label_2 does not, the message names
        // label_2 and label_3 onward are never searched.
        missingId: {
            id = LayoutIds.section_one;
            LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = LayoutIds.section_two;
            LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = LayoutIds.section_three;
            LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            id = LayoutIds.label_1;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = LayoutIds.label_2;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = LayoutIds.label_3;
            TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = LayoutIds.label_4;
            TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = LayoutIds.action_text;
            AppCompatTextView actionLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionLabel == null) {
                break missingId;
            }

            id = LayoutIds.footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = LayoutIds.list_view;
            VerticalGridView listView = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The root cast needs a RelativeLayout; any other root type fails here with
            // ClassCastException, after every child was found.
            return new MenuPanelBinding((RelativeLayout) rootView, sectionOne, sectionTwo, sectionThree, label1,
                    label2, label3, label4, actionLabel, footerText, listView);
        }
        // Resources.getResourceName gives the package:type/entry form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MenuPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MenuPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the return value this layout's root rather
        // than the parent, which bind needs. The explicit addView then attaches it, which requires
        // a non-null parent.
        View root = inflater.inflate(MiscIds.menu_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
