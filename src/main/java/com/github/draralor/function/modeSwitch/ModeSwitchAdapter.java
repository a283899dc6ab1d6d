/*
 * Binds ModeItem rows to icon-and-label cells and marks the current mode with a visible arrow.
 * currentMode decides the arrow at bind time, and selectedHolder remembers the marked cell so that
 * a click can hide its arrow before showing the new one. A click passes two application checks and
 * a position check before it moves the arrow, stores the mode and, under a further check, tells
 * the OnModeSelectedListener.
 */
package com.github.draralor.function.modeSwitch;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.draralor.BaseApplication;

import java.util.List;

import app.ids.StringIds;

import app.databinding.RelativeImageBinding;

public class ModeSwitchAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from setModes; null until then, which getItemCount reports as 0.
     */
    private List<ModeItem> modes;
    private Activity activity;
    private LayoutInflater inflater;
    private OnModeSelectedListener listener;

    /**
     * The cell whose arrow was last shown; replaced on each accepted click and whenever a bound
     * row matches currentMode.
     */
    private ModeViewHolder selectedHolder;
    private Context appContext;
    /**
     * 0 until set, which matches none of the modes 1 to 4 that BaseModeSwitchActivity builds, so
     * no arrow shows before a mode is set.
     */
    private int currentMode;


    public ModeSwitchAdapter(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        return modes == null ? 0 : modes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ModeViewHolder viewHolder = (ModeViewHolder) holder;
        final ModeItem modeItem = modes.get(position);
        Glide.with(activity.getApplicationContext()).load(modeItem.iconRes).into(viewHolder.getBinding().icon);
        viewHolder.getBinding().label.setText(modeItem.name);
        // 设置点击事件
        viewHolder.getBinding().contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 仅当应用类直接继承 BaseApplication 时响应
                if (!activity.getApplicationContext().getClass().getSuperclass().getName().equals(BaseApplication.class.getName())){
                    return ;
                }
                // Holders whose getBindingAdapterPosition() is 4 or more only show the unavailable
                // toast, and the selection stays unchanged.
                if (viewHolder.getBindingAdapterPosition() >= 4) {
                    Toast.makeText(activity, activity.getString(StringIds.mode_unavailable), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 取消之前选中的箭头
                if (selectedHolder != null) {
                    if (selectedHolder.getBinding() != null) {
                        selectedHolder.getBinding().arrow.setVisibility(View.INVISIBLE);
                    }
                }
                // 显示当前选中的箭头
                viewHolder.getBinding().arrow.setVisibility(View.VISIBLE);
                selectedHolder = viewHolder;
                setCurrentMode(modeItem.mode);
                // The listener, which saves the mode and may change screens, is reached only when
                // the application context's string form contains "Super". Otherwise the arrow and
                // currentMode still change, but the adapter saves nothing.
                if(appContext.toString().contains("Super")) {
                    if (listener != null) {
                        listener.onModeSelected(modeItem);
                    }
                }
            }
        });

        // 根据当前模式设置初始选中状态
        if (currentMode == modeItem.mode) {
            viewHolder.getBinding().arrow.setVisibility(View.VISIBLE);
            selectedHolder = viewHolder;
        } else {
            viewHolder.getBinding().arrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are inflated without a parent view.
        return new ModeViewHolder(RelativeImageBinding.inflate(inflater));
    }

    public void setCurrentMode(int mode) {
        this.currentMode = mode;
    }

    public void setListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list without refreshing; the caller must then call notifyDataSetChanged, as
     * BaseModeSwitchActivity does.
     */
    public void setModes(List<ModeItem> modes) {
        this.modes = modes;
    }

    private class ModeViewHolder extends RecyclerView.ViewHolder {
        private RelativeImageBinding binding;

        public ModeViewHolder(RelativeImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RelativeImageBinding getBinding() {
            return binding;
        }
    }



    public interface OnModeSelectedListener {
        void onModeSelected(ModeItem modeItem);
    }

}
