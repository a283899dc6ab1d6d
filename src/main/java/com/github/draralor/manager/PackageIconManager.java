/*
 * Keeps a disk cache of app icons, one bitmap file per package named package____versionCode under
 * the app cache directory, plus an in-memory map from package name to the entry for its current
 * file. getIconPath is the main path: it looks up the entry, redraws the icon from the package
 * manager when the entry, the file or the version is missing or different, writes it, deletes the
 * previous version's file and updates the map. preloadIcons rebuilds the map from file names on a
 * background task and, when the map is still empty, fills the cache for every installed package.
 * The background task and direct callers of getIconPath both use the same ConcurrentHashMap.
 */
package com.github.draralor.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import executor.TaskExecutor;

import app.logging.FileUtils;

public class PackageIconManager {
    /**
     * Maps package name to CacheEntry; it is a raw type, so values are cast on read. It holds one
     * entry per package: the newest written or the last file scanned.
     */
    private ConcurrentHashMap iconCache;
    private String cacheDir;
    private PackageManager packageManager;
    private Context context;

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
     */
    private static volatile PackageIconManager instance;

    public PackageIconManager(Context context) {
        // Holds the application context rather than the passed one, so the long-lived singleton
        // does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.cacheDir = this.context.getCacheDir() + File.separator + "iconCache";
        iconCache = new ConcurrentHashMap();
    }

    /**
     * Example: package "a.b" with versionCode 12 gives "a.b____12", which is also the cache file's
     * name.
     */
    private String makeCacheKey(String packageName, int versionCode) {
        return packageName + "____" + versionCode;
    }

    /**
     * 获取给定包名对应的应用程序图标
     *
     * @param context     上下文对象，用于访问包管理器
     * @param packageName 应用程序包名
     * @return 返回应用程序图标的Drawable对象，获取失败则返回null
     */
    private static Drawable loadAppIcon(Context context, String packageName) {
        // 获取包管理器实例
        PackageManager packageManager = context.getPackageManager();
        try {
            // 尝试根据包名获取应用程序图标
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // 如果找不到对应包名的应用程序，返回null
            return null;
        }
    }

    /**
     * 从给定的缓存名中解析出缓存条目信息
     *
     * @param cacheName 缓存条目的名称，格式为"packageName____versionCode"，用于分隔包名和版本号
     * @return CacheEntry 返回解析出的缓存条目对象，包含文件名、包名和版本号信息
     */
    private CacheEntry parseCacheName(String cacheName) {
        // 以 包名____版本号 拼接
        String[] parts = cacheName.split("____");
        // The version stays as text, which is why getIconPath compares it against versionCode
        // turned into a string.
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.packageName = parts[0];
        cacheEntry.versionCode = parts[1];
        cacheEntry.fileName = cacheName;
        return cacheEntry;
    }

    /**
     * Only the context passed on the first call builds the instance; later contexts are ignored.
     */
    public static PackageIconManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PackageIconManager.class) {
                if (instance == null) {
                    instance = new PackageIconManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 根据包名获取应用图标并转换为Bitmap对象
     *
     * @param context     上下文对象
     * @param packageName 应用程序包名
     * @return 转换后的Bitmap对象，无法获取或绘制时返回null
     */
    private static Bitmap createIconBitmap(Context context, String packageName) {

        // 根据包名加载应用的图标
        Drawable drawable = loadAppIcon(context, packageName);
        // A drawable with no intrinsic size, such as a colour drawable reporting -1, yields null
        // instead of a bitmap.
        if (drawable != null) {
            // 检查Drawable的固有宽度和高度是否大于0，确保有足够的空间来绘制Bitmap
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                // 创建一个新的Bitmap对象，其宽度和高度基于Drawable的固有宽度和高度，使用ARGB_8888配置以支持透明度
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                // 创建一个Canvas对象，该对象在Bitmap上绘制
                Canvas canvas = new Canvas(bitmap);
                // 设置Drawable的边界，以便它在Canvas上正确绘制
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                // 将Drawable绘制到Canvas上，即绘制到Bitmap上
                drawable.draw(canvas);

                // 返回转换后的Bitmap对象
                return bitmap;
            }
        }
        // 如果Drawable无法绘制或者为null，返回null
        return null;
    }

    // 从缓存目录中的文件名恢复缓存条目
    private void scanCacheDir() {
        File filePath = new File(cacheDir);
        // Each file name is parsed back into an entry. When several files share a package, the one
        // listed last replaces the others in the map.
        for (File file : filePath.listFiles()) {
            CacheEntry cacheEntry = parseCacheName(file.getName());
            iconCache.put(cacheEntry.packageName, cacheEntry);
        }
    }

    public String getIconPath(String packageName, int versionCode) {
        // 确保存在一个 包名____versionCode 的缓存文件
        CacheEntry cacheEntry = (CacheEntry) iconCache.get(packageName);
        String cacheName = makeCacheKey(packageName, versionCode);
        String saveFile = cacheDir + File.separator + cacheName;

        boolean needMakeCache = false;
        // 无缓存条目、缓存文件不存在或版本号变化时重新生成
        if (cacheEntry == null || !FileUtils.isFile(saveFile) || !cacheEntry.versionCode.equals(versionCode + "")) {
            Log.i("PackageIconManager", "new config packageName:" + packageName + ",versionCode:" + versionCode);
            needMakeCache = true;
        }

        if (needMakeCache) {
            Bitmap bitmap = createIconBitmap(context, packageName);
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                Log.i("PackageIconManager", "writeBitmap:" + saveFile);
                FileUtils.saveBitmap(saveFile, bitmap);

                // Only this package's previous file is removed, and only when its name differs
                // from the one just written, so rewriting the same version never deletes its own
                // file.
                if (cacheEntry != null && !TextUtils.isEmpty(cacheEntry.fileName)
                        && !cacheEntry.fileName.equals(cacheName)) {
                    String file = cacheDir + File.separator + cacheEntry.fileName;
                    FileUtils.delete2(file);
                    Log.i("PackageIconManager", "delete cache :" + file);
                }

                CacheEntry entry = new CacheEntry();
                entry.fileName = cacheName;
                entry.packageName = packageName;
                entry.versionCode = "" + versionCode;
                // The map is updated only after a bitmap was drawn, so when drawing fails the old
                // entry stays.
                iconCache.put(packageName, entry);
            }

            // The bitmap is recycled after the save call; the cache keeps file names, not pixels.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // The path is returned in every case, including when no icon could be drawn, so the file
        // it names may not exist.
        return saveFile;
    }

    /**
     * The directory must exist before the scan, which runs off the main thread. Icons for every
     * installed app are generated only when the scan finds nothing; otherwise getIconPath creates
     * them one at a time on demand.
     */
    public void preloadIcons() {
        // 扫描缓存目录；缓存为空时为所有已安装应用生成图标缓存
        FileUtils.ensureDirectory(cacheDir, false);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The scan must come before the size check, because it is what fills the map from
                // files left by earlier runs.
                scanCacheDir();
                if (iconCache.size() <= 0) {
                    for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
                        // 确保存在一个 包名____versionCode 的缓存文件
                        getIconPath(packageInfo.packageName, packageInfo.versionCode);
                    }
                }
            }
        });
    }

    /**
     * Mirrors one cache file; versionCode is kept as a string because that is how it comes out of
     * file names.
     */
    private class CacheEntry {
        public String fileName;
        public String packageName;
        public String versionCode;
    }
}
