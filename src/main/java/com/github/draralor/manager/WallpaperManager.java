/*
 * Holds the launcher's background settings: the wallpaper, the item-background list, the focus
 * frame background and the focus selector name. Each is kept as JSON or text in the
 * "BackgroundConfig" preferences. The constructor only migrates an old wallpaper format; the
 * fields stay unset until reload runs loadConfig. loadConfig reads each key, falls back to
 * ResourceIdMaps defaults and writes everything back. It also schedules an app restart after a
 * random delay when the package is not among its listed names. Setters change one field and
 * persist only its key. fetchRemoteBackgrounds appends downloaded image URLs to the built-in
 * wallpapers and passes the result to a callback.
 */
package com.github.draralor.manager;

import android.content.Context;
import android.text.TextUtils;

import com.github.draralor.entity.ResEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.CachePolicy;
import net.HttpClient;
import app.theme.ResourceIdMaps;
import app.logging.AppRestarter;
import app.threading.MainThread;
import app.logging.PreferenceStore;
import app.whitelist.PackageWhitelist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 壁纸管理 - 负责壁纸背景、焦点背景及项目背景的配置
public class WallpaperManager {

	private static WallpaperManager instance;

	private PreferenceStore preferences;
	private Gson gson;
	private HttpClient httpClient;
	private Context appContext;

	/**
	 * Null until reload runs; getItemBackgrounds and getItemBackgroundResId depend on it. After
	 * loading it is a plain ArrayList.
	 */
	private List itemBackgrounds;
	private ResEntity wallpaper;
	private ResEntity focusBackground;
	/**
	 * Starts at the same value loadConfig falls back to, so getFocusSelectBackground returns it
	 * even before reload.
	 */
	public String focusSelector = "bg_selector_white_focus"; // 焦点选择背景

	private int position = 0;

	// 创建本地路径壁纸实体
	private ResEntity createPathEntity(String path) {
		// The code 3 is the resFrom value that loadConfig routes to createPathEntity, just as 2
		// routes to createUrlEntity.
		return new ResEntity(path, 3);
	}

	// 创建 URL 壁纸实体
	private ResEntity createUrlEntity(String url) {
		return new ResEntity(url, 2);
	}

	// 构建默认项目背景列表
	private List buildDefaultItemBackgrounds() {
		// Builds a new list on each call, in the map's iteration order, so callers can change it
		// without touching the stored configuration.
		List list = Collections.synchronizedList(new ArrayList());
		for (Map.Entry entry : ((Map<?, ?>) ResourceIdMaps.getItemBgShortMap()).entrySet()) {
			ResEntity res = new ResEntity(((Integer) entry.getValue()).intValue(), (String) entry.getKey());
			list.add(res);
		}
		return list;
	}

	// 构建默认背景列表
	private List buildDefaultWallpapers() {
		List list = Collections.synchronizedList(new ArrayList());
		for (Map.Entry entry : ((Map<?, ?>) ResourceIdMaps.getBgMainMap()).entrySet()) {
			ResEntity res = new ResEntity(((Integer) entry.getValue()).intValue(), (String) entry.getKey());
			list.add(res);
		}
		return list;
	}

	// 单例获取实例
	public static WallpaperManager getInstance(Context context) {
		if (instance == null) {
			synchronized (WallpaperManager.class) {
				if (instance == null) {
					instance = new WallpaperManager(context);
				}
			}
		}
		return instance;
	}

	public WallpaperManager(Context ctx) {
		this.appContext = ctx.getApplicationContext();
		preferences = new PreferenceStore(ctx, "BackgroundConfig");
		gson = new Gson();
		httpClient = new HttpClient(appContext);
		// Migration runs before any load so that loadConfig only ever sees the current JSON
		// layout.
		migrateLegacyConfig();
	}

	// 旧格式壁纸配置（字段 a~e）兼容处理
	private void migrateLegacyConfig() {
		String wallpaperJson = preferences.getString("KEY_WALLPAGER");
		// Entries in the old layout have no "resFrom" key, so its absence marks them for
		// conversion.
		if (!TextUtils.isEmpty(wallpaperJson) && !wallpaperJson.contains("resFrom")) {
			try {
				JSONObject legacyJson = new JSONObject(wallpaperJson);
				ResEntity entity = new ResEntity();
				entity.resId = legacyJson.optInt("a");
				entity.resName = legacyJson.optString("b");
				entity.resUrl = legacyJson.optString("c");
				entity.resFrom = legacyJson.optInt("d");
				entity.resType = legacyJson.optInt("e", 0);
				// resType 0 (also the result when "e" is absent) deletes the entry, so loadConfig
				// uses the default wallpaper. Otherwise the entry is rewritten by Gson with a
				// resFrom field, so it is not migrated again.
				if (entity.resType == 0) {
					preferences.remove("KEY_WALLPAGER");
				} else {
					preferences.putString("KEY_WALLPAGER", new Gson().toJson(entity));
				}
			} catch (JSONException e){
				e.printStackTrace();
			}
		}
	}

