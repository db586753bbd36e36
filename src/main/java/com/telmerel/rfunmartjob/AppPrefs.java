/*
 * Static wrappers over SpHelper that persist app settings under fixed keys. These cover user and
 * device ids, first-open flags, recent and all-game lists, float, lock and push toggles, and
 * timestamps used for ads statistics and prompts. Each getter passes a default for the case where
 * nothing is stored, then casts the result to the type its setter writes. setSecondOpenGame keeps
 * two views of play history: the last two distinct game ids, and a comma-separated list ordered
 * most recent first.
 */
package com.telmerel.rfunmartjob;

import android.content.Context;

import app.util.Logger;
import app.util.SpHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppPrefs {
  /**
   * These strings are the stored names. Renaming one leaves the old value behind, and the getter
   * then returns its default.
   */
  private static String userIdKey = "rfun_user_id_string";
  private static String firstOpenKey = "rfun_first_open_string";
  private static String firstOpenGameKey = "rfun_first_open_game_string";
  private static String deviceIdKey = "rfun_device_id_string";
  private static String adsStatisticsTimeKey = "rfun_ads_statistics_time";
  private static String recentGamesKey = "rfun_recent_gameall";
  private static String recentGame1Key = "rfun_recent_game1";
  private static String recentGame2Key = "rfun_recent_game2";
  private static String allGamesKey = "rfun_all_games";
  private static String myTaskCountKey = "rfun_my_task_count";
  private static String floatStateKey = "rfun_float_state";
  private static String openFloatAaKey = "rfun_open_float_aa";
  private static String lockStateKey = "rfun_lock_state";
  private static String lockRandomGameKey = "rfun_lock_random_game";
  private static String openMgameAaKey = "rfun_open_mgame_aa";
  private static String openFloatGameKey = "rfun_open_float_game";
  private static String dayAdsStatisticsTimeKey = "rfun_day_ads_statistics_time";
  private static String dayAdsStatisticsKey = "rfun_day_ads_statistics";
  private static String dayLockGameKey = "rfun_day_lock_game";
  private static String showNotificationFirstKey = "rfun_show_notification_first";
  private static String lockRandomGameIdKey = "lock_random_game";
  private static String pushNotifyKey = "rfun_push_notify";
  private static String pushFloatKey = "rfun_push_float";
  private static String openPushAaKey = "rfun_open_push_aa";
  private static String firstQuitFlashKey = "rfun_first_quit_flash";
  private static String openRateUsKey = "rfun_open_rate_us";

  /**
   * No setter for this key appears here; an empty string is returned until one is stored.
   */
  public static String getUserId(Context context) {
    return (String) SpHelper.getValue(context, userIdKey, "");
  }

  public static String getDeviceId(Context context) {
    return (String) SpHelper.getValue(context, deviceIdKey, "");
  }

  public static void setDeviceId(Context context, String value) {
    SpHelper.putValue(context, deviceIdKey, value);
  }

  public static void setFirstOpen(Context context, boolean value) {
    SpHelper.putValue(context, firstOpenKey, value);
  }

  public static void setFirstOpenGame(Context context, boolean value) {
    SpHelper.putValue(context, firstOpenGameKey, value);
  }

  /**
   * Defaults to true, so a fresh install reads as a first open until setFirstOpen(false) is
   * called.
   */
  public static boolean isFirstOpen(Context context) {
    return (Boolean) SpHelper.getValue(context, firstOpenKey, true);
  }

  public static boolean isFirstOpenGame(Context context) {
    return (Boolean) SpHelper.getValue(context, firstOpenGameKey, true);
  }

  /**
   * Overwrites the whole comma-separated list; setSecondOpenGame builds that list before calling
   * this.
   */
  public static void setRecentGames(Context context, String gids) {
    SpHelper.putValue(context, recentGamesKey, gids);
  }

  public static void setAllGames(Context context, String gamesJson) {
    SpHelper.putValue(context, allGamesKey, gamesJson);
  }

  public static String getAllGames(Context context) {
    return (String) SpHelper.getValue(context, allGamesKey, "");
  }

  public static void setOpenFloatGame(Context context, String datas) {
    Logger.log("readad", "222");
    SpHelper.putValue(context, openFloatGameKey, datas);
  }

  public static String getOpenFloatGame(Context context) {
    Logger.log("readad", "111");
    return (String) SpHelper.getValue(context, openFloatGameKey, "");
  }

  // Remembers the last two played games and moves the given game to the front of the recent list.
  public static void setSecondOpenGame(Context context, int gameId) {
    // Shifts the slots only for a new id. With slot1=5 and slot2=3, opening 7 gives slot1=7 and
    // slot2=5; opening 7 again leaves both unchanged. Slot1 reads -1 when empty.
    int recentGame1 = getRecentGame1(context);
    if (gameId != recentGame1) {
      SpHelper.putValue(context, recentGame2Key, recentGame1);
      SpHelper.putValue(context, recentGame1Key, gameId);
    }
    // Ids are kept as strings so they can be compared with the split list entries.
    String gid = String.valueOf(gameId);
    String recentGames = getRecentGames(context);
    List<String> gids = new ArrayList<>();
    if (recentGames != "") {
      // The id is moved to the front. A stored "3,7,9" with game 9 becomes "9,3,7". The list is
      // never trimmed, so it grows by one entry for each distinct game.
      gids = new ArrayList<>(Arrays.asList(recentGames.split(",")));
      if (gids.contains(gid)) {
        gids.remove(gid);
      }
      gids.add(0, gid);
    } else {
      gids.add(gid);
    }
    // Joins with commas and no trailing separator, the format the split above expects.
    StringBuilder builder = new StringBuilder();
    boolean first = true;
    for (String item : gids) {
      if (first) {
        first = false;
      } else {
        builder.append(",");
      }
      builder.append(item);
    }
    Logger.log("games", "\u73a9\u8fc7\u7684\u5b58\u5165" + builder.toString());
    setRecentGames(context, String.valueOf(builder));
  }

  /**
   * -1 means no game has been recorded yet.
   */
  public static int getRecentGame1(Context context) {
    return (Integer) SpHelper.getValue(context, recentGame1Key, -1);
  }

  public static void setAdsStatisticsTime(Context context, long time) {
    SpHelper.putValue(context, adsStatisticsTimeKey, time);
  }

  public static long getAdsStatisticsTime(Context context) {
    // The 0l literal boxes to a Long, which matches the cast; the same pattern appears in every
    // long getter here.
    return (Long) SpHelper.getValue(context, adsStatisticsTimeKey, 0l);
  }

  public static String getRecentGames(Context context) {
    return (String) SpHelper.getValue(context, recentGamesKey, "");
  }

  public static void setMyTaskCount(Context context, int count) {
    SpHelper.putValue(context, myTaskCountKey, count);
  }

  public static void setFloatState(Context context, boolean state) {
    SpHelper.putValue(context, floatStateKey, state);
  }

  /**
   * Float state defaults to on, while lock state and random-game lock below default to off.
   */
  public static boolean isFloatState(Context context) {
    return (Boolean) SpHelper.getValue(context, floatStateKey, true);
  }

  public static void setOpenFloatAaTime(Context context, long time) {
    SpHelper.putValue(context, openFloatAaKey, time);
  }

  public static void setLockState(Context context, boolean state) {
    SpHelper.putValue(context, lockStateKey, state);
  }

  public static boolean isLockState(Context context) {
    return (Boolean) SpHelper.getValue(context, lockStateKey, false);
  }

  public static void setLockRandomGame(Context context, boolean state) {
    SpHelper.putValue(context, lockRandomGameKey, state);
  }

  public static boolean isLockRandomGame(Context context) {
    return (Boolean) SpHelper.getValue(context, lockRandomGameKey, false);
  }

  public static void setOpenPushAaTime(Context context, long time) {
    SpHelper.putValue(context, openPushAaKey, time);
  }

  /**
   * Timestamp getters return 0 when the matching setter has never run.
   */
  public static long getOpenFloatAaTime(Context context) {
    return (Long) SpHelper.getValue(context, openFloatAaKey, 0l);
  }

  public static long getRateUsTime(Context context) {
    return (Long) SpHelper.getValue(context, openRateUsKey, 0l);
  }

  public static void setRateUsTime(Context context, long time) {
    SpHelper.putValue(context, openRateUsKey, time);
  }

  public static long getOpenPushAaTime(Context context) {
    return (Long) SpHelper.getValue(context, openPushAaKey, 0l);
  }

  public static void setOpenMgameAaTime(Context context, long time) {
    SpHelper.putValue(context, openMgameAaKey, time);
  }

  public static void setDayAdsStatisticsTime(Context context, long time) {
    SpHelper.putValue(context, dayAdsStatisticsTimeKey, time);
  }

  public static long getDayAdsStatisticsTime(Context context) {
    return (Long) SpHelper.getValue(context, dayAdsStatisticsTimeKey, 0l);
  }

  /**
   * Stored alongside the time from setDayAdsStatisticsTime; the two are separate keys and are
   * written independently.
   */
  public static void setDayAdsStatistics(Context context, String str) {
    SpHelper.putValue(context, dayAdsStatisticsKey, str);
  }

  public static String getDayAdsStatistics(Context context) {
    return (String) SpHelper.getValue(context, dayAdsStatisticsKey, "");
  }

  public static void setDayLockGame(Context context, String data) {
    SpHelper.putValue(context, dayLockGameKey, data);
  }

  public static String getDayLockGame(Context context) {
    return (String) SpHelper.getValue(context, dayLockGameKey, "");
  }

  public static void setShowNotificationFirst(Context context, boolean state) {
    SpHelper.putValue(context, showNotificationFirstKey, state);
  }

  public static boolean isShowNotificationFirst(Context context) {
    return (Boolean) SpHelper.getValue(context, showNotificationFirstKey, true);
  }

  /**
   * Unlike the other keys, this one has no rfun_ prefix.
   */
  public static void setLockRandomGameId(Context context, int id) {
    SpHelper.putValue(context, lockRandomGameIdKey, id);
  }

  public static int getLockRandomGameId(Context context) {
    // Id 0 until one is stored.
    return (Integer) SpHelper.getValue(context, lockRandomGameIdKey, 0);
  }

  public static void setPushNotify(Context context, boolean state) {
    SpHelper.putValue(context, pushNotifyKey, state);
  }

  /**
   * Both push toggles and the quit-flash flag default to true until set.
   */
  public static boolean isPushNotify(Context context) {
    return (Boolean) SpHelper.getValue(context, pushNotifyKey, true);
  }

  public static void setPushFloat(Context context, boolean state) {
    SpHelper.putValue(context, pushFloatKey, state);
  }

  public static boolean isPushFloat(Context context) {
    return (Boolean) SpHelper.getValue(context, pushFloatKey, true);
  }

  public static void setFirstQuitFlash(Context context, boolean state) {
    SpHelper.putValue(context, firstQuitFlashKey, state);
  }

  public static boolean isFirstQuitFlash(Context context) {
    return (Boolean) SpHelper.getValue(context, firstQuitFlashKey, true);
  }
}
