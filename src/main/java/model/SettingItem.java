package model;

/**
 * Posted when the home name changes.
 */
public class SettingItem {
}
