/*
 * Keeps app settings in a PreferenceStore named "settings" behind one lazily created shared
 * instance, and turns stored values into SettingItemView.Item choices for a settings screen. Each
 * list method builds labelled options, the matching item getter returns the option whose value
 * equals the stored one, and the setter writes the chosen item's value back. Several setters post
 * an EventBus event after writing, so subscribers can reread the new value. The constructor
 * migrates the old rows key before any getter can read the new one.
 */
package com.github.draralor.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.github.draralor.dialog.LanguageDialog;
import com.github.jallalia.widget.SettingItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.EventMarker;
import model.ModeChangeMarker;
import app.model.PositionHolder;
import app.model.StateMarker;

import app.ids.StringIds;

import app.util.PackageUtils;

import app.logging.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import app.remoteconfig.RemoteConfigManager;

public class SettingsManager {
  private static SettingsManager instance;
  private Context context;
  private PreferenceStore prefs;



  /**
   * Only the first caller's context is used to build the store; later calls ignore their argument
   * and return the same instance.
   */
  public static SettingsManager getInstance(Context context) {
    if (instance == null) {
      synchronized (SettingsManager.class) {
        if (instance == null) instance = new SettingsManager(context);
      }
    }
    return instance;
  }

  private SettingsManager(Context context) {
    // The application context is kept so the long-lived instance holds no reference to an
    // Activity.
    this.context = context.getApplicationContext();
    prefs = new PreferenceStore(this.context, "settings");
    // Runs once per process at construction, so KEY_ROWS2 is already set before getRowsItem reads
    // it.
    migrateRowsSetting();
  }



  // Converts the old text-based "KEY_ROWS" value into the numeric "KEY_ROWS2" value.
  private void migrateRowsSetting() {
    String rowsValue = prefs.getString("KEY_ROWS", "");
    if (!TextUtils.isEmpty(rowsValue)) {
      // Matches against the current localized labels, so an old value saved under another language
      // matches no branch and KEY_ROWS2 keeps its default of 2; a stored rows3 label gives
      // KEY_ROWS2 = 3.
      if (rowsValue.equals(context.getString(StringIds.rows2)))
        prefs.putInt("KEY_ROWS2", 2);
      else if (rowsValue.equals(context.getString(StringIds.rows3)))
        prefs.putInt("KEY_ROWS2", 3);
      else if (rowsValue.equals(context.getString(StringIds.rows4)))
        prefs.putInt("KEY_ROWS2", 4);
      // Removed even when nothing matched, so later launches skip the migration.
      prefs.remove("KEY_ROWS");
    }
  }



  public void set24HourTime(int hourType) {
    prefs.putInt("KEY_24_HOUR_TIME", hourType);
    // Posted after the write so any subscriber that rereads the setting sees the new value.
    EventBus.getDefault().post(new EventMarker());
  }

  public int getTimeFormat() {
    return prefs.getInt("KEY_24_HOUR_TIME", 1);
  }

  public SettingItemView.Item getTimeFormatItem(Activity activity) {
    // Only a stored 1 counts as enabled; any other number gives the disabled item with value 0. An
    // unset key defaults to 1.
    if (getTimeFormat() == 1)
      return new SettingItemView.Item(activity.getString(StringIds.enabledLabel), 1);
    else
      return new SettingItemView.Item(activity.getString(StringIds.disabledLabel), 0);
  }

  public String getLanguage() {
    // Read on every call, so while no language is stored the result follows the current system
    // language.
    String defLang = LanguageDialog.getSystemLanguage().getLanguage();
    return prefs.getString("KEY_LANGUAGE", defLang);
  }

  public void setLanguage(String language) {
    prefs.putString("KEY_LANGUAGE", language);
  }

  public List getRowsList(Activity activity) {
    List list = new ArrayList();
    list.add(new SettingItemView.Item(activity.getString(StringIds.rows2), 2));
    list.add(new SettingItemView.Item(activity.getString(StringIds.rows3), 3));
    list.add(new SettingItemView.Item(activity.getString(StringIds.rows4), 4));
    return list;
  }

