/*
 * Feeds a RecyclerView grid of launcher tiles built from PackageEntity rows, each tile drawn in an
 * AppView. The caller sets the grid size, then hands over entities through setPackages, which
 * copies them into a synchronized list and refreshes the grid. Unless the adapter is limited, one
 * ad tile that opens the upgrade page is slotted in at a position chosen by the column count, so
 * later adapter positions are shifted back by one to reach their entity. Binding picks each tile's
 * label, icon and click target from the entity type, and app tiles report long presses and menu
 * keys to the registered OnPackageActionListener.
 */
package com.github.draralor.function.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.function.upgrade.GooglePayProxy;
import com.github.draralor.manager.PackageIconManager;
import com.github.draralor.widget.AppView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ids.StringIds;
import app.ids.ViewIds;

import app.logging.ActivityStarter;
import app.util.PackageUtils;

import router.Router;

public class PackageAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Assigned only in the constructor; setPackages replaces its contents rather than the
     * reference, so it stays non-null after construction.
     */
    private List packages;
    /**
     * Set only through setGridSize; it chooses the ad position and the column count of each new
     * AppView. Until set it stays 0, which falls to the default ad position 7.
     */
    private int columnCount;
    private int rowCount;
    private PackageManager packageManager;
    private PackageIconManager iconManager;
    private RequestOptions requestOptions;
    private OnPackageActionListener itemListener;
    /**
     * When true, no ad tile is inserted, so adapter positions map one-to-one onto packages.
     */
    private boolean isLimited;

    public PackageAdapter(Activity activity,boolean isLimited) {
        this.activity = activity;
        this.isLimited = isLimited;
        packageManager = this.activity.getPackageManager();
        iconManager = PackageIconManager.getInstance(activity);
        packages = Collections.synchronizedList(new ArrayList());
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    public int getItemCount() {
        if(isLimited){
            return packages != null ? packages.size() : 0;
        }
        // The ad tile counts as one extra item only when the list reaches past the ad position.
        // With three columns the ad sits at 8: eight packages give 8 items and no ad, nine give 10
        // items, with the ad at 8 and the ninth package at 9.
        if (packages == null) {
            return 0;
        } else if (packages.size() <= getAdPosition()) {
            return packages.size();
        } else {
            return packages.size() + 1;
        }
    }

    // Position of the ad slot, depending on the column count
    private int getAdPosition() {
        // Any column count other than 1 or 3, including the unset 0, uses position 7.
        switch (columnCount) {
            case 1:
                return 5;
            case 3:
                return 8;
            default:
                return 7;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isLimited){
            return super.getItemViewType(position);
        }
        // View type 2 makes onCreateViewHolder build an AdViewHolder; every other position keeps
        // the default type, so ad and app tiles are recycled in separate pools.
        if (position == getAdPosition()) return 2;
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        // Positions after the ad slot move back by one to index packages, and the ad slot itself
        // is bound here and returns early because it has no entity. With one column the ad is at
        // 5, and position 6 reads packages index 5.
        if (! isLimited){
            int adPosition = getAdPosition();
            if(position >= adPosition){
                if(position > adPosition) {
                    position --;
                } else if (adPosition == position) {
                    viewHolder.getView().updateAD();
                    viewHolder.getView().setBackGround(position);
                    viewHolder.getView().getRootViewRelativeLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(isLimited){
                                Toast.makeText(activity.getApplicationContext(), activity.getString(StringIds.limited_mode_hint), Toast.LENGTH_LONG).show();
                                return;
                            }
                            GooglePayProxy.getInstance(activity.getApplicationContext()).openUpgradePage(activity.getApplicationContext());
                        }
                    });
                    return;
                }
            }
        }
        // position now indexes packages directly, and the same adjusted value later picks the tile
        // background.
        final PackageEntity packageEntity = (PackageEntity) packages.get(position);
        // A recycled holder may carry an app tile's menu listeners; only app tiles set them again.
        viewHolder.getView().getRootViewRelativeLayout().setOnLongClickListener(null);
        viewHolder.getView().getRootViewRelativeLayout().setOnKeyListener(null);
        // Type 1 is an installed app looked up by package name; types 2, 3 and 4 are fixed entries
        // for the main page, recommendations and editing, each opening an activity that the Router
        // resolves by key.
        if(packageEntity.type == 1) {
            try {
                // If the package is no longer found, the name and icon are cleared. The click,
                // long-click and key listeners below are still attached.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageEntity.packageName, 0);
                viewHolder.getView().getAppNameTextView().setText(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                // The icon comes from iconManager's path for this package name and versionCode,
                // using the shared requestOptions.
                Glide.with(activity.getApplicationContext())
                        .load(iconManager.getIconPath(packageInfo.packageName, packageInfo.versionCode))
                        .apply(requestOptions)
                        .into(viewHolder.getView().getRoundedImageView());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Clearing the image view cancels any pending load into it and removes the icon
                // left from an earlier binding.
                Glide.with(activity.getApplicationContext()).clear(viewHolder.getView().getRoundedImageView());
                viewHolder.getView().getAppNameTextView().setText("");
            }
            viewHolder.getView().getRootViewRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PackageUtils.launchPackage(activity, packageEntity.packageName)) {
                        Toast.makeText(activity, activity.getString(StringIds.app_launch_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            viewHolder.getView().getRootViewRelativeLayout().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemAction(packageEntity, v);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            viewHolder.getView().getRootViewRelativeLayout().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // On key-down the menu key raises the same item action as a long press.
                        // The key is not consumed.
                        if(keyCode == KeyEvent.KEYCODE_MENU) {
                            if (itemListener != null) {
                                itemListener.onItemAction(packageEntity, v);
                            }
                        }
                    }
                    return false;
                }
            });
        }else if(packageEntity.type == 3){
            viewHolder.getView().getAppNameTextView().setText(activity.getString(StringIds.recommend));
            Glide.with(activity)
                    .load(ViewIds.ic_recommend)
                    .into(viewHolder.getView().getRoundedImageView());
            viewHolder.getView().getRootViewRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router router = Router.getInstance(activity);
                    Intent intent = new Intent();
                    intent.setClass(activity, router.getActivityClass("KEY_RECOMMEND"));
                    ActivityStarter.startActivity(activity, intent);
                }
            });
        }else if(packageEntity.type == 2) {
            viewHolder.getView().getAppNameTextView().setText(activity.getString(StringIds.main_page_entry));
            // description is set for types 2 and 4 only; type 1 and type 3 bindings leave whatever
            // value the holder already had.
            viewHolder.description = activity.getString(StringIds.main_page_entry);
            Glide.with(activity)
                    .load(ViewIds.ic_main_page_entry)
                    .into(viewHolder.getView().getRoundedImageView());
            viewHolder.getView().getRootViewRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router router = Router.getInstance(activity);
                    Intent intent = new Intent();
                    intent.setClass(activity, router.getActivityClass("KEY_MAIN"));
                    intent.putExtra(BaseMainActivity.KEY_PAGER_MODE, BaseMainActivity.PAGER_MODE_MORE);
                    ActivityStarter.startActivity(activity, intent);
                }
            });
        } else if (packageEntity.type == 4) {
            viewHolder.getView().getAppNameTextView().setText(activity.getString(StringIds.edit));
            viewHolder.description = activity.getString(StringIds.edit);
            Glide.with(activity)
                    .load(ViewIds.ic_edit)
                    .into(viewHolder.getView().getRoundedImageView());
            viewHolder.getView().getRootViewRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router router = Router.getInstance(activity);
                    Intent intent = new Intent();
                    intent.setClass(activity, router.getActivityClass("KEY_EDIT"));
                    ActivityStarter.startActivity(activity, intent);
                }
            });
        }
        // The background index is the adjusted position, so the ad tile and the entity right after
        // it get the same index: with three columns both position 8 and position 9 pass 8. An
        // entity of any other type gets only this background and keeps the label, icon and click
        // listener from the holder's previous binding.
        viewHolder.getView().setBackGround(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppView appView = new AppView(activity);
        // Every tile, ad or app, is laid out from the current columnCount and a fixed 2, so a
        // later setGridSize does not reach views already created.
        appView.initRows(columnCount,2);
        if(viewType == 2){
            AdViewHolder viewHolder = new AdViewHolder(appView);
            Log.i("PackageAdapter","onCreateViewHolder");
            return viewHolder;
        }else{
            return new AppViewHolder(appView);
        }
    }

    public int getColumnCount() {
        return columnCount;
    }

    public boolean isLimited() {
        return isLimited;
    }

    /**
     * A null listener is allowed; the long-press and menu-key handlers check for it.
     */
    public void setItemListener(OnPackageActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The given list's elements are copied into the adapter's own list, so later changes to the
     * caller's list do not reach the grid; a full refresh follows.
     */
    public void setPackages(List packageList) {
        packages.clear();
        packages.addAll(packageList);
        notifyDataSetChanged();
    }

    /**
     * Only stores the sizes and refreshes nothing, so call it before setPackages for the ad
     * position and item count to match the new grid.
     */
    public void setGridSize(int columnCount, int rowCount) {
        this.columnCount = columnCount;
        this.rowCount = rowCount;
    }

    /**
     * Holds the AppView a tile draws into; the constructor casts its view, so it accepts only an
     * AppView.
     */
    private static class AppViewHolder extends RecyclerView.ViewHolder {
        public String description;
        private AppView view;

        public AppViewHolder(View view) {
            super(view);
            this.view = (AppView) view;
        }

        public AppView getView() {
            return view;
        }
    }

    /**
     * Marks holders created for view type 2; it adds nothing to AppViewHolder, so onBindViewHolder
     * casts both the same way.
     */
    private static class AdViewHolder extends AppViewHolder {
        public AdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives an app tile's entity and the view that was long-pressed or got the menu key.
     */
    public interface OnPackageActionListener {
        void onItemAction(PackageEntity packageEntity, View anchor);
    }
}
