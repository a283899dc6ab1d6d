/*
 * Binds a settings layout: a RelativeLayout root with twelve SettingItemView rows and a title
 * text. bind searches for the thirteen children by ID, setting_item_1 through setting_item_12 and
 * then title_text. It returns a binding only when all are found and otherwise throws, naming the
 * first missing ID. inflate creates the tree from MiscIds.settings and routes it through bind, and
 * getRoot returns that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jallalia.widget.SettingItemView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
    /**
     * Private so the root is reachable only through getRoot; it is the view given to bind.
     */
    private final RelativeLayout rootView;

    /**
     * Fields are declared in name-sorted order (settingItem10 before settingItem2), while the
     * constructor and bind use numeric order.
     */
    public final SettingItemView settingItem1;

    public final SettingItemView settingItem10;

    public final SettingItemView settingItem11;

    public final SettingItemView settingItem12;

    public final SettingItemView settingItem2;

    public final SettingItemView settingItem3;

    public final SettingItemView settingItem4;

    public final SettingItemView settingItem5;

    public final SettingItemView settingItem6;

    public final SettingItemView settingItem7;

    public final SettingItemView settingItem8;

    public final SettingItemView settingItem9;

    public final TextView titleText;

    /**
     * Twelve parameters share the SettingItemView type, so the compiler cannot catch a misordered
     * argument. bind passes them in numeric order 1 to 12, matching this signature, with titleText
     * last.
     */
    private SettingsBinding(RelativeLayout rootView, SettingItemView settingItem1,
            SettingItemView settingItem2, SettingItemView settingItem3,
            SettingItemView settingItem4, SettingItemView settingItem5,
            SettingItemView settingItem6, SettingItemView settingItem7,
            SettingItemView settingItem8, SettingItemView settingItem9,
            SettingItemView settingItem10, SettingItemView settingItem11,
            SettingItemView settingItem12, TextView titleText) {
        this.rootView = rootView;
        this.settingItem1 = settingItem1;
        this.settingItem2 = settingItem2;
        this.settingItem3 = settingItem3;
        this.settingItem4 = settingItem4;
        this.settingItem5 = settingItem5;
        this.settingItem6 = settingItem6;
        this.settingItem7 = settingItem7;
        this.settingItem8 = settingItem8;
        this.settingItem9 = settingItem9;
        this.settingItem10 = settingItem10;
        this.settingItem11 = settingItem11;
        this.settingItem12 = settingItem12;
        this.titleText = titleText;
    }

    public static SettingsBinding bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // id is updated before each lookup, so when a break leaves the block it still holds the ID
        // that failed. For example, if items 1 to 4 are present and setting_item_5 is absent, the
        // error names setting_item_5, and items 6 through 12 and the title are never looked up.
        missingId: {
            id = LayoutIds.setting_item_1;
            // If a view with this ID exists but is not a SettingItemView, the cast throws
            // ClassCastException rather than yielding null.
            SettingItemView settingItem1 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem1 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_2;
            SettingItemView settingItem2 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem2 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_3;
            SettingItemView settingItem3 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem3 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_4;
            SettingItemView settingItem4 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem4 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_5;
            SettingItemView settingItem5 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem5 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_6;
            SettingItemView settingItem6 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem6 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_7;
            SettingItemView settingItem7 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem7 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_8;
            SettingItemView settingItem8 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem8 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_9;
            SettingItemView settingItem9 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem9 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_10;
            SettingItemView settingItem10 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem10 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_11;
            SettingItemView settingItem11 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem11 == null) {
                break missingId;
            }

            id = LayoutIds.setting_item_12;
            SettingItemView settingItem12 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem12 == null) {
                break missingId;
            }

            // The title lookup comes last, so it is reported missing only once all twelve items
            // exist; it shares the title_text ID with GridTextBinding.
            id = LayoutIds.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; the root cast requires the passed
            // view to be a RelativeLayout.
            return new SettingsBinding((RelativeLayout) rootView, settingItem1, settingItem2, settingItem3,
                    settingItem4, settingItem5, settingItem6, settingItem7, settingItem8, settingItem9, settingItem10,
                    settingItem11, settingItem12, titleText);
        }
        // The numeric ID is turned into its package:type/entry name so the message identifies the
        // layout entry; an ID unknown to the resources would instead throw
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is built without a container's layout parameters and
        // left unattached.
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here so inflate returns the settings root, not the
        // parent. The root is added afterward only when asked, which then needs a non-null parent.
        View root = inflater.inflate(MiscIds.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
