/*
 * RecyclerView adapter that shows each PremiumItem as a title row and, when the item is enabled,
 * opens the Router route named by its key on click. The list is handed over with setItems, which
 * does not notify the view, so it must be set before the adapter is attached or be followed by a
 * notify call.
 */
package com.github.draralor.function.upgrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.LinearTitleBinding;

import router.Router;

public class PremiumAdapter extends RecyclerView.Adapter {

    static class PremiumItem {
        public String title;

        /**
         * Router key; it may be null for rows that are never enabled.
         */
        public String key; /* launch activity */
        public boolean enabled;

        public PremiumItem(String title, String key, boolean enabled) {
            this.title = title;
            this.key = key;
            this.enabled = enabled;
        }
    }

    private LayoutInflater inflater;

    private List<PremiumItem> items;
    private Context context;

    PremiumAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearTitleBinding binding = LinearTitleBinding.inflate(inflater);
        return new PremiumViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PremiumViewHolder viewHolder = (PremiumViewHolder) holder;
        final PremiumItem item = items.get(position);

        viewHolder.binding.title.setText(item.title);

        // The listener is replaced on every bind, so a recycled view always acts for the item at
        // its current position; disabled items ignore clicks.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.enabled) {
                    Router.open(context, item.key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setItems, counts as empty.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setItems(List<PremiumItem> items) {
        this.items = items;
    }

    private static class PremiumViewHolder extends RecyclerView.ViewHolder {
        LinearTitleBinding binding;

        public PremiumViewHolder(LinearTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
