/*
 * A single SQLiteOpenHelper for ads_statistics.db at schema version 2, shared process-wide through
 * getInstance. Creation and upgrade run the same loop, applying migrate once for each version
 * step. This means a fresh database and an upgraded one end with the same table, ad_name column
 * included.
 */
package app.ads.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.Logger;

public class StatsDbHelper extends SQLiteOpenHelper {
    public static int VERSION = 2;
    public static String DB_NAME = "ads_statistics.db";

    private static volatile StatsDbHelper instance;

    public StatsDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Double-checked locking on a volatile field; the context given on the first call is the one the
     * helper keeps.
     */
    public static StatsDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsDbHelper.class) {
                if (instance == null) {
                    instance = new StatsDbHelper(context);
                }
            }
        }
        return instance;
    }

    // 创建数据表
    private void createTables(SQLiteDatabase db) {
        Logger.log("db", "11111");
        AdStatsTable.createTable(db);
    }

    // 分版本，分步骤进行升级
    private void migrate(SQLiteDatabase db, int version) {
        // Unknown versions do nothing, so raising VERSION also needs a new case here.
        switch (version) {
            case 1:
                createTables(db);
                break;
            case 2:
                addAdNameColumn(db);
                break;
            default:
                break;
        }
    }

    private void addAdNameColumn(SQLiteDatabase db) {
        Logger.log("db", "11111");
        db.execSQL("ALTER TABLE " + AdStatsTable.tableName + " ADD COLUMN " + "ad_name" + " TEXT");
    }

    /**
     * 第一次创建的时候会执行这个
     * 主要做初始化操作
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Starting from 0 runs every step, case 1 to create the table and then case 2 to add
        // ad_name.
        onUpgrade(db, 0, VERSION);
    }

    /**
     * 当需要升级的时候会执行这个
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.log("db", "onUpgrade");
        // Each version after the old one is applied in order up to the new one. For example, old 1
        // and new 2 runs only migrate(2), which adds the ad_name column to an existing table.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            migrate(db, i);
        }
    }
}
