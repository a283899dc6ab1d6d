/*
 * Shows a list of audio entries from two parallel lists: keys, used as audio paths, and labels.
 * Each row shows its label and a free or premium tag, where only position 0 is free. A badge marks
 * the entry whose key equals ClickSoundManager's current audio path. Clicking a row shows the
 * upgrade prompt for any row after the first when the user is not premium. Otherwise the click
 * moves the badge, stores the key as the audio path and notifies the listener. Moving focus onto a
 * row plays that entry's sound without selecting it.
 */
package com.github.draralor.function.audioManager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ids.ColorIds;
import app.ids.StringIds;

import app.databinding.ProfileHeaderBinding;

import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.function.upgrade.UpgradeDialogs;
import com.github.draralor.manager.ClickSoundManager;

public class AudioManagerAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Activity activity;

    private ClickSoundManager playerManager;
    /**
     * The item count comes from keys, so labels must have at least as many entries as keys.
     */
    private List keys;
    private List labels;

    private OnItemClickListener listener;

    /**
     * Holds the row whose badge was last made visible, so the next selection can hide it.
     */
    private ItemHolder selectedHolder;

    private static class ItemHolder extends RecyclerView.ViewHolder {
        private ProfileHeaderBinding binding;

        public ItemHolder(ProfileHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(String key);
    }

    AudioManagerAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        playerManager = ClickSoundManager.getInstance(this.activity);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, keys is null and the list is empty.
        return (keys == null) ? 0 : keys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.binding.nameText.setText((CharSequence)labels.get(position));
        final String key = (String)keys.get(position);
        itemHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first entry is available without premium
                if (itemHolder.getAdapterPosition() > 0 && !PremiumManager.isPremium(activity)) {
                    UpgradeDialogs.showUpgradePrompt(activity);
                    return;
                }

                // The old badge is hidden before the new one is shown, so a click leaves one badge
                // set by this adapter.
                if (selectedHolder != null) {
                    selectedHolder.binding.badgeImage.setVisibility(View.GONE);
                }
                itemHolder.binding.badgeImage.setVisibility(View.VISIBLE);
                selectedHolder = itemHolder;
                // Storing the key as the audio path is what the equality check below reads when
                // rows are bound again.
                playerManager.setAudioPath(key);
                if (listener != null) {
                    listener.onItemClick(key);
                }
            }
        });
        itemHolder.binding.getRoot().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    playerManager.playSound(key);
                }
            }
        });
        // Requires getAudioPath to be non-null. When it matches, this row becomes selectedHolder.
        if (playerManager.getAudioPath().equals(key)) {
            itemHolder.binding.badgeImage.setVisibility(View.VISIBLE);
            selectedHolder = itemHolder;
        } else {
            itemHolder.binding.badgeImage.setVisibility(View.GONE);
        }
        // Position 0 gets the free tag and every later row the premium tag, matching the click
        // gate above, which blocks positions greater than 0.
        if (position <= 0) {
            itemHolder.binding.subtitleText.setText(activity.getString(StringIds.audio_free_tag));
            itemHolder.binding.subtitleText.setTextColor(activity.getResources().getColor(ColorIds.audio_free_tag));
        } else {
            itemHolder.binding.subtitleText.setText(activity.getString(StringIds.audio_premium_tag));
            itemHolder.binding.subtitleText.setTextColor(activity.getResources().getColor(ColorIds.audio_premium_tag));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ProfileHeaderBinding.inflate(this.inflater));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only replaces the list references. It does not notify the RecyclerView that the data
     * changed.
     */
    public void setData(List keys, List labels) {
        this.keys = keys;
        this.labels = labels;
    }
}
