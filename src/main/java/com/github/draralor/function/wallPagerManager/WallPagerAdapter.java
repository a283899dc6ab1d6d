/*
 * Binds a list of wallpaper resources into card views and loads each cover with Glide from one of
 * three sources chosen by resFrom. It tracks one selected entity, which shows a badge on its card.
 * It also remembers that card's holder, so a later click can clear the old badge without
 * rebinding. For non-premium users, clicks on gated items open an upgrade prompt instead. Any
 * other click moves the selection and notifies the listener.
 */
package com.github.draralor.function.wallPagerManager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.function.upgrade.UpgradeDialogs;

import java.io.File;
import java.util.List;

import app.databinding.DetailCardBinding;

import app.util.MediaTypeUtils;

import app.util.ViewScaler;

import app.ids.ViewIds;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class WallPagerAdapter extends RecyclerView.Adapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        DetailCardBinding binding;
        public ViewHolder(DetailCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * This is a raw list, and each element is cast to ResEntity on bind. It stays null until
     * setEntities is called.
     */
    private List entities;
    private Activity activity;
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private boolean showFileName;
    private ResEntity selectedEntity;
    /**
     * This is the holder that currently shows the badge. It is set when the selected entity is
     * bound and on each allowed click.
     */
    private ViewHolder selectedHolder;

    public WallPagerAdapter(Activity activity, boolean showFileName) {
        this.activity = activity;
        this.showFileName = showFileName;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can be attached before any data arrives.
        return this.entities == null ? 0 : this.entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String fileName;
        ResEntity resEntity = (ResEntity) this.entities.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // resFrom picks the image source: 1 loads the resource id, 2 the remote URL, and 3 a local
        // file path. Only local files show the avatar overlay.
        if (resEntity.resFrom == 1) {
            Glide.with(this.activity.getApplicationContext()).load(resEntity.resId).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewHolder.binding.cover);
            viewHolder.binding.avatar.setVisibility(View.GONE);
        } else if (resEntity.resFrom == 2) {
            // Remote items get a cover only when resType is 1.
            if (resEntity.resType == 1) {
                Glide.with(this.activity.getApplicationContext()).load(resEntity.resUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewHolder.binding.cover);
            }

            viewHolder.binding.avatar.setVisibility(View.GONE);
        } else if (resEntity.resFrom == 3) {
            Glide.with(this.activity.getApplicationContext()).load(resEntity.path).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewHolder.binding.cover);
            viewHolder.binding.avatar.setVisibility(View.VISIBLE);
            // The overlay marks the file kind: media type 1 gets the image placeholder and 2 the
            // video one. For any other type, nothing is loaded into the avatar.
            if (MediaTypeUtils.getMediaType(resEntity.path) == 1) {
                Glide.with(this.activity).load(ViewIds.IMAGE_PLACEHOLDER).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewHolder.binding.avatar);
            } else if (MediaTypeUtils.getMediaType(resEntity.path) == 2) {
                Glide.with(this.activity).load(ViewIds.VIDEO_PLACEHOLDER).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewHolder.binding.avatar);
            }
            if (this.showFileName) {
                viewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
                File file = new File(resEntity.path);
                // The displayed name is the part after the "____" separator, if present
                String[] split = file.getName().split("____");
                // For a file named a____b.jpg the subtitle is b.jpg. A name without the separator
                // is shown whole.
                if (split == null || split.length < 2) {
                    fileName = file.getName();
                } else {
                    fileName = split[1];
                }
                viewHolder.binding.subtitleText.setText(fileName);
            }
        }
        // Matching uses ResEntity.equals rather than reference identity.
        if (this.selectedEntity == null || !this.selectedEntity.equals(resEntity)) {
            viewHolder.binding.badge.setVisibility(View.GONE);
        } else {
            viewHolder.binding.badge.setVisibility(View.VISIBLE);
            // Recording the holder here lets the next click hide this badge directly.
            this.selectedHolder = viewHolder;
        }

        viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ViewScaler.scaleUp(view);
                } else {
                    ViewScaler.scaleDown(view);
                }
            }});

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The first 24 items are free unless file names are shown; the rest require premium
                if ((showFileName || viewHolder.getAdapterPosition() >= 24) && !PremiumManager.isPremium(activity))
                    UpgradeDialogs.showUpgradePrompt(activity);
                else {
                    // The old holder's badge is hidden before selectedHolder is replaced, so only
                    // one card shows the badge.
                    selectedEntity = resEntity;
                    if (selectedHolder != null) {
                        selectedHolder.binding.badge.setVisibility(View.GONE);
                    }
                    selectedHolder = viewHolder;
                    viewHolder.binding.badge.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        // The listener fires after the badge has moved, so the presenter receives
                        // the same selection the grid shows.
                        listener.onEntityClick(resEntity);
                    }
                }
            }
        });

        // Same 24-item threshold as the click check, but this one uses the bind position.
        if ((!this.showFileName) && (position < 24))
        {
            // INVISIBLE rather than GONE keeps the title's space, so free and gated cards lay out
            // alike.
            viewHolder.binding.titleText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.binding.titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a freshly inflated card binding, and there is a single view type.
        return new ViewHolder(DetailCardBinding.inflate(inflater));
    }

    public void setDefaultEntity(ResEntity defaultEntity) {
        // This only stores the value; badges change only after the caller notifies the adapter.
        this.selectedEntity = defaultEntity;
    }

    public void setEntities(List entities) {
        // As with setDefaultEntity, nothing redraws until the adapter is notified.
        this.entities = entities;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onEntityClick(ResEntity resEntity);
    }
}
