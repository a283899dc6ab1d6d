/*
 * Inflates a fixed grid-item layout into this RelativeLayout. Separately, it provides a
 * RecyclerView holder that caches the container, icon, title and arrow views, found by id in
 * whatever item view it is given. The holder does not require that view to be a
 * GridSettingItemView; it only looks up the four ids, and any id that is missing leaves its field
 * null.
 */
package com.github.jallalia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.R;

public class GridSettingItemView extends RelativeLayout {
    public static class GridItemViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView icon;
        public TextView title;
        public ImageView arrow;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }

    public GridSettingItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor calls this after super, so the inflated children are attached to this view
     * itself.
     */
    private void init() {
        inflate(getContext(), R.layout.gridSettingItem, this);
    }


    public GridSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
