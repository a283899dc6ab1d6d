/*
 * Shows focus-style choices as cards in a grid, offering each resource in three background styles,
 * so every cell position maps to a resource and a style. Tapping a card reports the resource name
 * and style name to the listener and moves a badge onto that card; cells after the first six are
 * held behind a premium check. The current choice lives in selectedResName and selectedStyle,
 * which survive view recycling and decide where the badge is drawn on each bind. selectedHolder
 * points at the cell whose badge must be hidden on the next pick.
 */
package com.github.draralor.function.focusSettingsManager;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;
import app.ids.ColorIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.theme.ResourceIdMaps;
import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.function.upgrade.UpgradeDialogs;

import java.util.List;

public class FocusSettingsAdapter extends RecyclerView.Adapter {
    
    private Activity activity;
    /**
     * Cell currently showing the badge, so the next pick can hide it without a rebind.
     */
    private FocusViewHolder selectedHolder;
    private OnFocusSelectedListener listener;
    private LayoutInflater inflater;
    private List items;
    /**
     * Together with selectedStyle, this identifies the chosen card; it stays null until
     * setDefaultFocus or a click sets it, and null matches no card.
     */
    private String selectedResName;
    private String selectedStyle;

    public FocusSettingsAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    // 焦点放大动画
    private void scaleUp(View view) {
        // Animates from the current scale, so a focus change mid-animation continues from wherever
        // the card is.
        view.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(1.25f)
                .scaleY(1.25f)
                .setDuration(300)
                .start();
    }

    // 失去焦点缩小动画
    private void scaleDown(View view) {
        view.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(300)
                .start();
    }

    
    @Override
    public int getItemCount() {
        // Three cells per resource: two resources give six cells, at positions 0 to 5.
        return items == null ? 0 : items.size() * 3;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FocusViewHolder viewHolder = (FocusViewHolder)holder;

        // 每个资源对应三种背景样式
        ResEntity res = (ResEntity) items.get(position / 3);
        int resId = ResourceIdMaps.getIconFocusId(res.resName);
        String styleName = "";
        // Example: position 7 uses resource 7 / 3 = 2 and style 7 % 3 = 1, the gold selector.
        if(position % 3 == 0){
            StateListDrawable bgDrawable = (StateListDrawable)activity.getDrawable(ViewIds.bg_selector_white_focus);
            viewHolder.getBinding().cardImage2.setBackground(bgDrawable);
            // This style string is sent to the listener and compared on later binds, so a default
            // given to setDefaultFocus must use the same string to get the badge.
            styleName = "bg_selector_white_focus";
        }else if(position % 3 == 1){
            StateListDrawable bgDrawable = (StateListDrawable)activity.getDrawable(ViewIds.bg_selector_gold_focus);
            viewHolder.getBinding().cardImage2.setBackground(bgDrawable);
            styleName = "bg_selector_gold_focus";
        }else if(position % 3 == 2){
            StateListDrawable bgDrawable = (StateListDrawable)activity.getDrawable(ViewIds.bg_selector_transparent_focus);
            viewHolder.getBinding().cardImage2.setBackground(bgDrawable);
            styleName = "bg_selector_transparent_focus";
        }

        // A non-positive id leaves cardImage1 untouched.
        if(resId > 0){
            viewHolder.getBinding().cardImage1.setImageResource(resId);
        }
        
        // Selecting the root also selects its child views, so state-list backgrounds below it use
        // their selected-state drawable.
        viewHolder.getBinding().getRoot().setSelected(true);
        viewHolder.getBinding().getRoot().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scaleUp(v);
                    // bringToFront and a high Z make the card, scaled to 1.25x, draw above its
                    // neighbours; Z goes back to 0 when focus leaves.
                    v.bringToFront();
                    v.setZ(100);
                } else {
                    scaleDown(v);
                    v.setZ(0);
                }
            }
        });
        
        // Copied into an effectively final variable so the click listener can capture it.
        String finalStyleName = styleName;
        viewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the adapter position exceeds 5 without premium, only the upgrade prompt
                // shows and the selection is left unchanged.
                if (viewHolder.getAdapterPosition() > 5 && !PremiumManager.isPremium(activity)) {
                    UpgradeDialogs.showUpgradePrompt(activity);
                    return;
                } else {
                    // Hides the badge on the previously tracked cell before this one shows it.
                    if (selectedHolder != null && selectedHolder.getBinding() != null) {
                        selectedHolder.getBinding().badgeImage.setVisibility(View.GONE);
                    }
                    listener.onFocusSelected(res.resName, finalStyleName);
                    viewHolder.getBinding().badgeImage.setVisibility(View.VISIBLE);
                    selectedHolder = viewHolder;
                    selectedResName = res.resName;
                    selectedStyle = finalStyleName;
                }
            }
        });

        // Recycled holders get their badge from the stored names, not from selectedHolder; the
        // matching cell also becomes the new selectedHolder.
        if (res.resName.equals(selectedResName) && styleName.equals(selectedStyle)) {
            selectedHolder = viewHolder;
            viewHolder.getBinding().badgeImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.getBinding().badgeImage.setVisibility(View.GONE);
        }

        // Same cutoff as the click check: positions 0 to 5, the three styles of the first two
        // resources, are labelled free.
        if(position <= 5) {
            viewHolder.getBinding().titleText.setText(activity.getString(StringIds.focus_free));
            viewHolder.getBinding().titleText.setTextColor(activity.getResources().getColor(ColorIds.focus_free_text));
        } else {
            viewHolder.getBinding().titleText.setText(activity.getString(StringIds.focus_premium));
            viewHolder.getBinding().titleText.setTextColor(activity.getResources().getColor(ColorIds.focus_premium_text));
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding binding = CardItemBinding.inflate(inflater);
        return new FocusViewHolder(binding);
    }

    public void setListener(OnFocusSelectedListener listener) {
        this.listener = listener;
    }
    
    public void setDefaultFocus(String resName, String style) {
        this.selectedResName = resName;
        this.selectedStyle = style;
    }
    
    public void setItems(List items) {
        this.items = items;
    }

    public interface OnFocusSelectedListener {
        void onFocusSelected(String resName, String style);
    }

    private static class FocusViewHolder extends RecyclerView.ViewHolder {

        private CardItemBinding binding;

        public FocusViewHolder(@NonNull CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        public CardItemBinding getBinding(){
            return binding;
        }
    }
}
