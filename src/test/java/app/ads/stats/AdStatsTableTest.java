/*
 * Tests the stats table. Inserted rows stay out of queryActive until markForUpload flags them, and
 * deleteByState removes only the flagged rows. A database created at schema version 1 gains the
 * ad_name column when it is reopened at version 2. The static StatsDbHelper.VERSION is lowered to
 * build the old schema and reset in a finally block so that later opens use version 2.
 */
package app.ads.stats;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.telmerel.rfunmartjob.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdStatsTableTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshAdStatsDatabase();
    }

    @Test
    public void rowsAreActiveOnlyOnceMarkedAndAreDeletedByState() {
        AdStatsTable.insert(context, "unit-1", "GAME", 2, 41, "ignored");
        AdStatsTable.insert(context, "unit-2", "GAME_HOME", 3, 42, "ignored");
        assertEquals(0, AdStatsTable.queryActive(context).size());

        // markForUpload returns how many rows it flagged, here both inserts.
        assertEquals(2, AdStatsTable.markForUpload(context));
        List<AdRecord> active = AdStatsTable.queryActive(context);
        assertEquals(2, active.size());
        // Rows come back in insertion order, so index 0 is unit-1.
        AdRecord first = active.get(0);
        assertEquals("unit-1", first.name);
        assertEquals("GAME", first.key);
        // The dedup key joins name, key and the third and fourth insert arguments with "&", giving
        // "unit-1&GAME&2&41".
        assertEquals("unit-1&GAME&2&41", first.getDedupKey());
        assertEquals(1, first.state);

        // This row arrives after marking and stays unflagged. So deleteByState(1) removes only the
        // 2 flagged rows, and the next markForUpload flags just this 1.
        AdStatsTable.insert(context, "unit-3", "GAME2", 2, 41, "ignored");
        assertEquals(2, AdStatsTable.deleteByState(context, 1));
        assertEquals(0, AdStatsTable.queryActive(context).size());
        assertEquals(1, AdStatsTable.markForUpload(context));
    }

    @Test
    public void versionOneDatabaseGainsAdNameOnUpgrade() {
        StatsDbHelper.VERSION = 1;
        try {
            // The database file is fresh from setUp, so it is created at version 1; closing it
            // lets the next helper reopen the same file.
            SQLiteDatabase v1 = new StatsDbHelper(context).getWritableDatabase();
            assertEquals(-1, columnIndex(v1, "ad_name"));
            v1.close();
        } finally {
            StatsDbHelper.VERSION = 2;
        }
        // Opening at version 2 over the version-1 file takes the upgrade path, which must add
        // ad_name.
        SQLiteDatabase v2 = new StatsDbHelper(context).getWritableDatabase();
        assertEquals(2, v2.getVersion());
        assertEquals(true, columnIndex(v2, "ad_name") >= 0);
        v2.close();
    }

    private static int columnIndex(SQLiteDatabase db, String column) {
        // Queries all columns so that getColumnIndex can report -1 for a column the table lacks.
        Cursor cursor = db.query(AdStatsTable.tableName, null, null, null, null, null, null);
        try {
            return cursor.getColumnIndex(column);
        } finally {
            cursor.close();
        }
    }
}
