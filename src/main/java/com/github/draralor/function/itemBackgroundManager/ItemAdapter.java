/*
 * Shows each background as a thumbnail with a badge when its name is in the selected map, and a
 * caption marking indexes 0 to 5 as free. setAllItems supplies the rows and setAvailableItems the
 * selected names, both keyed by resName. A tap checks premium status and the count limits against
 * WallpaperManager's current list, flips the badge, updates the map, and reports the change
 * through OnItemToggleListener.
 */
package com.github.draralor.function.itemBackgroundManager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.function.upgrade.UpgradeDialogs;
import com.github.draralor.manager.WallpaperManager;

import java.util.HashMap;
import java.util.List;

import app.ids.ColorIds;
import app.ids.StringIds;

import app.databinding.ThumbnailItemBinding;

public class ItemAdapter extends RecyclerView.Adapter {
    private LayoutInflater layoutInflater;
    /**
     * Raw list of ResEntity in display order; it stays null until setAllItems runs, and
     * getItemCount reports that as zero rows.
     */
    private List items;
    private WallpaperManager wallpaperManager;
    private OnItemToggleListener listener;
    private HashMap<String, ResEntity> allItemsByName;
    /**
     * Selected backgrounds keyed by resName; isSelected reads it for badge visibility, and taps
     * add or remove entries.
     */
    private HashMap<String, ResEntity> availableItemsByName;
    private Activity activity;
    ItemAdapter(Activity activity) {
        this.activity = activity;

        this.layoutInflater = LayoutInflater.from(activity);
        this.wallpaperManager = WallpaperManager.getInstance(activity);

        this.allItemsByName = new HashMap<String, ResEntity>();
        this.availableItemsByName = new HashMap<String, ResEntity>();
    }
    public void setListener(OnItemToggleListener listener) {
        this.listener = listener;
    }
    public void setAvailableItems(List items) {
        // The map is rebuilt from scratch, so a name absent from the new list loses its badge on
        // the next bind; if two entities share a name, the last one is kept.
        this.availableItemsByName.clear();
        for (Object item : items) {
            ResEntity resEntity = (ResEntity) item;
            this.availableItemsByName.put(resEntity.resName, resEntity);
        }
    }


    public void setAllItems(List items) {
        this.items = items;

        this.allItemsByName.clear();
        for (Object item : items) {
            ResEntity resEntity = (ResEntity) item;
            this.allItemsByName.put(resEntity.resName, resEntity);
        }
    }
    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final ResEntity entity = (ResEntity) items.get(position);

        holder.binding.thumbnailImage2.setImageResource(entity.resId);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions after the first six need the upgrade
                int adapterPosition = holder.getAdapterPosition();
                // The position is read at tap time rather than taken from the bind, so the check
                // uses where the row sits now. For example, the seventh thumbnail (index 6) opens
                // the upgrade prompt for a user who is not premium.
                if (adapterPosition > 5 && !PremiumManager.isPremium(activity)) {
                    UpgradeDialogs.showUpgradePrompt(activity);
                    return;
                }

                if (listener == null) {
                    return;
                }

                // The badge's visibility stands for the selection state, so a visible badge means
                // this tap deselects.
                if (holder.binding.badgeImage.getVisibility() == View.VISIBLE) {
                    List items = wallpaperManager.getItemBackgrounds();

                    // The count comes from WallpaperManager, not the local map; with one
                    // background left, deselecting is refused so at least one remains.
                    if (items.size() <= 1) {
                        Toast.makeText(activity.getApplicationContext(), StringIds.atLeastOneItemMessage, Toast.LENGTH_LONG).show();
                    } else {
                        holder.binding.badgeImage.setVisibility(View.GONE);
                        updateSelection(entity, false);
                    }
                } else {
                    List items = wallpaperManager.getItemBackgrounds();

                    // With seven already chosen, an eighth is refused; at six or fewer, the
                    // selection can grow to at most seven.
                    if (items.size() >= 7) {
                        Toast.makeText(activity.getApplicationContext(), StringIds.maxItemsMessage, Toast.LENGTH_LONG).show();
                    } else {
                        holder.binding.badgeImage.setVisibility(View.VISIBLE);
                        updateSelection(entity, true);
                    }
                }
            }
        });


        // Both branches are needed because a recycled holder keeps the badge visibility of the row
        // it last showed.
        if (isSelected(entity)) {
            holder.binding.badgeImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.badgeImage.setVisibility(View.GONE);
        }

        // Uses the bound position with the same cutoff as the tap check: indexes 0 to 5 get the
        // free caption and color, and index 6 onward gets the premium ones.
        if (position <= 5) {
            holder.binding.captionText.setText(activity.getString(StringIds.freeItemsLabel));
            holder.binding.captionText.setTextColor(activity.getResources().getColor(ColorIds.freeItemsColor));
        } else {
            holder.binding.captionText.setText(activity.getString(StringIds.premiumItemsLabel));
            holder.binding.captionText.setTextColor(activity.getResources().getColor(ColorIds.premiumItemsColor));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailItemBinding binding = ThumbnailItemBinding.inflate(layoutInflater);
        return new ItemAdapter.ItemViewHolder(binding);
    }
    public boolean isSelected(ResEntity entity) {
        return this.availableItemsByName.containsKey(entity.resName);
    }
    /**
     * Called only from the tap handler after it has confirmed that listener is non-null. The map
     * is updated first, so isSelected already agrees when the listener runs.
     */
    private void updateSelection(ResEntity resEntity, boolean selected) {
        if (selected) {
            this.availableItemsByName.put(resEntity.resName, resEntity);
        } else {
            this.availableItemsByName.remove(resEntity.resName);
        }
        listener.onToggle(resEntity, selected);
    }
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ThumbnailItemBinding binding;
        public ItemViewHolder(ThumbnailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * Receives each accepted selection change after the badge and map have been updated.
     */
    public interface OnItemToggleListener {
        void onToggle(ResEntity resEntity, boolean selected);
    }
}
