/*
 * Binds the settingsMain layout, a RelativeLayout root holding ten SettingItemView rows and a
 * title text. inflate creates the root from MiscIds.settingsMain without attaching it, adds it to
 * the given parent only on request, and passes it to bind. bind finds the eleven children by id in
 * a strict sequence, each lookup nested inside the success of the one before, so a binding exists
 * only when every row and the title are present. A missing view ends the chain, and the exception
 * names the id being searched at that point.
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

public final class SettingsMainBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final SettingItemView settingItem1;
    /**
     * settingItem10 sits between settingItem1 and settingItem2 among the fields, but bind and the
     * constructor fill it tenth, from the settingItem10 id.
     */
    @NonNull
    public final SettingItemView settingItem10;
    @NonNull
    public final SettingItemView settingItem2;
    @NonNull
    public final SettingItemView settingItem3;
    @NonNull
    public final SettingItemView settingItem4;
    @NonNull
    public final SettingItemView settingItem5;
    @NonNull
    public final SettingItemView settingItem6;
    @NonNull
    public final SettingItemView settingItem7;
    @NonNull
    public final SettingItemView settingItem8;
    @NonNull
    public final SettingItemView settingItem9;
    /**
     * Filled from the titleText id, which is looked up only after all ten rows were found.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Parameters run in lookup order, rows one to ten and then the title. All ten rows share one
     * type, so a type check cannot catch an argument in the wrong slot; position alone maps
     * settingItemViewN to settingItemN.
     */
    private SettingsMainBinding(@NonNull RelativeLayout relativeLayout, @NonNull SettingItemView settingItemView, @NonNull SettingItemView settingItemView2, @NonNull SettingItemView settingItemView3, @NonNull SettingItemView settingItemView4, @NonNull SettingItemView settingItemView5, @NonNull SettingItemView settingItemView6, @NonNull SettingItemView settingItemView7, @NonNull SettingItemView settingItemView8, @NonNull SettingItemView settingItemView9, @NonNull SettingItemView settingItemView10, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.settingItem1 = settingItemView;
        this.settingItem2 = settingItemView2;
        this.settingItem3 = settingItemView3;
        this.settingItem4 = settingItemView4;
        this.settingItem5 = settingItemView5;
        this.settingItem6 = settingItemView6;
        this.settingItem7 = settingItemView7;
        this.settingItem8 = settingItemView8;
        this.settingItem9 = settingItemView9;
        this.settingItem10 = settingItemView10;
        this.titleText = textView;
    }

    /**
     * Row ids settingItem1 to settingItem10 are searched in ascending order, then titleText. Each
     * find searches the root's children, and each cast throws ClassCastException if the matched
     * view has another type. Example: if rows one to seven are present and settingItem8 is
     * missing, the eighth check fails and i is still settingItem8; rows nine and ten and the title
     * are never searched, and the message names settingItem8.
     */
    @NonNull
    public static SettingsMainBinding bind(@NonNull View view) {
        int i = LayoutIds.settingItem1;
        SettingItemView settingItemView = (SettingItemView) ViewBindings.findChildViewById(view, i);
        if (settingItemView != null) {
            i = LayoutIds.settingItem2;
            SettingItemView settingItemView2 = (SettingItemView) ViewBindings.findChildViewById(view, i);
            if (settingItemView2 != null) {
                i = LayoutIds.settingItem3;
                SettingItemView settingItemView3 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                if (settingItemView3 != null) {
                    i = LayoutIds.settingItem4;
                    SettingItemView settingItemView4 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                    if (settingItemView4 != null) {
                        i = LayoutIds.settingItem5;
                        SettingItemView settingItemView5 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                        if (settingItemView5 != null) {
                            i = LayoutIds.settingItem6;
                            SettingItemView settingItemView6 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                            if (settingItemView6 != null) {
                                i = LayoutIds.settingItem7;
                                SettingItemView settingItemView7 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                                if (settingItemView7 != null) {
                                    i = LayoutIds.settingItem8;
                                    SettingItemView settingItemView8 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                                    if (settingItemView8 != null) {
                                        i = LayoutIds.settingItem9;
                                        SettingItemView settingItemView9 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                                        if (settingItemView9 != null) {
                                            i = LayoutIds.settingItem10;
                                            SettingItemView settingItemView10 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                                            if (settingItemView10 != null) {
                                                i = LayoutIds.titleText;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    // The root is cast to RelativeLayout only here, once
                                                    // all eleven children exist.
                                                    return new SettingsMainBinding((RelativeLayout) view, settingItemView, settingItemView2, settingItemView3, settingItemView4, settingItemView5, settingItemView6, settingItemView7, settingItemView8, settingItemView9, settingItemView10, textView);
                                                }
                                            }
                                        }
                                    }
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
     * Delegates with a null parent and no attach, so the root's layout params from the layout file
     * are not applied and the caller must place the view itself.
     */
    @NonNull
    public static SettingsMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, so bind receives the layout's own root rather than
     * the parent; viewGroup still supplies layout params. When attachToParent is true, viewGroup must be
     * non-null, or addView throws.
     */
    @NonNull
    public static SettingsMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(MiscIds.settingsMain, viewGroup, false);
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
