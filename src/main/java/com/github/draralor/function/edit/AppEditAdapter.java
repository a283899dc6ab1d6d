/*
 * Feeds a list of package entities into RecyclerView cells built from AppView. For entries of type
 * 1, it looks up the installed package, loads that package's stored icon through Glide into the
 * rounded image and sets the app label. Clicks on such a cell are passed to the registered
 * listener along with that entity. The list and the listener come in through setters, and the
 * owner must call notifyDataSetChanged after replacing the list.
 */
package com.github.draralor.function.edit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.manager.PackageIconManager;
import com.github.draralor.widget.AppView;

import java.util.List;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AppEditAdapter extends RecyclerView.Adapter {

    private OnAppClickListener clickListener;
    private boolean showing;
    private LayoutInflater inflater;
    private List apps;
    private Context context;
    private PackageManager packageManager;
    private PackageIconManager iconManager;
    private RequestOptions imageOptions;

    public AppEditAdapter(Context context, boolean isShow){
        this.context = context;
        this.showing = isShow;
        this.packageManager = context.getPackageManager();
        this.iconManager = PackageIconManager.getInstance(context);
        this.inflater = LayoutInflater.from(context);
        // Shared by every icon load: full 32-bit colour decoding, high request priority, and
        // Glide's automatic disk-caching choice.
        imageOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as zero items; otherwise both branches give one less than the list
        // size, so the last entry of the list is never bound.
        return apps == null ? 0 : (showing ? (apps.size() - 1) : apps.size() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw list is cast element by element, so it must hold PackageEntity objects.
        final PackageEntity app = (PackageEntity) apps.get(position);
        AppViewHolder vh = (AppViewHolder)holder;
        
        if (app.type == 1) {
            try {    
                // Flag 0 asks only for basic package info; its version code is combined with the
                // package name to find the stored icon path.
                PackageInfo info = packageManager.getPackageInfo(app.packageName, 0);
                if (info != null){                
                    // Loading with the application context ties the request to the application
                    // rather than to this activity's lifecycle.
                    Glide.with(context.getApplicationContext())
                            .load(iconManager.getIconPath(info.packageName, info.versionCode))
                            .apply(imageOptions)
                            .into(vh.getAppView().getRoundedImageView());

                    vh.getAppView()
                            .getAppNameTextView()
                            .setText(info.applicationInfo.loadLabel(packageManager).toString());
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is no longer installed gets no icon or label, but the entry
                // stays clickable.
                e.printStackTrace();
                // Clearing matters because cells are recycled: without it, the cell would keep the
                // icon and text of whatever package it showed before.
                Glide.with(context.getApplicationContext()).clear(vh.getAppView().getRoundedImageView());
                vh.getAppView().getAppNameTextView().setText("");
            }

            // The listener is read at click time, so a listener set after binding still receives
            // clicks; a null listener makes the click do nothing.
            vh.getAppView().getRootViewRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onAppClick(app);
                    }
                }
            });
        }
        // Runs for every entry, including those not of type 1, which get only this position-based
        // background.
        vh.getAppView().setBackGround(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppView view = new AppView(context);
        view.initRows(2,2);
        return new AppViewHolder(view);
    }
    
    public void setOnAppClickListener(OnAppClickListener listener){
        clickListener = listener;
    }
    
    public void setApps(List apps){
        this.apps = apps;
    }
    
    public interface OnAppClickListener{
        public void onAppClick(PackageEntity app);
    }

    private static class AppViewHolder extends RecyclerView.ViewHolder {
        
        private AppView appView;
        
        public AppViewHolder(View itemView) {
            super(itemView);
            appView = (AppView) itemView;
        }

        public AppView getAppView(){
            return appView;
        }
    }
}
