/*
 * Throttles ad-statistics work using dates and timestamps kept in AppPrefs. checkDailyReset marks
 * the first call of each day, and on a later same-day call more than an hour on it uploads stats.
 * refreshIfStale reinitialises the ad config, reports and uploads once six hours pass since the
 * shared ads-statistics time. An upload from checkDailyReset also stores that shared time, which
 * restarts the six-hour wait.
 */
package com.telmerel.rfunmartjob;

import android.content.Context;

import java.util.Date;

import app.ads.AdConfig2;
import app.ads2.AdStats;
import app.util.Logger;
import com.telmerel.rfunmartjob.stats.StatsReporter;

public class DeviceHelper {

    //每天刷统计广告
    public static void checkDailyReset(Context context) {
        String currentDate = DateUtils.formatDate(new Date());
        long nowMillis = System.currentTimeMillis();

        // equals is called on the stored day string, so AppPrefs must return a non-null value
        // here.
        if (!AppPrefs.getDayAdsStatistics(context).equals(currentDate)) {
            AppPrefs.setDayAdsStatisticsTime(context, nowMillis);
            AppPrefs.setDayAdsStatistics(context, currentDate);
        }else {
            Logger.log("timeeeee","11");
            //同一天内：距记录时间超过1小时，则把记录时间设为24小时后并上报
            long lastResetResultTime = AppPrefs.getDayAdsStatisticsTime(context);
            if ((nowMillis - lastResetResultTime) > 1000*60*60) {
                Logger.log("timeeeee","22");
                // Storing the upload time plus 24 hours makes the difference negative, so this
                // branch uploads again only after 25 hours. For example, an upload at 10:00 stores
                // 10:00 tomorrow. A new date string reaches the first branch sooner and resets the
                // time to now.
                AppPrefs.setDayAdsStatisticsTime(context, 1000*60*60*24 + nowMillis);
                AppPrefs.setAdsStatisticsTime(context, nowMillis);
                AdStats.uploadAdStats(context);
            }
        }
    }

    // 判断是否是新的一天
    public static boolean isNewDay(Context context) {
        String currentDate = DateUtils.formatDate(new Date());
        return !AppPrefs.getOpenFloatGame(context).equals(currentDate);
    }

    public static void refreshIfStale(Context context) {
        long now = System.currentTimeMillis();
        // 6 * 60 * 60 * 1000 is 21,600,000 ms, well within int range. The time is saved before
        // reporting, so calls within the next six hours skip this block.
        if (now - AppPrefs.getAdsStatisticsTime(context) > 6 * 60 * 60 * 1000) {
            AdConfig2.initMaps().init(context);
            AppPrefs.setAdsStatisticsTime(context, now);
            StatsReporter.report(context);
            AdStats.uploadAdStats(context);
        }
    }

}
