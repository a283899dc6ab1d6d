/*
 * Builds a title-less dialog whose content is a RecyclerView of FunctionItem rows, each showing a
 * title and an icon. The caller supplies rows with setFunctions, a click callback with
 * setSOnClickListener, and a position with setDialogPosition. The dialog passes rows and callback
 * into its private adapter, which hands a tapped row's item to the callback. The window wraps its
 * content and is anchored at the top-left, so the given position is an offset from that corner.
 */
package com.github.jallalia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import res.R;

import menu.FunctionItem;

/**
 * Dialog that lists FunctionItem entries and can be placed at given window coordinates.
 */
public class StandardLongPressDialog extends Dialog {
    private RecyclerView mLongPressRecyclerView;
    private MenuAdapter mSAdapter;
    private Context mContext;
    private List<FunctionItem> mLongPressMenuItems;
    private OnMenuItemClickListener mSOnClickListener;

    public StandardLongPressDialog(Context context) {
        super(context, R.style.LongPressDialog);
        // Set before init, which hands this context to the adapter it creates.
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout_ attributes are not applied; the window
        // params below set the size instead.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.longPressDialog, null);
        mLongPressRecyclerView = view.findViewById(R.id.longPressRecycler);
        mSAdapter = new StandardLongPressDialog.MenuAdapter(mContext);
        mLongPressRecyclerView.setAdapter(mSAdapter);

        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.START | Gravity.TOP;
        getWindow().setAttributes(params);
        // Translucent status and navigation bars let the dialog window extend behind the system
        // bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setCanceledOnTouchOutside(true);
    }


    public void setDialogPosition(int x, int y) {
        // Reuses the current attributes, so the gravity and flags from init are kept.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
    }


    public void setFunctions(List<FunctionItem> menuItems) {
        // The adapter keeps the caller's list itself rather than a copy, and every row is redrawn;
        // later edits to that list show only after another notify.
        this.mLongPressMenuItems = menuItems;
        mSAdapter.setItems(mLongPressMenuItems);
        mSAdapter.notifyDataSetChanged();
    }

    public void setSOnClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mSOnClickListener = onMenuItemClickListener;
        // Row click handlers read the adapter's field when tapped, so a listener set after rows
        // are bound still takes effect, and null silences clicks.
        mSAdapter.setClickListener(mSOnClickListener);
    }

    private static class MenuAdapter extends RecyclerView.Adapter {

        /**
         * Null until setItems, which getItemCount treats as zero rows.
         */
        private List items;
        private Context context;
        private OnMenuItemClickListener clickListener;

        public MenuAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // As in init, inflating without a parent drops the row root's layout_ attributes.
            return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.longPressMenuItem, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            // The raw list must hold only FunctionItem objects, or this cast throws.
            FunctionItem menuItem = (FunctionItem) items.get(position);
            menuViewHolder.title.setText(menuItem.title);
            menuViewHolder.icon.setImageResource(menuItem.icon);
            // Each bind sets a new handler holding the item now at this position, so a recycled
            // row reports its current item.
            menuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onMenuItemClick(menuItem);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }


        public void setItems(List items) {
            this.items = items;
        }

        public void setClickListener(OnMenuItemClickListener onMenuItemClickListener) {
            this.clickListener = onMenuItemClickListener;
        }
    }

    private static class MenuViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.menuIcon);
            title = itemView.findViewById(R.id.menuTitle);
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(FunctionItem standardMenuItem);
    }


}
