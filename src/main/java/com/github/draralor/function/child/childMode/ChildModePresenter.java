/*
 * Keeps the child-mode screen's list of allowed packages in step with the store. The constructor
 * links itself to the view and registers on the default EventBus. Both refresh() and each
 * PackagesChangedEvent reload the allowed list, show or hide the add-packages prompt depending on
 * whether the list is empty, and push the list to the view. unsubscribe() must be called when the
 * screen goes away, to end the registration and save the settings.
 */
package com.github.draralor.function.child.childMode;

import android.content.Context;

import com.github.draralor.BaseApplication;
import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.ChildModeSettings;

import java.util.List;

import events.PackagesChangedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class ChildModePresenter implements ChildModePresenterContract {
    private ChildModeView view;
    private Context context;


    private ChildModeManager childModeStore;
    public ChildModePresenter(ChildModeView view, Context context) {
        this.view = view;
        this.context = context;
        // Hands this presenter to the view before any event can arrive.
        view.setPresenter(this);
        // From here until unsubscribe(), every posted PackagesChangedEvent reaches onMessageEvent.
        EventBus.getDefault().register(this);

        this.childModeStore = ChildModeManager.getInstance(context);
    }
    private void refreshPackages() {
        // Only proceed when the application class derives from BaseApplication
        if (!this.context.getApplicationContext().getClass().getSuperclass().getName().equals(BaseApplication.class.getName())) {
            return;
        }
        List packages = childModeStore.getAllowedPackages();
        // A null list and an empty list both show the prompt, but updatePackages still receives
        // the list as it is, including null.
        if(packages==null||packages.size()==0){
            view.showAddPackagesUI();
        }else {
            view. hideAddPackagesUI();
        }
        view.updatePackages(packages);
    }
    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
        ChildModeSettings.getInstance(context).save();
    }

    public void refresh() {
        refreshPackages();
    }


    /**
     * MAIN delivery runs the refresh and its view calls on the UI thread, whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PackagesChangedEvent event) {
        refreshPackages();
    }
}