  public SettingItemView.Item getRowsItem(Activity activity) {
    for (Iterator iterator = getRowsList(activity).iterator(); iterator.hasNext(); ) {
      SettingItemView.Item item = (SettingItemView.Item)iterator.next();
      int rowValue = prefs.getInt("KEY_ROWS2", 2);
      // The int is autoboxed to Integer, so equals compares numbers against the Integer values
      // from getRowsList.
      if (item.value.equals(rowValue)) return item;
    }

    // Reached only when the stored value is not 2, 3 or 4; it mirrors the first list entry.
    return new SettingItemView.Item(activity.getString(StringIds.rows2), 2);
  }

  public void setRowsItem(SettingItemView.Item item) {
    // The cast expects an Integer value, as getRowsList supplies; an item holding a Boolean would
    // throw ClassCastException.
    prefs.putInt("KEY_ROWS2", (Integer)item.value);
    // Each list setter posts its own PositionHolder number: 1 here, 4 and 5 for the sound
    // settings, 2 for mouse mode.
    EventBus.getDefault().post(new PositionHolder(1));
  }

  public List getSoundList(Activity activity) {
    List list = new ArrayList();
    list.add(new SettingItemView.Item(activity.getString(StringIds.enabledLabel), 1));
    list.add(new SettingItemView.Item(activity.getString(StringIds.disabledLabel), 0));
    return list;
  }

  public SettingItemView.Item getVideoWallpaperSoundItem(Activity activity) {
    for (Iterator iterator = getSoundList(activity).iterator(); iterator.hasNext(); ) {
      SettingItemView.Item item = (SettingItemView.Item)iterator.next();
      // Follows getSoundList: 1 pairs with the enabled label, 0 with the disabled one, and an
      // unset key counts as 1.
      int soundMode = prefs.getInt("KEY_VIDEO_WALLPAPER_SOUND", 1);
      if (item.value.equals(soundMode)) return item;
    }

    return new SettingItemView.Item(activity.getString(StringIds.enabledLabel), 1);
  }

  public void setVideoWallpaperSound(SettingItemView.Item item) {
    prefs.putInt("KEY_VIDEO_WALLPAPER_SOUND", (Integer)item.value);
    EventBus.getDefault().post(new PositionHolder(4));
  }

  public int getVideoWallpaperSound() {
    return prefs.getInt("KEY_VIDEO_WALLPAPER_SOUND", 1);
  }

  public SettingItemView.Item getRemoteControllerSoundItem(Activity activity) {
    for (Iterator iterator = getSoundList(activity).iterator(); iterator.hasNext(); ) {
      SettingItemView.Item item = (SettingItemView.Item)iterator.next();
      int soundMode = prefs.getInt("KEY_REMOTE_CONTROLLER_SOUND", 1);
      if (item.value.equals(soundMode)) return item;
    }

    return new SettingItemView.Item(activity.getString(StringIds.enabledLabel), 1);
  }

  public int getRemoteControllerSound() {
    return prefs.getInt("KEY_REMOTE_CONTROLLER_SOUND", 1);
  }

  public void setRemoteControllerSound(SettingItemView.Item item) {
    prefs.putInt("KEY_REMOTE_CONTROLLER_SOUND", (Integer)item.value);
    EventBus.getDefault().post(new PositionHolder(5));
  }

  public void setSwitchMode(int switchMode) {
    prefs.putInt("KEY_SWITCH_MODE", switchMode);
    // Exit mode is updated before listeners are told, but setExitMode skips mode 3, so switching
    // from 2 to 3 leaves the exit mode at 2.
    setExitMode(switchMode);
    EventBus.getDefault().post(new ModeChangeMarker());
  }

  public int getSwitchMode() {
    return prefs.getInt("KEY_SWITCH_MODE", 1);
  }

  public void setExitMode(int exitMode) {
    // Any value other than 3 is stored as is; 3 leaves the previous exit mode untouched.
    if (exitMode != 3) prefs.putInt("KEY_EXIT_MODE", exitMode);
  }

  public int getExitMode() {
    return prefs.getInt("KEY_EXIT_MODE", 1);
  }

  public List getMouseModeList(Activity activity) {
    List list = new ArrayList();
    list.add(new SettingItemView.Item(activity.getString(StringIds.mouseModeOff), false));
    list.add(new SettingItemView.Item(activity.getString(StringIds.mouseModeOn), true));
    return list;
  }

