/*
 * Renders the allowed packages as grid tiles in a RecyclerView. Each bind looks the package up
 * through PackageManager, loads its icon with Glide, sets its label, and applies themed
 * backgrounds chosen through WallpaperManager and ResourceIdMaps. When a tile gains focus it
 * grows, rises above its neighbours, scrolls its caption and shows a focus overlay. Clicks go to
 * an optional PackageClickListener. setPackages fires no change notification, so the caller must
 * notify the adapter after setting a list.
 */
package com.github.draralor.function.child.childMode;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.draralor.manager.PackageIconManager;

import java.util.List;

import app.databinding.PhotoGridBinding;

import app.theme.ResourceIdMaps;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.DecodeFormat;

public class PackageListAdapter extends RecyclerView.Adapter {
    private WallpaperManager wallpaperManager ;

    private static class PackageViewHolder extends RecyclerView.ViewHolder {
        PhotoGridBinding binding;

        public PackageViewHolder(PhotoGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    private ChildModeManager childModeStore;
    /**
     * Raw list whose elements are cast to PackageEntity on bind; while it is null the adapter
     * reports zero items.
     */
    private List packages;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The singletons and the Glide options are fetched once here and reused for every bind.
     */
    PackageListAdapter(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.iconManager = PackageIconManager.getInstance(this.context);
        this.wallpaperManager = WallpaperManager.getInstance(this.context);
        this.inflater = LayoutInflater.from(this.context);
        // Full-colour ARGB_8888 decoding, high load priority and Glide's automatic disk caching,
        // shared by all icon loads.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        this.childModeStore = ChildModeManager.getInstance(this.context);
    }
    private PackageManager packageManager;
    private PackageIconManager iconManager;

    private RequestOptions requestOptions;
    /**
     * Animates the tile back to normal size over 300 ms with deceleration, undoing scaleUp.
     */
    private  void resetScale(View view) {
        view.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .start();
    }
    /**
     * Reads the theme's focus icon and selector names, replaces either with a default when it is
     * empty, then maps each name to a resource id.
     */
    private void bindIconAndBackground(PhotoGridBinding binding) {
        String iconName = wallpaperManager.getFocusBackgroundName();
        String selectorName = wallpaperManager.getFocusSelectBackground();
        // Fall back to defaults when empty
        if (TextUtils.isEmpty(iconName)) {
            iconName = "bg_shape_transparent";
        }
        if (TextUtils.isEmpty(selectorName)) {
            selectorName = "bg_selector_white_focus";
        }
        // Use ResourceIdMaps to get resource IDs
        int selectorResId = ResourceIdMaps.getSelectorFocusId(selectorName);
        Drawable drawable = context.getDrawable(selectorResId);
        // The selector resource must inflate to a StateListDrawable, or this cast throws
        // ClassCastException.
        StateListDrawable selectorDrawable = (StateListDrawable) drawable;
        binding.photoImage1.setBackground(selectorDrawable);
        int iconResId = ResourceIdMaps.getIconFocusId(iconName);
        binding.photoImage2.setImageResource(iconResId);
    }
    /**
     * On focus, the marquee needs setSelected(true) before the TextView will scroll. Z 100 against
     * 1 lets the enlarged tile draw over its neighbours. Losing focus restores end-ellipsizing,
     * normal size and the hidden overlay.
     */
    private void updateFocusStyle(PhotoGridBinding binding, boolean hasFocus) {
        if (hasFocus) {
            binding.captionText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            binding.captionText.setSelected(true);
            scaleUp(binding.getRoot());
            binding.getRoot().setZ(100f);
            binding.photoImage2.setVisibility(View.VISIBLE);
        } else {
            binding.captionText.setEllipsize(TextUtils.TruncateAt.END);
            binding.captionText.setSelected(false);
            resetScale(binding.getRoot());
            binding.getRoot().setZ(1f);
            binding.photoImage2.setVisibility(View.GONE);
        }
    }
    /**
     * 1.12 enlarges the tile by 12 percent. ViewPropertyAnimator starts on its own on the next
     * frame, so this needs no start() call.
     */
    private void scaleUp(View view) {
        view.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(1.12f)
                .scaleY(1.12f)
                .setDuration(300);
    }
    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder viewHolder = (PackageViewHolder) holder;
        PackageEntity entity = (PackageEntity) packages.get(position);
        // If the package is no longer installed, the icon and caption are cleared. Listeners and
        // backgrounds are still set below.
        try {
            // Flags 0 ask for basic info only; the version code from it becomes part of the icon
            // path lookup.
            PackageInfo packageInfo =this. packageManager.getPackageInfo(entity.packageName, 0);
            // The application context keeps the load from being bound to the lifecycle of an
            // activity.
            Glide.with(context.getApplicationContext())
                    .load(
                            this.iconManager.getIconPath(
                                    packageInfo.packageName,
                                    packageInfo.versionCode
                            )
                    )
                    .apply(this.requestOptions)
                    .into(viewHolder.binding.photoImage4);

            viewHolder.binding.captionText.setText(packageInfo.applicationInfo.loadLabel( this.packageManager).toString());
        } catch ( PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Clearing cancels any pending load and empties the image, so a recycled holder does
            // not keep showing the previous package's icon.
            Glide.with(context.getApplicationContext()).clear(viewHolder.binding.photoImage4);
            viewHolder.binding.captionText.setText("");
        }
        // Both listeners are replaced on every bind so that a recycled view acts on the entity now
        // at this position, not the one it showed before.
        viewHolder.binding.contentLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateFocusStyle(viewHolder.binding,hasFocus);
            }
        });
        viewHolder.binding.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks do nothing until setClickListener has been called.
                if (clickListener != null) {
                    clickListener.onPackageClick(entity);
                }
            }
        });
        // Each grid position gets its own background from WallpaperManager; for example, index 0
        // and index 1 may get different resources.
        setIconBackground(viewHolder.binding.photoImage3,position);
        bindIconAndBackground(viewHolder.binding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageViewHolder(PhotoGridBinding.inflate(this.inflater));
    }
    /**
     * Looks up the background resource id for this index and sets it as the image view's
     * background.
     */
    public void setIconBackground(ImageView imageView,int index) {
        int wallpaperResId = wallpaperManager.getItemBackgroundResId(index);
            imageView.setBackground(context.getResources().getDrawable(wallpaperResId));
    }
    public PackageClickListener clickListener;

    public void setClickListener(PackageClickListener listener) {
        this.clickListener = listener;
    }


    public interface PackageClickListener {
        void onPackageClick(PackageEntity entity);
    }

    /**
     * Stores the reference only; the caller must call notifyDataSetChanged afterwards.
     */
    public void setPackages(List packages) {
        this.packages = packages;
    }
}
