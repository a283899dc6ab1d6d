/*
 * Loads installed packages for the editor without blocking the UI thread. loadPackages checks the
 * application class, then runs the ChildModeManager query on TaskExecutor. The result is handed to
 * the view from that background thread, so the view must switch threads itself.
 */
package com.github.draralor.function.child.childModeEditer;

import android.content.Context;

import com.github.draralor.BaseApplication;
import com.github.draralor.function.child.ChildModeManager;

import java.util.List;

import executor.TaskExecutor;

public class EditorPresenter implements Presenter {
    private ChildModeManager childModeStore;
    private Context context;
    private EditorView view;

    public EditorPresenter(Context context, EditorView view) {
        this.context = context;
        this.view = view;
        this.childModeStore = ChildModeManager.getInstance(context.getApplicationContext());
    }


    public void loadPackages() {
        // Only proceed when the application class derives from BaseApplication
        if (!this.context.getApplicationContext().getClass().getSuperclass().getName().equals(BaseApplication.class.getName())) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a TaskExecutor thread; updatePackages is called from that same thread,
                // not from the UI thread.
                List packages = childModeStore.getInstalledPackages();
                view.updatePackages(packages);
            }
        });
    }
}