  public SettingItemView.Item getMouseModeItem(Activity activity) {
    for (Iterator iterator = getMouseModeList(activity).iterator(); iterator.hasNext(); ) {
      SettingItemView.Item item = (SettingItemView.Item)iterator.next();
      boolean mouseMode = prefs.getBoolean("KEY_IS_MOUSE_MODE", false);
      // The boolean is autoboxed to Boolean, matching the Boolean values built in
      // getMouseModeList.
      if (item.value.equals(mouseMode)) return item;
    }

    return new SettingItemView.Item(activity.getString(StringIds.mouseModeOff), false);
  }

  public void setMouseMode(SettingItemView.Item item) {
    // The cast expects a Boolean value, as getMouseModeList supplies.
    prefs.putBoolean("KEY_IS_MOUSE_MODE", (Boolean)item.value);
    EventBus.getDefault().post(new PositionHolder(2));
  }

  public void setInitStyle(boolean isInitStyle) {
    prefs.putBoolean("KEY_IS_INIT_STYLE", isInitStyle);
  }

  public boolean isInitStyle() {
    return prefs.getBoolean("KEY_IS_INIT_STYLE", false);
  }

  public void setDoNotRemindMe(boolean doNotRemindMe) {
    prefs.putBoolean("KEY_DO_NOT_REMIND_ME", doNotRemindMe);
  }

  public boolean isDoNotRemindMe() {
    // Unlike the other flags this one defaults to true when unset.
    return prefs.getBoolean("KEY_DO_NOT_REMIND_ME", true);
  }

  public static boolean isVersionCodeNewer(Context context) {
    RemoteConfigManager manager = RemoteConfigManager.getInstance(context);
    long versionCode = manager.getLong("versionCode");
    // True only when the remote versionCode is strictly greater than the installed one; equal
    // versions return false.
    return versionCode > PackageUtils.getVersionCode(context);
  }

  public void setRateNotice(boolean isRated) {
    prefs.putBoolean("KEY_RATE_NOTICE", isRated);
  }

  public boolean isRateNotice() {
    return prefs.getBoolean("KEY_RATE_NOTICE", false);
  }

  public boolean isNewStyleNoticeShown() {
    return prefs.getBoolean("KEY_NOTICE_NEW_STYLE_V1", false);
  }

  public void markNewStyleNoticeShown() {
    prefs.putBoolean("KEY_NOTICE_NEW_STYLE_V1", true);
    EventBus.getDefault().post(new StateMarker());
  }

  public void setInitLanguage(boolean isInitLanguage) {
    prefs.putBoolean("KEY_IS_INIT_LANGUAGE", isInitLanguage);
  }

  public boolean isInitLanguage() {
    return prefs.getBoolean("KEY_IS_INIT_LANGUAGE", false);
  }

  public int getVideoOpacity() {
    // Opacity is stored in thousandths; the default 1000 maps to 1.0 in getVideoAlpha.
    return prefs.getInt("K_VO", 1000);
  }

  public void setVideoOpacity(int opacity) {
    prefs.putInt("K_VO", opacity);
  }

  public String getHomeName() {
    return prefs.getString("KEY_HOME_NAME", "");
  }

  // Boosts low opacity values non-linearly and clamps the result to [0, 1].
  public float getVideoAlpha() {
    // For example, an opacity of 300 gives a base of 0.3.
    float baseAlpha = getVideoOpacity() / 1000.0F;
    float alphaScale = 1.25F;
    float result = baseAlpha * alphaScale;
    // The factor is chosen from the already scaled value: 0.3 becomes 0.375, which falls in the
    // 0.25 band, so the factor is 1.75.
    if (result >= 0.8F) alphaScale = 1.0F;
    else if (result >= 0.5F) alphaScale = 1.25F;
    else if (result >= 0.25F) alphaScale = 1.75F;
    else alphaScale = 3.0F;

    // Continuing, 0.375 times 1.75 gives about 0.656; an opacity of 100 gives 0.125 times 3, or
    // 0.375.
    result = result * alphaScale;

    // An opacity of 1000 gives 1.25 at this point and is clamped to 1.0.
    if (result >= 1.0F) result = 1.0F;
    else if (result <= 0.0F) result = 0.0F;

    return result;
  }

}
