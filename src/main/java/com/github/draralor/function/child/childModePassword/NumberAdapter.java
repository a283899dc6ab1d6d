/*
 * A RecyclerView adapter that shows each string in a list as a title item and reports each tap to
 * one listener, passing the item text and its adapter position. The list is a raw List whose items
 * are cast to String when bound. setItems only swaps the reference, so the caller must notify the
 * adapter afterwards.
 */
package com.github.draralor.function.child.childModePassword;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.TitleBinding;

public class NumberAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List items;

    private NumberClickListener listener;

    public NumberAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // Before setItems the list is null, so the adapter reports zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NumberViewHolder numberHolder = (NumberViewHolder) holder;
        String text = (String) items.get(position);
        numberHolder.binding.title.setText(text);
        // A new listener is set on each bind and keeps that bind's text. The position is read at
        // click time and can be RecyclerView.NO_POSITION (-1) while a layout update is pending.
        numberHolder.binding.getRoot()
                .setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onItemClick(text, numberHolder.getAdapterPosition());
                                }
                            }
                        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent.
        return new NumberViewHolder(TitleBinding.inflate(inflater));
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setListener(NumberClickListener listener) {
        this.listener = listener;
    }

    private static class NumberViewHolder extends RecyclerView.ViewHolder {

        TitleBinding binding;

        public NumberViewHolder(TitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * pos is the adapter position, which the activity uses to tell digit keys from the action
     * keys.
     */
    public interface NumberClickListener {

        void onItemClick(String text, int pos);
    }
}
