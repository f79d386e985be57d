/*
 * Wraps one private SharedPreferences file with a getter and a setter for each key. Every write
 * uses apply(), which changes the in-memory value at once and queues the disk write. Getters give
 * fixed defaults for missing keys. Two of them return null instead, so that "never set" can be
 * told apart from a stored value.
 */
package settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's stored state, kept in its own SharedPreferences file. The default interstitial intent
 * is kept in memory only.
 */
public class SdkSettings {
  private static final String VERSION = "2.0.0";

  private final SharedPreferences prefs;
  /**
   * Not persisted, so a new SdkSettings, as after a process restart, starts with null here.
   */
  private Intent defaultIntent;

  public SdkSettings(Context context) {
    this.prefs = context.getSharedPreferences("com.pribelix.sdk.settings", Context.MODE_PRIVATE);
  }

  public String getVersion() {
    return VERSION;
  }

  /**
   * Made once per installation and kept.
   */
  public synchronized String getSdkId() {
    String id = prefs.getString("sdk_id", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      prefs.edit().putString("sdk_id", id).apply();
    }
    return id;
  }

  public void setAppKey(String appKey) {
    prefs.edit().putString("app_key", appKey).apply();
  }

  public String getAppKey() {
    return prefs.getString("app_key", null);
  }

  /**
   * The part of the app key before the first ':'.
   */
  public String getOrg() {
    String key = getAppKey();
    // Expects a key that passed KeyValidator and so contains a colon; for "acme:tok" this gives
    // "acme". A stored key without a colon makes indexOf return -1, and substring then throws.
    return key == null ? null : key.substring(0, key.indexOf(':'));
  }

  /**
   * The part of the app key after the first ':'.
   */
  public String getAppToken() {
    String key = getAppKey();
    // For "acme:a:b" this gives "a:b". With no colon, indexOf's -1 plus one gives 0, and the whole
    // key comes back.
    return key == null ? null : key.substring(key.indexOf(':') + 1);
  }

  public void setAppSecret(String appSecret) {
    prefs.edit().putString("app_secret", appSecret).apply();
  }

  public void setStatusBarIcon(int icon) {
    prefs.edit().putInt("status_bar_icon", icon).apply();
  }

  public int getStatusBarIcon() {
    // Returns 0 when nothing is stored. If SdkOptions' default of -1 was stored, -1 is read back.
    return prefs.getInt("status_bar_icon", 0);
  }

  public void setNotificationsEnabled(boolean enabled) {
    prefs.edit().putBoolean("notifications_enabled", enabled).apply();
  }

  public boolean getNotificationsEnabled() {
    return prefs.getBoolean("notifications_enabled", true);
  }

  public void setNotificationColor(int color) {
    prefs.edit().putInt("notification_color", color).apply();
  }

  /**
   * 0 (NotificationCompat.COLOR_DEFAULT) until a colour is set.
   */
  public int getNotificationColor() {
    return prefs.getInt("notification_color", 0);
  }

  public void setNotificationChannelId(String channelId) {
    prefs.edit().putString("channel_id", channelId).apply();
  }

  public String getDefaultChannelId() {
    return prefs.getString("channel_id", null);
  }

  public void setDefaultIntent(Intent intent) {
    this.defaultIntent = intent;
  }

  public Intent getDefaultIntent() {
    return defaultIntent;
  }

  public void setInboxId(String inboxId) {
    prefs.edit().putString("inbox_id", inboxId).apply();
  }

  public String getInboxId() {
    return prefs.getString("inbox_id", null);
  }

  public void setLastSessionTime(long time) {
    prefs.edit().putLong("last_session_time", time).apply();
  }

  /**
   * Null until a session has started.
   */
  public Long getLastSessionTime() {
    // contains() is checked first because getLong needs a default. Without the check, an unset
    // time would read as 0, which looks like a session at the epoch.
    return prefs.contains("last_session_time") ? prefs.getLong("last_session_time", 0L) : null;
  }

  public void setLastSeen(long time) {
    prefs.edit().putLong("last_seen", time).apply();
  }

  public long getLastSeen() {
    return prefs.getLong("last_seen", 0L);
  }

  public void setDeviceToken(String token) {
    prefs.edit().putString("device_token", token).apply();
  }

  /**
   * "" until a token is stored.
   */
  public String getDeviceToken() {
    return prefs.getString("device_token", "");
  }

  public void setTrackingId(String trackingId) {
    prefs.edit().putString("tracking_id", trackingId).apply();
  }

  public String getTrackingId() {
    return prefs.getString("tracking_id", null);
  }

  /**
   * Whether notifications could be shown when the device was last registered; null before the
   * first registration.
   */
  public Boolean getRegisteredNotificationState() {
    // Uses the same contains() test as getLastSessionTime, so a stored false and "never
    // registered" stay distinct.
    return prefs.contains("registered_state") ? prefs.getBoolean("registered_state", false) : null;
  }

  public void setRegisteredNotificationState(boolean state) {
    prefs.edit().putBoolean("registered_state", state).apply();
  }

  public void setPermissionRequested(boolean requested) {
    prefs.edit().putBoolean("permission_requested", requested).apply();
  }

  public boolean isPermissionRequested() {
    return prefs.getBoolean("permission_requested", false);
  }

  public void setNotificationPermission(boolean granted) {
    prefs.edit().putBoolean("notification_permission", granted).apply();
  }

  public boolean getNotificationPermission() {
    return prefs.getBoolean("notification_permission", false);
  }
}
