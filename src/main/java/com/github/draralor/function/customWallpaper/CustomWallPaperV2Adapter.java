/*
 * A RecyclerView adapter for uploaded file paths, holding the list it gets from setItems and
 * changing it in place. Each tile has a hidden delete marker (photo) that a long press or the menu
 * key toggles. A click while the marker is visible removes the item and reports onRemove.
 * Otherwise the click checks premium status, moves the selection overlay to the tile and reports
 * onSelect. selectedPath keeps the choice across rebinding.
 */
package com.github.draralor.function.customWallpaper;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.PhotoGridBinding2;

import app.ids.StringIds;
import app.ids.ViewIds;

import app.util.MediaTypeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.function.upgrade.UpgradeDialogs;

class CustomWallPaperV2Adapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * selectedPath survives recycling. selectedHolder is the tile now showing the overlay, kept so
     * the next pick can hide it.
     */
    private String selectedPath;
    /**
     * A raw list of path strings. It is the caller's own list object, so removals here change the
     * caller's list.
     */
    private List items;
    private ItemViewHolder selectedHolder;
    private OnWallpaperActionListener listener;

    public CustomWallPaperV2Adapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // Before setItems is called, items is null and the grid is empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final String path = (String) items.get(position);

        // The file itself is loaded as the tile's thumbnail.
        Glide.with(activity).load(path).into(holder.binding.badge);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible photo view means the tile is in delete mode.
                if (holder.binding.photo.getVisibility() == View.VISIBLE) {
                    // The bind-time position goes stale after earlier removals. For example, after
                    // item 0 is removed, the tile bound at 2 is really at 1, so the current
                    // position is read at click time.
                    int index = holder.getAdapterPosition();
                    items.remove(index);
                    notifyItemRemoved(index);
                    // The full refresh rebinds every tile, which also turns off delete mode on all
                    // other tiles.
                    notifyDataSetChanged();

                    if (listener != null) {
                        listener.onRemove(path);
                    }
                } else {
                    // Users who aren't premium get the upgrade dialog, and the selection stays as
                    // it was.
                    if (!PremiumManager.isPremium(activity)) {
                        UpgradeDialogs.showDialog(activity, activity.getString(StringIds.upgrade_required));
                    } else {
                        // The previous overlay is hidden so that only one tile shows as selected.
                        if (selectedHolder != null) {
                            selectedHolder.binding.overlay.setVisibility(View.GONE);
                        }
                        holder.binding.overlay.setVisibility(View.VISIBLE);
                        selectedHolder = holder;
                        selectedPath = path;
                        if (listener != null) {
                            listener.onSelect(path);
                        }
                    }
                }
            }
        });

        holder.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press toggles delete mode. Returning true consumes it, so no click
                // follows.
                if (holder.binding.photo.getVisibility() == View.VISIBLE) {
                    holder.binding.photo.setVisibility(View.GONE);
                } else {
                    holder.binding.photo.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        holder.binding.getRoot().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The menu key toggles the same delete marker. Returning false leaves the event
                // unconsumed for other handlers.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (holder.binding.photo.getVisibility() == View.VISIBLE) {
                        holder.binding.photo.setVisibility(View.GONE);
                    } else {
                        holder.binding.photo.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        // Marker for the file type
        holder.binding.image.setVisibility(View.VISIBLE);

        // Media types 1 and 2 each get their own icon. Any other value loads no icon.
        if (MediaTypeUtils.getMediaType(path) == 1) {
            Glide.with(activity)
                    .load(ViewIds.ic_file_type_1)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.image);
        } else if (MediaTypeUtils.getMediaType(path) == 2) {
            Glide.with(activity)
                    .load(ViewIds.ic_file_type_2)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.image);
        }

        // selectedPath follows setSelectedPath and each pick. Each rebind restores the overlay from
        // it.
        if (selectedPath != null && selectedPath.equals(path)) {
            holder.binding.overlay.setVisibility(View.VISIBLE);
            selectedHolder = holder;
        } else {
            holder.binding.overlay.setVisibility(View.GONE);
        }

        // Every bind turns delete mode off, so a recycled tile never carries it to another path.
        holder.binding.photo.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(PhotoGridBinding2.inflate(inflater));
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        PhotoGridBinding2 binding;
        public ItemViewHolder(PhotoGridBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnWallpaperActionListener {
        void onRemove(String path);
        void onSelect(String path);
    }

    /**
     * The path is only stored, with no notify. Tiles show it on their next bind.
     */
    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    public void setListener(OnWallpaperActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
