/*
 * Binds the settingsAbout layout: five SettingItemView rows and a title text under a
 * RelativeLayout root. inflate builds the view from MiscIds.settingsAbout, adds it to a parent
 * only on request, and then calls bind, which finds the rows and the title by id one after
 * another. The binding is created only when all six lookups succeed; otherwise the id of the first
 * missing view is reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.jallalia.widget.SettingItemView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import androidx.viewbinding.ViewBindings;

public final class SettingsAboutBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final SettingItemView settingItem1;
    @NonNull
    public final SettingItemView settingItem2;
    @NonNull
    public final SettingItemView settingItem3;
    @NonNull
    public final SettingItemView settingItem4;
    @NonNull
    public final SettingItemView settingItem5;
    @NonNull
    public final TextView titleText;

    /**
     * Row n comes from the aboutSettingItemn id, so settingItem1 to settingItem5 keep bind's
     * lookup order; the rows share a type, so only argument position maps each one.
     */
    private SettingsAboutBinding(@NonNull RelativeLayout relativeLayout, @NonNull SettingItemView settingItemView, @NonNull SettingItemView settingItemView2, @NonNull SettingItemView settingItemView3, @NonNull SettingItemView settingItemView4, @NonNull SettingItemView settingItemView5, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.settingItem1 = settingItemView;
        this.settingItem2 = settingItemView2;
        this.settingItem3 = settingItemView3;
        this.settingItem4 = settingItemView4;
        this.settingItem5 = settingItemView5;
        this.titleText = textView;
    }

    /**
     * Six nested checks, each run only after the previous view was found. Each result is cast to
     * SettingItemView or TextView, so a view of another type under a matching id throws
     * ClassCastException. Example: if aboutSettingItem1 to aboutSettingItem4 exist but
     * aboutSettingItem5 does not, i holds aboutSettingItem5, the title is never looked up, and the
     * message names aboutSettingItem5.
     */
    @NonNull
    public static SettingsAboutBinding bind(@NonNull View view) {
        int i = LayoutIds.aboutSettingItem1;
        SettingItemView settingItemView = (SettingItemView) ViewBindings.findChildViewById(view, i);
        if (settingItemView != null) {
            i = LayoutIds.aboutSettingItem2;
            SettingItemView settingItemView2 = (SettingItemView) ViewBindings.findChildViewById(view, i);
            if (settingItemView2 != null) {
                i = LayoutIds.aboutSettingItem3;
                SettingItemView settingItemView3 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                if (settingItemView3 != null) {
                    i = LayoutIds.aboutSettingItem4;
                    SettingItemView settingItemView4 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                    if (settingItemView4 != null) {
                        i = LayoutIds.aboutSettingItem5;
                        SettingItemView settingItemView5 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                        if (settingItemView5 != null) {
                            i = LayoutIds.titleText;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                // The root is cast to RelativeLayout last, after every child has
                                // been found.
                                return new SettingsAboutBinding((RelativeLayout) view, settingItemView, settingItemView2, settingItemView3, settingItemView4, settingItemView5, textView);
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
     * Delegates with a null parent and no attach, so the root's layout params from the layout file
     * are not applied.
     */
    @NonNull
    public static SettingsAboutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false so bind gets the layout root, not the parent. The parent is added
     * to only when attachToParent is true, and must then be non-null.
     */
    @NonNull
    public static SettingsAboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(MiscIds.settingsAbout, viewGroup, false);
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
