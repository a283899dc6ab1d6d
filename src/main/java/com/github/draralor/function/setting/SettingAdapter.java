/*
 * Binds SettingItem tiles into GridSettingItemView holders for a RecyclerView grid. Each bound
 * tile scales up on focus and down on blur, shows the item's icon and title, and shows its arrow
 * only when upgradeAvailable is set. Clicks go to the ItemClickListener set through
 * setItemListener. Binding is gated by SuperAppChecker and list replacement by PermissionChecker,
 * and a failed check leaves the holder or the list as it was.
 */
package com.github.draralor.function.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewScaler;

import com.github.jallalia.widget.GridSettingItemView;

import java.util.ArrayList;
import java.util.List;

import verify.SuperAppChecker;
import app.util.PermissionChecker;

public class SettingAdapter extends RecyclerView.Adapter {
    private Context appContext;
    private ItemClickListener itemListener;
    /**
     * Raw list kept by reference, with elements cast to SettingItem when bound. It is null until
     * setItemList accepts a list, and getItemCount then reports 0.
     */
    private List itemList;
    private LayoutInflater layoutInflater;

    static ItemClickListener getItemListener(SettingAdapter settingAdapter) {
        return settingAdapter.itemListener;
    }

    public SettingAdapter(Context context) {
        appContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setItemListener(ItemClickListener listener) {
        itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // On a failed check the holder is returned unbound, so a recycled view keeps whatever it
        // showed before.
        if (!SuperAppChecker.isSuperApp(appContext, "SuperApplication")) {
            return;
        }
        // The cast holds because onCreateViewHolder only creates GridItemViewHolders.
        final GridSettingItemView.GridItemViewHolder gridHolder = (GridSettingItemView.GridItemViewHolder) holder;
        final SettingItem item = (SettingItem) itemList.get(position);
        gridHolder.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ViewScaler.scaleUp(view);
                } else {
                    ViewScaler.scaleDown(view);
                }
            }
        });
        gridHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with none set, the click does nothing.
                if (getItemListener(SettingAdapter.this) != null) {
                    getItemListener(SettingAdapter.this).onItemClick(item);
                }
            }
        });
        gridHolder.icon.setImageResource(item.iconRes);
        gridHolder.title.setText(item.title);
        if (!item.upgradeAvailable) {
            // INVISIBLE keeps the arrow's space
            gridHolder.arrow.setVisibility(View.INVISIBLE);
        } else {
            gridHolder.arrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GridSettingItemView settingItemView = new GridSettingItemView(appContext);
        return new GridSettingItemView.GridItemViewHolder(settingItemView);
    }

    public void setItemList(List itemList) {
        List deniedPermissions = new ArrayList();
        deniedPermissions.add("rsjni");
        deniedPermissions.add("RSSupport");
        // The list is only replaced when the check passes
        if (!PermissionChecker.checkPermissions(appContext, deniedPermissions)) {
            return;
        }
        this.itemList = itemList;
    }

    public interface ItemClickListener {
        void onItemClick(SettingItem item);
    }
}
