/*
 * Presenter between the edit screen and PackageConfigManager. It moves a single entity with
 * showPackage or hidePackage and pushes the hidden and visible lists to the view. Moving does not
 * reload anything, so callers follow it with loadApps.
 */
package com.github.draralor.function.edit;

import android.content.Context;

import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.manager.PackageConfigManager;

import verify.SuperAppChecker;

public class EditPresenterImpl implements EditPresenter {
    
    private PackageConfigManager appManager;
    private EditView view;
    private Context context;

    EditPresenterImpl(Context context, EditView view) {
        this.context = context;
        this.view = view;
        appManager = PackageConfigManager.getInstance(context); 
        // Registers itself with the view during construction, so the view holds the presenter as
        // soon as this object exists.
        view.setPresenter(this);
    }

    @Override
    public void loadApps() {
        view.showHidedApps(appManager.getHiddenPackages());
        view.showShowedApps(appManager.getVisiblePackages());
    }

    @Override
    public void showApp(PackageEntity app) {
        appManager.showPackage(app);
    }

    @Override
    public void hideApp(PackageEntity app) {
        appManager.hidePackage(app);
    }

    public void checkAndLoadApps(){
        // Lists load only when the application class is this package's SuperApplication and
        // SuperAppChecker.isSuperApp passes; otherwise both grids stay empty.
        if(!context.getApplicationContext()
                .getClass()
                .getName()
                .equals(context.getPackageName() + ".SuperApplication")) {
            return;
        }
        if(!SuperAppChecker.isSuperApp(context, "SuperApplication")) {
            return;
        }
        // Same two pushes as loadApps, with the hidden list first.
        view.showHidedApps(appManager.getHiddenPackages());
        view.showShowedApps(appManager.getVisiblePackages());
    }
}
