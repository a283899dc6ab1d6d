/*
 * Binds photo paths to grid tiles and loads each image with Glide. Each tile has a hidden delete
 * overlay (binding.photo) that a long press or the MENU key toggles. A tap while the overlay shows
 * removes the item and reports its path to the listener. Past the first three positions, tiles are
 * dimmed and captioned without premium, and tapping them opens an upgrade dialog.
 */
package com.github.draralor.function.photomanager;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.databinding.PhotoTextBinding;
import app.ids.StringIds;

import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.function.upgrade.UpgradeDialogs;

class PhotoAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private OnItemClickListener mListener;
    private Activity mActivity;
    /**
     * Raw list set by setPhotos. Items are cast to String on bind, and removing an item changes
     * the caller's list directly.
     */
    private List mPhotos;

    public PhotoAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null list, before setPhotos is called, counts as zero items.
        return mPhotos == null ? 0 : mPhotos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final String photo = (String) mPhotos.get(position);
        Glide.with(mActivity).load(photo).into(viewHolder.binding.icon);
        viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.binding.photo.getVisibility() == View.VISIBLE) {
                    // Read at click time rather than using the bound position, because earlier
                    // removals shift items: after the first item is removed, the tile bound at 2
                    // reports 1.
                    int index = viewHolder.getAdapterPosition();
                    mPhotos.remove(index);
                    notifyItemRemoved(index);
                    // notifyDataSetChanged rebinds every tile, so the three-item free limit and
                    // the dimming follow the shifted positions.
                    notifyDataSetChanged();
                    if (null != mListener) {
                        mListener.onItemClick(photo);
                    }
                } else if (viewHolder.getAdapterPosition() >= 3 && !PremiumManager.isPremium(mActivity)) {
                    UpgradeDialogs.showDialog(mActivity, mActivity.getString(StringIds.PREMIUM_REQUIRED_MESSAGE));
                }
            }
        });
        viewHolder.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (viewHolder.binding.photo.getVisibility() == View.VISIBLE) {
                    viewHolder.binding.photo.setVisibility(View.GONE);
                } else {
                    viewHolder.binding.photo.setVisibility(View.VISIBLE);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        viewHolder.binding.getRoot().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (viewHolder.binding.photo.getVisibility() == View.VISIBLE) {
                        viewHolder.binding.photo.setVisibility(View.GONE);
                    } else {
                        viewHolder.binding.photo.setVisibility(View.VISIBLE);
                    }
                }
                // Returns false even after toggling, so the key event goes on to other handlers.
                return false;
            }
        });
        // A recycled holder may still show the overlay from another item, so each bind hides it.
        viewHolder.binding.photo.setVisibility(View.GONE);
        if (position < 3) {
            viewHolder.binding.caption.setVisibility(View.GONE);
            viewHolder.binding.icon.setAlpha(1.0f);
        } else if (!PremiumManager.isPremium(mActivity)) {
            viewHolder.binding.caption.setVisibility(View.VISIBLE);
            viewHolder.binding.icon.setAlpha(0.35f);
        } else {
            // A recycled view may come dimmed from a position bound without premium.
            viewHolder.binding.caption.setVisibility(View.GONE);
            viewHolder.binding.icon.setAlpha(1.0f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflated without a parent, so the root gets no layout params from the grid.
        return new ViewHolder(PhotoTextBinding.inflate(mInflater));
    }

    public void setPhotos(List photos) {
        mPhotos = photos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String photo);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        PhotoTextBinding binding;

        public ViewHolder(PhotoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
