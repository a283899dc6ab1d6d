/*
 * Connects the wallpaper view to the shared WallpaperManager. Construction registers the presenter
 * with the view and starts a remote fetch whose result replaces the list. refreshViews shows the
 * locally built list at once, so the grid can be filled twice. selectEntity stores the chosen
 * wallpaper through the manager.
 */
package com.github.draralor.function.wallPagerManager;

import android.content.Context;

import com.github.draralor.entity.ResEntity;
import com.github.draralor.manager.WallpaperManager;

import java.util.List;

public class WallPagerPresenterImpl implements WallPagerPresenter {

    private WallPagerView view;
    private Context context;
    private WallpaperManager manager;

    public WallPagerPresenterImpl(WallPagerView view, Context context) {
        this.view = view;
        this.context = context;
        // Registering first lets the view route clicks to this presenter before any data arrives.
        this.view.setPresenter(this);
        manager = WallpaperManager.getInstance(this.context.getApplicationContext());
        manager.fetchRemoteBackgrounds(
                new WallpaperManager.ListCallback() {
                    @Override
                    public void onResult(List entityList) {
                        view.updateViews(entityList);
                        // The current wallpaper is pushed after the list, so its badge is matched
                        // against the new items.
                        view.setDefaultResEntity(manager.getWallpaper());
                    }
                }
        );
    }


    @Override
    public void selectEntity(ResEntity entity) {
        // Only applies the selection when running under the app's own Application class
        if (!context.getApplicationContext().getClass().getName().equals(context.getPackageName() + ".SuperApplication")) {
            // With any other Application class, selection is silently ignored. The expected class
            // name is the package name followed by ".SuperApplication".
            return;
        }

        manager.setWallpaper(entity);
    }

    public void refreshViews() {
        view.updateViews(manager.createBackgroundList());
        view.setDefaultResEntity(manager.getWallpaper());
    }
}