	// 加载配置
	private void loadConfig() {
		// 包名名单
		List whitelistPkgName = new ArrayList();
		whitelistPkgName.add("com.github.supertvlauncher");
		whitelistPkgName.add("com.github.payed.classic.tvlauncher");
		whitelistPkgName.add("com.github.zalrinex.appmainwallpaper");
		whitelistPkgName.add("com.github.zalrinex.payed.appmainwallpaper");
		whitelistPkgName.add("com.github.albumtvlauncher");
		whitelistPkgName.add("com.github.albumtvlauncherpro");
		whitelistPkgName.add("com.github.zalrinex.appchildlock");
		whitelistPkgName.add("com.github.zalrinex.appchildlockpro");

		// 不在名单内时，随机延迟后执行
		boolean listed = PackageWhitelist.isPackageListed(appContext.getApplicationContext(), whitelistPkgName);
		// When the running package matches none of the names above, the app restarts after 0–9999
		// ms. The rest of the configuration still loads in the meantime.
		if (!listed) {
			int delay = new Random().nextInt(10000);
			MainThread.getInstance().getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					AppRestarter.restartApp(appContext);
				}
			}, delay);
		}

		// 加载项目背景
		String itemBgJson = preferences.getString("KEY_ITEM_BGS");
		if (TextUtils.isEmpty(itemBgJson)) {
			itemBackgrounds = new ArrayList();
			itemBackgrounds.addAll(buildDefaultItemBackgrounds());
		} else {
			itemBackgrounds = new ArrayList();
			List rawList = gson.fromJson(itemBgJson, new TypeToken<List<ResEntity>>() {
			}.getType());
			for (Object o : rawList) {
				ResEntity raw = (ResEntity) o;
				// Only resName is taken from each stored entry; the resource id is looked up again
				// by name rather than read from the JSON.
				ResEntity res = new ResEntity(ResourceIdMaps.getItemBgId(raw.resName), raw.resName);
				itemBackgrounds.add(res);
			}
		}

		// 加载壁纸
		String wallJson = preferences.getString("KEY_WALLPAGER");
		if(TextUtils.isEmpty(wallJson)){
			// With no stored wallpaper, the built-in bg_main_003 is used.
			int defaultId = ResourceIdMaps.getBgMainId("bg_main_003");
			wallpaper  = new ResEntity(defaultId, "bg_main_003");
		} else {
			ResEntity entity = gson.fromJson(wallJson, ResEntity.class);
			// resFrom 1 is a built-in resource looked up by name, 2 a URL, 3 a local path. Any
			// other value falls back to the default wallpaper.
			if(entity.resFrom == 1){
				int resId = ResourceIdMaps.getBgMainId(entity.resName);
				wallpaper  = new ResEntity(resId, entity.resName);
			}else if(entity.resFrom == 2){
				wallpaper = createUrlEntity(entity.resUrl);
			}else if(entity.resFrom == 3){
				wallpaper = createPathEntity(entity.path);
			}else{
				wallpaper = new ResEntity(ResourceIdMaps.getBgMainId("bg_main_003"), "bg_main_003");
			}
		}

		//加载焦点背景框背景
		String focusJson = preferences.getString("KEY_FOCUS_BG");
		if(TextUtils.isEmpty(focusJson)){
			// With no stored focus background, the transparent shape is used.
			focusBackground = new ResEntity("bg_shape_transparent");
		} else {
			ResEntity entity = gson.fromJson(focusJson, ResEntity.class);
			focusBackground = new ResEntity(entity.resName);
		}

		String storedSelector = preferences.getString("KEY_FOCUS_SELECT_BG");
		if(!TextUtils.isEmpty(storedSelector)){
			focusSelector = storedSelector;
		} else {
			focusSelector = "bg_selector_white_focus";
		}

		// Writes every field back, so the defaults chosen above become stored values and the next
		// load takes the non-empty branches.
		saveConfig();
	}

	// 保存配置
	private void saveConfig() {
		String itemBgJson = gson.toJson(itemBackgrounds);
		preferences.putString("KEY_ITEM_BGS", itemBgJson);
		String bgStr = gson.toJson(wallpaper);
		preferences.putString("KEY_WALLPAGER", bgStr);

		String focusJson = gson.toJson(focusBackground);
		preferences.putString("KEY_FOCUS_BG", focusJson);

		preferences.putString("KEY_FOCUS_SELECT_BG", focusSelector);
	}

	// 获取焦点背景资源名
	public String getFocusBackgroundName() {
		return focusBackground.resName;
	}

	// 获取项目背景列表
	public List getItemBackgrounds() {
		return itemBackgrounds;
	}

	// 获取预置背景列表
	public List getPresetBackgrounds() {
		List list = Collections.synchronizedList(new ArrayList());
		for (Map.Entry entry : ((Map<?, ?>) ResourceIdMaps.getItemBgMap()).entrySet()) {
			ResEntity res = new ResEntity(((Integer) entry.getValue()).intValue(), (String) entry.getKey());
			list.add(res);
		}
		return list;
	}

	// 获取焦点选择背景
	public String getFocusSelectBackground() {
		return focusSelector;
	}

	// 获取预置焦点背景列表
	public List getPresetFocusBackgrounds() {
		List list = Collections.synchronizedList(new ArrayList());
		for (Map.Entry entry : ((Map<?, ?>) ResourceIdMaps.getIconFocusMap()).entrySet()) {
			ResEntity res = new ResEntity(((Integer) entry.getValue()).intValue(), (String) entry.getKey());
			list.add(res);
		}
		return list;
	}

	// 获取当前壁纸
	public ResEntity getWallpaper() {
		return wallpaper;
	}

	// 按位置循环取项目背景资源 id
	public int getItemBackgroundResId(int position) {
		// Cycles through the list: with 4 backgrounds, position 6 maps to index 2. An empty list
		// makes the modulo throw ArithmeticException.
		int index = position % itemBackgrounds.size();
		ResEntity entity = (ResEntity)itemBackgrounds.get(index);
		return entity.resId;
	}

	// 创建背景列表
	public List createBackgroundList() {
		return buildDefaultWallpapers();
	}

	// 刷新配置
	public void reload() {
		loadConfig();
	}

	// 获取网络背景（缓存 30 天），与默认背景合并后回调
	public void fetchRemoteBackgrounds(final ListCallback callback) {
		String url = "https://cdn.example/backgroundConfig2.json";
		// 2592000 seconds is 30 × 86400.
		CachePolicy cacheControl = CachePolicy.maxAge(2592000);
		httpClient.get(url, cacheControl, new HttpClient.Callback() {
			@Override
			public void onSuccess(String json) {
				// An empty body, a JSON error and onFailure all end without calling the callback,
				// so the caller gets no result in those cases.
				if (TextUtils.isEmpty(json)) return;
				try {
					JSONObject obj = new JSONObject(json);
					// The response is read as an object whose "data" array holds image URL
					// strings.
					JSONArray jsonArray = obj.optJSONArray("data");
					List urls = new ArrayList();
					for (int i = 0; i < jsonArray.length(); i++) {
						urls.add(jsonArray.optString(i));
					}
					// A fresh copy of the built-in wallpapers, so URL entries come after them and
					// no stored list is changed.
					List sourceList = createBackgroundList();
					for (Object o : urls) {
						String imageUrl = (String) o;
						ResEntity entity = createUrlEntity(imageUrl);
						sourceList.add(entity);
					}
					callback.onResult(sourceList);
				} catch (JSONException e){
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure() {
			}
		});
	}

	// 设置并保存壁纸
	public void setWallpaper(ResEntity bg) {
		// The entity is stored as given. Because loadConfig rebuilds the wallpaper from resFrom, a
		// value other than 1, 2 or 3 reverts to bg_main_003 on the next reload.
		wallpaper = bg;
		String json = gson.toJson(bg);
		preferences.putString("KEY_WALLPAGER", json);
	}

	// 添加或移除项目背景并保存
	public void updateItemBackground(ResEntity item, boolean add) {
		if (add) {
			itemBackgrounds.add(item);
		} else {
			// Removal matches by ResEntity.equals. The key is rewritten even when nothing was
			// removed.
			itemBackgrounds.remove(item);
		}
		String json = gson.toJson(itemBackgrounds);
		preferences.putString("KEY_ITEM_BGS", json);
	}

	// 设置焦点背景
	public void setFocusBackground(String resName) {
		// Only the name is kept, matching how loadConfig rebuilds this field from resName.
		focusBackground = new ResEntity(resName);
		String json = gson.toJson(focusBackground);
		preferences.putString("KEY_FOCUS_BG", json);
	}

	// 设置焦点选择背景
	public void setFocusSelectBackground(String resName) {
		focusSelector = resName;
		preferences.putString("KEY_FOCUS_SELECT_BG", resName);
	}

	// 列表回调
	public interface ListCallback {
		void onResult(List list);
	}
}
