/*
 * Binds a list of file paths to grid cells. Each cell loads the file itself as an image with Glide
 * and shows the file name with a "____"-separated prefix removed. A left icon is chosen by media
 * type. A long press, or a menu key-down, on a cell reports that cell's path to the single
 * listener. The list is held by reference from setFiles and read on each count and bind.
 */
package com.github.draralor.function.uploadManager;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.databinding.LinearImageBinding;
import app.ids.ViewIds;

import app.util.MediaTypeUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UploadAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This is null until setFiles runs, and getItemCount treats null as zero items.
     */
    private List files;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(String filePath);
    }

    public UploadAdapter(Context context) {
        this.context = context;
    }

    private static class FileViewHolder extends RecyclerView.ViewHolder {
        LinearImageBinding binding;

        public FileViewHolder(LinearImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LinearImageBinding.inflate(LayoutInflater.from(context)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        final String filePath = (String) files.get(position);

        Glide.with(context)
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(viewHolder.binding.rightIcon);

        // Stored file names may carry a prefix separated by "____"
        String fileName = new File(filePath).getName();
        String[] split = fileName.split("____");
        // For "abc____photo.jpg" the split yields two parts, so "photo.jpg" is shown. A name with
        // no separator, or with more than one, keeps its full name.
        fileName = split.length == 2 ? split[1] : fileName;
        viewHolder.binding.label.setText(fileName);

        // Only media types 1 and 2 load a left icon. For any other type, nothing is loaded into
        // leftIcon during this bind.
        if (MediaTypeUtils.getMediaType(filePath) == 1) {
            Glide.with(context).load(ViewIds.mediaTypeOneIcon)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(viewHolder.binding.leftIcon);
        } else if (MediaTypeUtils.getMediaType(filePath) == 2) {
            Glide.with(context).load(ViewIds.mediaTypeTwoIcon)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(viewHolder.binding.leftIcon);
        }

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != listener) {
                    listener.onItemSelected(filePath);
                }
                // Returning false leaves the long press unconsumed, so other handling of it still
                // runs.
                return false;
            }
        });

        viewHolder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes the listener fire once per press, not again on
                // key-up.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (listener != null) {
                        listener.onItemSelected(filePath);
                    }
                }
                return false;
            }
        });
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This stores the given list itself. The caller must call notifyDataSetChanged afterwards, as
     * the activity does.
     */
    public void setFiles(List files) {
        this.files = files;
    }
}
