/*
 * Shows installed packages as cards for editing the child-mode allow list. setPackages takes the
 * full list and copies the currently allowed packages from ChildModeManager into a list and a set
 * of names. Binding shows a badge on each allowed card. Clicking a card with a badge removes that
 * package. Clicking a card without one adds the package if the user has premium or fewer than
 * three are allowed, and otherwise shows the upgrade dialog. Focused cards grow slightly.
 */
package com.github.draralor.function.child.childModeEditer;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.function.upgrade.UpgradeDialogs;
import com.github.draralor.manager.PackageIconManager;

import java.util.HashSet;
import java.util.List;

import app.ids.StringIds;

import app.databinding.MediaCardBinding;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.DecodeFormat;

public class EditorPackageAdapter extends RecyclerView.Adapter {
    /**
     * Names of the allowed packages, rebuilt on each setPackages call and checked on every bind to
     * decide whether the badge shows.
     */
    private HashSet allowedPackageNames;
    /**
     * The allowed list from the store; it is passed to addPackage and removePackage, and its size
     * is what the three-package limit counts.
     */
    private List allowedPackages;
    private ChildModeManager childModeStore;
    private Activity activity;
    private LayoutInflater inflater;
    private List packages;


    EditorPackageAdapter(Activity activity) {
        this.activity = activity;
        this.packageManager = this.activity.getPackageManager();
        this.iconManager = PackageIconManager.getInstance(this.activity);
        this.inflater = LayoutInflater.from(this.activity);
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        this.childModeStore = ChildModeManager.getInstance(this.activity);
    }

    private PackageManager packageManager;
    private PackageIconManager iconManager;

    private RequestOptions requestOptions;


    /**
     * Grows the focused card by 12 percent over 300 ms; ViewPropertyAnimator starts on its own
     * without start().
     */
    private void scaleUp(View view) {
        view.animate().setInterpolator(new DecelerateInterpolator()).scaleX(1.12f).scaleY(1.12f).setDuration(300);
    }

    /**
     * Returns the card to normal size over 300 ms.
     */
    private void scaleDown(View view) {
        view.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .start();
    }


    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditorViewHolder viewHolder = (EditorViewHolder) holder;
        PackageEntity entity = (PackageEntity) packages.get(position);
        try {
            PackageInfo packageInfo = this.packageManager.getPackageInfo(entity.packageName, 0);
            Glide.with(activity.getApplicationContext())
                    .load(
                            this.iconManager.getIconPath(
                                    packageInfo.packageName,
                                    packageInfo.versionCode
                            )
                    )
                    .apply(this.requestOptions)
                    .into(viewHolder.binding.banner);

            viewHolder.binding.title.setText(packageInfo.applicationInfo.loadLabel(this.packageManager).toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Clears any pending or shown banner so a recycled card does not keep the previous
            // package's image.
            Glide.with(activity.getApplicationContext()).clear(viewHolder.binding.banner);
            viewHolder.binding.title.setText("");
        }

        viewHolder.binding.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    scaleUp(view);
                } else {
                    scaleDown(view);
                }
            }
        });
        viewHolder.binding.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The badge's visibility serves as this card's selected state. For example,
                // without premium and with two packages allowed, 2 < 3 lets the add go ahead; at
                // three allowed, the dialog opens instead.
                if (viewHolder.binding.badge.getVisibility() == View.VISIBLE) {
                    viewHolder.binding.badge.setVisibility(View.GONE);
                    childModeStore.removePackage(entity, allowedPackages);
                    allowedPackageNames.remove(entity.packageName);
                } else if (PremiumManager.isPremium(activity) || allowedPackages.size() < 3) {
                    // Without premium, at most three packages may be allowed
                    viewHolder.binding.badge.setVisibility(View.VISIBLE);
                    childModeStore.addPackage(entity, allowedPackages);
                    allowedPackageNames.add(entity.packageName);
                } else {
                    UpgradeDialogs.showDialog(activity, activity.getString(StringIds.upgradeMessage));
                }
            }
        });
        // Badge visibility is set on every bind because a recycled holder keeps whatever
        // visibility it had before.
        if (allowedPackageNames.contains(entity.packageName)) {
            viewHolder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.badge.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditorViewHolder(MediaCardBinding.inflate(this.inflater));
    }

    private static class EditorViewHolder extends RecyclerView.ViewHolder {
        MediaCardBinding binding;

        public EditorViewHolder(MediaCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Must run before any bind, since allowedPackageNames is null until then. It sends no change
     * notification; the activity calls notifyDataSetChanged itself.
     */
    public void setPackages(List packages) {
        this.packages = packages;
        this.allowedPackages = this.childModeStore.getAllowedPackages();
        this.allowedPackageNames = new HashSet();
        // Unchecked cast of the raw list; every element is expected to be a PackageEntity.
        for (PackageEntity packageEntity : (List<PackageEntity>) this.allowedPackages) {
            this.allowedPackageNames.add(packageEntity.packageName);
        }
    }
}
