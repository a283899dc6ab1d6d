package com.github.jallalia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.Ids;
import res.Layouts;

public class GridSettingItemView extends RelativeLayout {
    /**
     * Looks up its views by id in whatever item view it is given; an id missing from that layout
     * leaves the matching field null.
     */
    public static class GridItemViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView icon;
        public TextView title;
        public ImageView arrow;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(Ids.container);
            icon = itemView.findViewById(Ids.icon);
            title = itemView.findViewById(Ids.title);
            arrow = itemView.findViewById(Ids.arrow);
        }
    }

    public GridSettingItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflates with this view as the root, so the layout's children are attached directly
        // under this RelativeLayout.
        inflate(getContext(), Layouts.gridSettingItem, this);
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
