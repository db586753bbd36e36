/*
 * Static data access for the ad statistics table. Every method goes through the StatsDbHelper
 * singleton, waits on a shared busy flag before touching the database, catches exceptions and
 * returns a sentinel instead. insert adds rows at state 0, markForUpload moves all state-0 rows to
 * 1, queryActive reads state-1 rows as AdRecords, and deleteByState removes rows by state. So
 * after a mark, rows inserted before a later deleteByState(1) stay at 0 and survive it.
 */
package app.ads.stats;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores ad stats rows with a state flag: 0 on insert and 1 once marked for upload; queryActive then
 * reads only state 1.
 */
public class AdStatsTable {
    public static String tableName = "table_ads_statistics";
    private static String columnId = "id";
    private static String columnName = "ad_name";
    private static String columnKey = "ad_key";
    private static String columnMode = "mode";
    private static String columnType = "ad_type";
    private static String columnState = "state";
    private static String columnTime = "time";

    /**
     * A busy flag polled every 500 ms serializes access to the table; it is taken atomically.
     */
    private static final AtomicBoolean busy = new AtomicBoolean(false);

    /**
     * ad_name is missing here on purpose. StatsDbHelper's version-2 migration adds it, and that
     * migration also runs on a fresh install right after this create.
     */
    private static String createSql = "create table if not exists " + tableName + "(" +
            columnId + " integer primary key autoincrement," +
            columnKey + " text," +
            columnMode + " integer," +
            columnType + " integer," +
            columnState + " integer," +
            columnTime + " text" +
            ")";


    /**
     * This spins with compareAndSet and sleeps 500 ms between tries. An interrupt is only printed,
     * and waiting continues. The flag is not reentrant, so calling one locked method from inside
     * another would wait forever.
     */
    private static void acquireLock() {
        while (!busy.compareAndSet(false, true)) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static void releaseLock() {
        // Each locked method catches Exception inside its locked section, so ordinary database
        // failures still reach this release.
        busy.set(false);
    }

    private static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 创建表
    public synchronized static void createTable(SQLiteDatabase db) {
        Logger.log("db", "创建表ads");
        // "if not exists" makes this statement do nothing when the table is already there.
        db.execSQL(createSql);
    }

    /**
     * Returns how many rows moved from state 0 to 1, or 0 on error. For example, three fresh
     * inserts make it return 3, and an immediate second call returns 0.
     */
    public static int markForUpload(Context context) {
        acquireLock();
        int n = 0;
        ContentValues cv = new ContentValues();
        cv.put(columnState, 1);
        try {
            n = StatsDbHelper.getInstance(context).getWritableDatabase()
                    .update(tableName, cv, columnState + "=?", new String[]{String.valueOf(0)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseLock();
        return n;
    }

    /**
     * 按状态删除
     *
     * @return 删除的行数, 出错时为-1
     */
    public static int deleteByState(Context context, int state) {
        // -1 marks an error here, which tells it apart from a successful delete of zero rows.
        acquireLock();
        int n = -1;
        try {
            n = StatsDbHelper.getInstance(context).getWritableDatabase().delete(tableName,
                    columnState + "=?", new String[]{String.valueOf(state)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseLock();
        return n;
    }

    public static long insert(Context context, String name, String key, int mode, int type, String time) {
        acquireLock();
        ContentValues cv = new ContentValues();
        cv.put(columnName, name);
        cv.put(columnKey, key);
        cv.put(columnMode, mode);
        cv.put(columnType, type);
        cv.put(columnState, 0);
        // The time column is text, holding the current epoch milliseconds as a decimal string;
        // queryActive hands it back as that String.
        cv.put(columnTime, System.currentTimeMillis() + "");
        // Stays -1 if an exception is thrown; SQLiteDatabase.insert itself also returns -1 on
        // failure.
        long n = -1;
        try {
            n = StatsDbHelper.getInstance(context).getWritableDatabase().insert(tableName, null, cv);
        } catch (Exception e) {
            Logger.log("db", "ads插入数据出错" + e.getMessage());
            e.printStackTrace();
        }
        releaseLock();
        return n;
    }

    public static List<AdRecord> queryActive(Context context) {
        acquireLock();
        // The result is never null: no matching rows or an error yield an empty list.
        List<AdRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = StatsDbHelper.getInstance(context).getReadableDatabase()
                    .query(tableName, null, columnState + "=?", new String[]{String.valueOf(1)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Columns are looked up by name on each row, so the result does not depend on
                    // column order, including the later-added ad_name.
                    long id = cursor.getLong(cursor.getColumnIndex(columnId));
                    String name = cursor.getString(cursor.getColumnIndex(columnName));
                    String key = cursor.getString(cursor.getColumnIndex(columnKey));
                    int mode = cursor.getInt(cursor.getColumnIndex(columnMode));
                    int type = cursor.getInt(cursor.getColumnIndex(columnType));
                    String time = cursor.getString(cursor.getColumnIndex(columnTime));
                    int state = cursor.getInt(cursor.getColumnIndex(columnState));

                    records.add(new AdRecord(id, name, key, mode, type, time, state));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed even if reading a row throws; the busy flag is released only
            // after that.
            closeCursor(cursor);
        }
        releaseLock();
        return records;
    }
}
