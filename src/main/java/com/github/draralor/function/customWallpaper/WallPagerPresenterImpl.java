/*
 * Reads uploaded wallpaper files from UploadStore and current wallpaper state from
 * WallpaperManager, then pushes both to the view. Choosing a wallpaper writes it to the manager
 * and updates the view without reloading the list.
 */
package com.github.draralor.function.customWallpaper;

import android.content.Context;

import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.uploadManager.UploadStore;
import com.github.draralor.manager.WallpaperManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the uploaded wallpaper files (type 1) as local-path entities and applies the one chosen.
 */
public class WallPagerPresenterImpl implements WallPagerPresenter {

    private CustomWallPagerView view;
    private WallpaperManager manager;
    private UploadStore store;

    public WallPagerPresenterImpl(CustomWallPagerView view, Context context) {
        this.view = view;
        this.manager = WallpaperManager.getInstance(context.getApplicationContext());
        this.store = UploadStore.getInstance(context);
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The first load and later reloads share one path.
        resume();
    }

    /**
     * Reloads the list, since files may have been removed in the uploaded-files manager.
     */
    @Override
    public void resume() {
        List<ResEntity> entities = new ArrayList<>();
        // Each element is cast to String, so the store must return file paths here.
        for (Object file : store.getFiles(1)) {
            entities.add(new ResEntity((String) file, 3));
        }
        // The current wallpaper is sent before the list, so the view knows it when the entries
        // arrive.
        view.updateCurrentWallpaper(manager.getWallpaper());
        view.updateWallpapers(entities);
    }

    @Override
    public void setDefaultResEntity(ResEntity entity) {
        // Stored first, then shown. The list is not reloaded, since a selection does not change
        // the set of files.
        manager.setWallpaper(entity);
        view.updateCurrentWallpaper(entity);
    }
}
