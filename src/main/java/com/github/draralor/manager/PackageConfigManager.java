/*
 * Keeps two persisted, ordered lists of launchable apps, one visible and one hidden, each ending
 * in a placeholder entry, and keeps them in step with installed packages. start registers a
 * package broadcast receiver, creates the excluded set, seeds the placeholders and loads both
 * lists from MapManager under KEY_SHOW_PACKAGE and KEY_HIDE_PACKAGE. Once both loads have arrived
 * and the signature check passes, a scan reconciles the lists with installed packages, saves them
 * and marks the manager ready. After that, broadcasts and the public show, hide, pin and sort
 * calls edit the lists, write one or both back as JSON without their placeholders, and post
 * EventBus events.
 */
package com.github.draralor.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.github.draralor.database.entity.MapEntity;
import com.github.draralor.database.entity.PackageEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.logging.ReceiverRegistrar;
import app.map.MapManager;
import app.model.IndexHolder;
import app.model.NamedCodeHolder;
import app.model.TaskMarker;
import app.util.PackageUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class PackageConfigManager {

    /**
     * Created lazily by getInstance with double-checked locking on the class.
     */
    private static PackageConfigManager instance;

    // Counts loaded config keys; the installed-package scan runs once both have arrived
    private int loadCount = 0;

    private Context appContext;

    private Gson gson;

    private CompositeDisposable disposables;

    // The last entry is always a placeholder (type 2); new apps are inserted before it
    private List visiblePackages;

    /**
     * Set true only in applyConfig, after the scan. The receiver ignores broadcasts while it is
     * false, and isReady reports it.
     */
    private boolean ready = false;

    /**
     * Package names the scan drops from both lists. initExcludedPackages creates it empty and
     * nothing in this class adds to it, but the scan calls contains on it, so it must exist before
     * the scan runs.
     */
    private HashSet excludedPackages;

    private PackageManager packageManager;

    // The last entry is always a placeholder (type 4)
    private List hiddenPackages;

    /**
     * Sorts type-1 app entries by lower-cased app name, with blank names after named ones. An
     * entry of type 2 or more goes after any app entry, so the trailing placeholder stays last.
     * Example: Zed, alpha and a type-2 placeholder sort to alpha, Zed, placeholder, because
     * "alpha" sorts before "zed".
     */
    private final Comparator appNameComparator = new Comparator() {
        public int compareEntities(PackageEntity entity1, PackageEntity entity2) {
            int type1 = entity1.type;
            int type2 = entity2.type;
            if (type1 == 1 && type2 == 1) {
                if (TextUtils.isEmpty(entity1.appName)) {
                    return 1;
                }
                if (TextUtils.isEmpty(entity2.appName)) {
                    return -1;
                }
                String name1 = entity1.appName.toLowerCase();
                String name2 = entity2.appName.toLowerCase();
                return name1.compareTo(name2);
            }
            if (type1 >= 2) {
                return 1;
            }
            if (type2 >= 2) {
                return -1;
            }
            return 0;
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return this.compareEntities((PackageEntity) obj1, (PackageEntity) obj2);
        }
    };

    private MapManager store;

    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Until both stored lists are loaded and scanned (past the signature checks) there is
            // nothing to change, and storing would overwrite the stored lists.
            if (!ready) {
                return;
            }
            String action = intent.getAction();
            // For a package: data URI, the scheme-specific part is the package name.
            String packageName = intent.getData().getEncodedSchemeSpecificPart();
            boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            Log.i("PackageConfigManager", "Package onReceive,packageName:" + packageName +
                ",action:" + action + ",isReplacing:" + isReplacing);
            // Each branch posts a NamedCodeHolder with the package name and code 1 for removed, 2
            // for added or 3 for replaced, then IndexHolder(1). Removal and addition also edit the
            // lists and save them; removal and addition that carry EXTRA_REPLACING are skipped,
            // leaving the replace action to post its events without changing the lists.
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                if (isReplacing) {
                    return;
                }
                EventBus.getDefault().post(new NamedCodeHolder(packageName, 1));
                removePackage(packageName);
                EventBus.getDefault().post(new IndexHolder(1));
                saveAllPackages();
            } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                if (isReplacing) {
                    return;
                }
                EventBus.getDefault().post(new NamedCodeHolder(packageName, 2));
                addInstalledPackage(packageName);
                EventBus.getDefault().post(new IndexHolder(1));
                saveAllPackages();
            } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                EventBus.getDefault().post(new NamedCodeHolder(packageName, 3));
                EventBus.getDefault().post(new IndexHolder(1));
            }
        }
    };

    /**
     * Both lists are wrapped with Collections.synchronizedList. Loads and the scan run on the
     * RxJava single scheduler, while the public methods run on their callers' threads.
     */
    private PackageConfigManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.packageManager = appContext.getPackageManager();
        this.disposables = new CompositeDisposable();
        this.store = MapManager.getInstance(appContext);
        this.visiblePackages = Collections.synchronizedList(new ArrayList());
        this.hiddenPackages = Collections.synchronizedList(new ArrayList());
        this.gson = new Gson();
    }

    public static PackageConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PackageConfigManager.class) {
                if (instance == null) {
                    instance = new PackageConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns without any change or save if the signature check fails. Otherwise it indexes both
     * lists and the installed packages by name and refreshes the labels of known entries. It then
     * removes app entries that are uninstalled or excluded, adds each installed package not yet in
     * either list and saves both lists.
     */
    private void scanInstalledPackages() {
        List allowedSignatures = new ArrayList();
        allowedSignatures.add("0A:0C:C0:EC:CA:38:27");
        allowedSignatures.add("CA:60:55:64:4E:F1:CC");
        allowedSignatures.add("C2:22:24:FF:0B:61:C0");
        allowedSignatures.add("E2:2B:F3:56:D6:AB:EE");
        allowedSignatures.add("37:5A:0B:B3:2A:BC:58");
        allowedSignatures.add("3A:2B:BC:18:9E:64:BC");
        allowedSignatures.add("A3:1C:43:3B:5A:51:9B");
        if (!app.signature2.SignatureUtils.matchesSignature(appContext, allowedSignatures)) {
            return;
        }
        List packageList = packageManager.getInstalledPackages(0);
        HashMap visibleMap = new HashMap();
        // The copies let the loop read a snapshot of each list. The map values are the same
        // objects as in the lists, so setting appName below also updates the list entries.
        for (Object obj : new ArrayList(visiblePackages)) {
            PackageEntity entity = (PackageEntity) obj;
            visibleMap.put(entity.packageName, entity);
        }
        HashMap hiddenMap = new HashMap();
        for (Object obj : new ArrayList(hiddenPackages)) {
            PackageEntity entity = (PackageEntity) obj;
            hiddenMap.put(entity.packageName, entity);
        }
        HashMap installedMap = new HashMap();
        for (Object obj : packageList) {
            PackageInfo pkgInfo = (PackageInfo) obj;
            installedMap.put(pkgInfo.packageName, pkgInfo);
            if (visibleMap.containsKey(pkgInfo.packageName)) {
                PackageEntity entity =
                    (PackageEntity) visibleMap.get(pkgInfo.packageName);
                entity.appName = pkgInfo.applicationInfo.loadLabel(packageManager).toString();
                visibleMap.put(pkgInfo.packageName, entity);
            } else if (hiddenMap.containsKey(pkgInfo.packageName)) {
                PackageEntity entity =
                    (PackageEntity) hiddenMap.get(pkgInfo.packageName);
                entity.appName = pkgInfo.applicationInfo.loadLabel(packageManager).toString();
                hiddenMap.put(pkgInfo.packageName, entity);
            }
        }
        // Drop app entries that are no longer installed or are excluded
        for (int i = visiblePackages.size() - 1; i >= 0; i--) {
            PackageEntity entity =
                (PackageEntity) visiblePackages.get(i);
            if (!installedMap.containsKey(entity.packageName) || excludedPackages.contains(entity.packageName)) {
                // Placeholders have empty package names that are never installed, so this type
                // check keeps them in place.
                if (entity.type == 1) {
                    visiblePackages.remove(entity);
                }
            }
        }
        for (int i = hiddenPackages.size() - 1; i >= 0; i--) {
            PackageEntity entity =
                (PackageEntity) hiddenPackages.get(i);
            if (!installedMap.containsKey(entity.packageName) || excludedPackages.contains(entity.packageName)) {
                if (entity.type == 1) {
                    hiddenPackages.remove(entity);
                }
            }
        }
        // Add installed apps not yet known to either list
        for (int i = packageList.size() - 1; i >= 0; i--) {
            // Walking backwards and inserting each new entry before the placeholder leaves new
            // apps in the reverse of getInstalledPackages order. Example: A, B, C become C, B, A,
            // placeholder.
            PackageInfo pkgInfo = (PackageInfo) packageList.get(i);
            if (!visibleMap.containsKey(pkgInfo.packageName) && !hiddenMap.containsKey(pkgInfo.packageName)) {
                addInstalledPackage(pkgInfo.packageName);
            }
        }
        saveAllPackages();
    }

    /**
     * Adds an entry only when the package has a normal or leanback launcher activity, labels it
     * through PackageUtils and inserts it just before the visible placeholder. This app's own
     * package is never added. The placeholder must be present, because on an empty list size() - 1
     * is -1 and add throws.
     */
    private void addInstalledPackage(String packageName) {
        ResolveInfo launchInfo = queryLauncher(appContext, packageName);
        ResolveInfo leanbackInfo = queryLeanbackLauncher(appContext, packageName);
        if (launchInfo == null && leanbackInfo == null) {
            return;
        }
        PackageEntity entity =
            new PackageEntity(1, packageName);
        entity.appName = PackageUtils.getAppLabel(appContext, packageName);
        if (!packageName.equals(appContext.getPackageName())) {
            visiblePackages.add(visiblePackages.size() - 1, entity);
        }
    }

    // Copy without the trailing placeholder entry
    private List copyHiddenPackages() {
        // Expects at least the placeholder; on an empty list remove(-1) throws.
        ArrayList hiddenCopy = new ArrayList();
        hiddenCopy.addAll(hiddenPackages);
        hiddenCopy.remove(hiddenCopy.size() - 1);
        return hiddenCopy;
    }

    /**
     * Returns the first activity in that package matching MAIN with the leanback launcher
     * category, or null when there is none.
     */
    public static ResolveInfo queryLeanbackLauncher(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        intent.setPackage(packageName);
        List resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            return (ResolveInfo) resolveInfos.get(0);
        }
        return null;
    }

    /**
     * Same query as queryLeanbackLauncher, but with the standard launcher category.
     */
    public static ResolveInfo queryLauncher(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        List resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            return (ResolveInfo) resolveInfos.get(0);
        }
        return null;
    }

    // Copy without the trailing placeholder entry
    private List copyVisiblePackages() {
        ArrayList visibleCopy = new ArrayList();
        visibleCopy.addAll(visiblePackages);
        visibleCopy.remove(visibleCopy.size() - 1);
        return visibleCopy;
    }

    private void applyConfig(MapEntity mapEntity, boolean isVisible) {
        // Called once per stored key, from either the success or the error consumer. The count
        // rises before parsing, so a missing, empty or unparsable value still counts toward two.
        // Both consumers observe on Schedulers.single(), so these calls run one at a time.
        this.loadCount++;
        if (mapEntity != null && !TextUtils.isEmpty(mapEntity.value)) {
            try {
                Type type = new TypeToken<List<PackageEntity>>() {}.getType();
                List parsedList = this.gson.fromJson(mapEntity.value, type);
                if (isVisible) {
                    // Inserting at index 0 puts the stored entries ahead of the placeholder seeded
                    // in initConfigListeners, keeping it last.
                    visiblePackages.addAll(0, parsedList);
                } else {
                    hiddenPackages.addAll(0, parsedList);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        List allowedSignatures = new ArrayList();
        allowedSignatures.add("0A:0C:C0:EC:CA:38:27");
        allowedSignatures.add("CA:60:55:64:4E:F1:CC");
        allowedSignatures.add("C2:22:24:FF:0B:61:C0");
        allowedSignatures.add("E2:2B:F3:56:D6:AB:EE");
        allowedSignatures.add("37:5A:0B:B3:2A:BC:58");
        allowedSignatures.add("3A:2B:BC:18:9E:64:BC");
        allowedSignatures.add("A3:1C:43:3B:5A:51:9B");
        // When this check fails the scan never runs and ready stays false, so the receiver keeps
        // ignoring broadcasts.
        if (!app.signature2.SignatureUtils.matchesSignature(appContext, allowedSignatures)) {
            return;
        }
        // Both the shown and the hidden list have been loaded
        if (this.loadCount == 2) {
            scanInstalledPackages();
            this.ready = true;
            EventBus.getDefault().post(new IndexHolder(2));
        }
    }

    /**
     * If the signature check fails, nothing is loaded and both lists stay empty, with no
     * placeholders.
     */
    private void initConfigListeners() {
        List allowedSignatures = new ArrayList();
        allowedSignatures.add("7D:40:26:82:A0:E7:F0");
        allowedSignatures.add("F8:06:10:54:02:4C:EB");
        allowedSignatures.add("FA:40:9C:73:19:53:FB");
        allowedSignatures.add("54:40:47:BE:A0:AA:C8");
        allowedSignatures.add("63:C2:9C:EE:2F:4E:C5");
        allowedSignatures.add("49:17:81:61:21:F0:5B");
        allowedSignatures.add("31:DA:14:71:78:9B:EB");
        if (!app.signature2.SignatureUtils.matchesSignature(appContext, allowedSignatures)) {
            return;
        }
        // Placeholders are added only to empty lists and before the loads start, so the parsed
        // entries end up in front of them.
        if (visiblePackages.size() == 0) {
            visiblePackages.add(visiblePackages.size(), new PackageEntity(2, ""));
        }
        if (hiddenPackages.size() == 0) {
            hiddenPackages.add(new PackageEntity(4, ""));
        }
        // A load error counts like an empty value: the error consumer passes null to applyConfig
        // so the count still reaches two.
        disposables.add(store.findByKey("KEY_SHOW_PACKAGE")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .subscribe(new Consumer() {
                public void onEntity(MapEntity mapEntity) {
                    applyConfig(mapEntity, true);
                }

                @Override
                public void accept(Object obj) {
                    this.onEntity((MapEntity) obj);
                }
            }, new Consumer() {
                public void onError(Throwable error) {
                    applyConfig(null, true);
                }

                @Override
                public void accept(Object obj) {
                    this.onError((Throwable) obj);
                }
            }));
        disposables.add(store.findByKey("KEY_HIDE_PACKAGE")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .subscribe(new Consumer() {
                public void onEntity(MapEntity mapEntity) {
                    applyConfig(mapEntity, false);
                }

                @Override
                public void accept(Object obj) {
                    this.onEntity((MapEntity) obj);
                }
            }, new Consumer() {
                public void onError(Throwable error) {
                    applyConfig(null, false);
                }

                @Override
                public void accept(Object obj) {
                    this.onError((Throwable) obj);
                }
            }));
    }

    private void initExcludedPackages() {
        excludedPackages = new HashSet();
    }

    private void saveVisiblePackages() {
        // Stores the list without its placeholder as JSON under KEY_SHOW_PACKAGE;
        // initConfigListeners adds a placeholder again on the next load.
        List visibleCopy = copyVisiblePackages();
        String json = gson.toJson(visibleCopy);
        MapEntity entity = new MapEntity();
        entity.key = "KEY_SHOW_PACKAGE";
        entity.value = json;
        // The save is not awaited. Its disposable is kept in disposables.
        disposables.add(store.saveEntity(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe());
    }

    /**
     * List.remove uses equals, so an entry leaves each list only if it equals this fresh type-1
     * entity with the same package name.
     */
    private void removePackage(String packageName) {
        PackageEntity entity =
            new PackageEntity(1, packageName);
        visiblePackages.remove(entity);
        hiddenPackages.remove(entity);
    }

    /**
     * Covers removal, addition and replacement of any package; the package data scheme is what
     * lets these broadcasts match the filter.
     */
    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        ReceiverRegistrar.register(appContext, packageReceiver, filter);
    }

    private void saveAllPackages() {
        saveVisiblePackages();
        saveHiddenPackages();
    }

    private void saveHiddenPackages() {
        List hiddenCopy = copyHiddenPackages();
        String json = gson.toJson(hiddenCopy);
        MapEntity entity = new MapEntity();
        entity.key = "KEY_HIDE_PACKAGE";
        entity.value = json;
        disposables.add(store.saveEntity(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe());
    }

    /**
     * Returns the live synchronized list itself, placeholder included, so callers see later
     * changes and must hold the list's lock while iterating.
     */
    public List getHiddenPackages() {
        return hiddenPackages;
    }

    public List getVisiblePackages() {
        return visiblePackages;
    }

    /**
     * Removing from both lists first means the entity appears once, just before the hidden
     * placeholder. size() - 1 is read after the removal. Both lists are saved and a TaskMarker is
     * posted.
     */
    public void hidePackage(PackageEntity entity) {
        visiblePackages.remove(entity);
        hiddenPackages.remove(entity);
        hiddenPackages.add(hiddenPackages.size() - 1, entity);
        saveAllPackages();
        EventBus.getDefault().post(new TaskMarker());
    }

    public void start() {
        // The receiver is registered first, but it does nothing until ready is set after both
        // loads and the scan.
        registerPackageReceiver();
        // The excluded set exists before the loads, whose scan reads it.
        initExcludedPackages();
        initConfigListeners();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * true sorts the visible list and false the hidden one; either way both lists are saved.
     */
    public void sortPackages(boolean sortByName) {
        if (sortByName) {
            Collections.sort(visiblePackages, appNameComparator);
        } else {
            Collections.sort(hiddenPackages, appNameComparator);
        }
        saveAllPackages();
        EventBus.getDefault().post(new TaskMarker());
    }

    /**
     * Removing before inserting avoids a duplicate, and size() - 1 is read after the removal, so
     * the entry lands just before the placeholder.
     */
    public void showPackage(PackageEntity entity) {
        visiblePackages.remove(entity);
        visiblePackages.add(visiblePackages.size() - 1, entity);
        hiddenPackages.remove(entity);
        saveAllPackages();
        EventBus.getDefault().post(new TaskMarker());
    }

    /**
     * Moves the entry to the front of the hidden list and saves only that list. It is not removed
     * from the visible list.
     */
    public void pinHiddenPackage(PackageEntity entity) {
        hiddenPackages.remove(entity);
        hiddenPackages.add(0, entity);
        saveHiddenPackages();
        EventBus.getDefault().post(new TaskMarker());
    }

    /**
     * Moves the entry to the front of the visible list and saves only that list. It is not removed
     * from the hidden list.
     */
    public void pinVisiblePackage(PackageEntity entity) {
        visiblePackages.remove(entity);
        visiblePackages.add(0, entity);
        saveVisiblePackages();
        EventBus.getDefault().post(new TaskMarker());
    }
}
