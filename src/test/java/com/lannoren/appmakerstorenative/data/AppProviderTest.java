/*
 * Exercises AppProvider through the ContentResolver, building rows with TestHost.values and
 * reading them back in _id order through column. Each test inserts its own rows, so its exact
 * counts assume the tables start empty.
 */
package com.lannoren.appmakerstorenative.data;

import static com.lannoren.appmakerstorenative.TestHost.column;
import static com.lannoren.appmakerstorenative.TestHost.values;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.lannoren.appmakerstorenative.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri poi = AppProvider.contentUri("poi_item");

    private static ContentValues poi(long id, long gadgetId) {
        // Every value, numbers included, goes in as text, and radius is always 10.
        return values("_id", id, "gadget_id", gadgetId, "radius", 10);
    }

    private int count(Uri uri, String selection, String... args) {
        try (Cursor cursor = resolver.query(uri, null, selection, args, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void insertsAndQueriesCollectionAndItemPathsKeepingTheCallersSelection() {
        // insert returns the item URI of the new row, so row 1 gives contentUri("poi_item", 1).
        assertEquals(AppProvider.contentUri("poi_item", 1), resolver.insert(poi, poi(1, 10)));
        resolver.insert(poi, poi(2, 10));

        assertEquals(2, count(poi, "gadget_id = ?", "10"));
        // On an item path the row id is added to the caller's selection: row 2 with gadget 10
        // matches, row 2 with gadget 11 matches nothing, and row 3 does not exist.
        assertEquals(1, count(AppProvider.contentUri("poi_item", 2), "gadget_id = ?", "10"));
        assertEquals(0, count(AppProvider.contentUri("poi_item", 2), "gadget_id = ?", "11"));
        assertEquals(0, count(AppProvider.contentUri("poi_item", 3), null));
    }

    @Test
    public void updatesAndDeletesByItemPath() {
        resolver.insert(poi, poi(1, 10));
        resolver.insert(poi, poi(2, 10));

        // Only row 2 changes, so the radii read back in _id order are 10 and 55.
        assertEquals(1, resolver.update(AppProvider.contentUri("poi_item", 2), values("radius", 55), null, null));
        assertEquals(asList("10", "55"), column(poi, "radius"));
        // Both the id and the selection must match; row 2 has gadget 10, so asking for 11 updates
        // nothing.
        assertEquals(0, resolver.update(AppProvider.contentUri("poi_item", 2), values("radius", 1), "gadget_id = ?", new String[]{"11"}));

        assertEquals(1, resolver.delete(AppProvider.contentUri("poi_item", 1), null, null));
        assertEquals(asList("2"), column(poi, "_id"));
    }

    @Test
    public void bulkInsertReplacesByDefaultAndSkipsOnlyTheClashingRowWithInsert() {
        resolver.insert(poi, poi(1, 10));

        // A plain bulk insert replaces the clashing row 1, so both rows end with gadget 20 and the
        // count is 2.
        assertEquals(2, resolver.bulkInsert(poi, new ContentValues[]{poi(1, 20), poi(2, 20)}));
        assertEquals(asList("20", "20"), column(poi, "gadget_id"));

        Uri insertMode = AppProvider.contentUriBulkInsert("poi_item", AppProvider.BulkInsertConflictMode.INSERT);
        // In INSERT mode the clashing row 2 is skipped and only row 3 is added, so the count is 1
        // and row 2 keeps gadget 20.
        assertEquals(1, resolver.bulkInsert(insertMode, new ContentValues[]{poi(2, 30), poi(3, 30)}));
        assertEquals(asList("20", "20", "30"), column(poi, "gadget_id"));
    }

    @Test
    public void applyBatchRollsBackEveryOperationWhenOneFails() {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(poi).withValues(poi(1, 10)).build());
        // Row 9 does not exist, so the update touches 0 rows where 1 is expected and the batch
        // fails.
        operations.add(ContentProviderOperation.newUpdate(AppProvider.contentUri("poi_item", 9))
                .withValue("radius", 1).withExpectedCount(1).build());

        assertThrows(OperationApplicationException.class, () -> resolver.applyBatch(BuildConfig.AUTHORITY, operations));
        // The insert that ran first is undone too, leaving poi_item empty.
        assertEquals(0, count(poi, null));
    }

    @Test
    public void viewsReturnTheJoinedRows() {
        resolver.insert(AppProvider.contentUri("gadget"), values("_id", 10, "key", "about"));
        resolver.insert(AppProvider.contentUri("sub_gadget"), values("_id", 1, "gadget_id", 10));
        resolver.insert(AppProvider.contentUri("about_us_item"), values("_id", 5, "gadget_id", 10));
        resolver.insert(AppProvider.contentUri("about_us_locations"), values("_id", 6, "about_us_item_id", 5));
        resolver.insert(AppProvider.contentUri("contacts_and_socials"), values("_id", 7, "about_us_item_id", 5));
        resolver.insert(AppProvider.contentUri("tags"), values("_id", 3));
        // Tag 3 exists and tag 4 does not, so row 8 shows in the tags view and row 9 does not.
        resolver.insert(AppProvider.contentUri("information_item"), values("_id", 8, "tag_id", 3));
        resolver.insert(AppProvider.contentUri("information_item"), values("_id", 9, "tag_id", 4));

        assertEquals(asList("about"), column(AppProvider.contentUri("subgadget_with_gadget"), "key"));
        // Location 6 and contact 7 both point at about_us_item 5, whose gadget_id 10 the views
        // add.
        assertEquals(asList("10"), column(AppProvider.contentUri("about_us_location_by_gadget_id"), "gadget_id"));
        assertEquals(asList("10"), column(AppProvider.contentUri("about_us_contacts_and_socials_by_gadget_id"), "gadget_id"));
        assertEquals(asList("8"), column(AppProvider.contentUri("information_with_tags_view"), "_id"));
    }

    @Test
    public void noNotifyUriSendsNoChangeNotification() {
        final int[] changes = new int[1];
        // A null handler makes onChange run inside the notifying call, so the count is current
        // right after each write.
        resolver.registerContentObserver(poi, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });

        resolver.insert(AppProvider.contentUriNoNotify("poi_item"), poi(1, 10));
        resolver.delete(AppProvider.contentUriNoNotify("poi_item", 1), null, null);
        assertEquals(0, changes[0]);

        resolver.insert(poi, poi(1, 10));
        assertEquals(1, changes[0]);
    }

    @Test
    public void limitAndGroupByComeFromTheUri() {
        resolver.bulkInsert(poi, new ContentValues[]{poi(1, 10), poi(2, 10), poi(3, 11)});

        // Three rows with a limit of 2 return 2, and grouping by gadget_id folds gadgets 10, 10
        // and 11 into one row each.
        assertEquals(2, count(AppProvider.contentUriWithLimit("poi_item", 2), null));
        assertEquals(asList("10", "11"), column(AppProvider.contentUriGroupBy("poi_item", "gadget_id"), "gadget_id"));
    }

    @Test
    public void typesAndReadOnlyPaths() {
        // Collection paths report the dir type and item paths the item type.
        assertEquals("vnd.android.cursor.dir/vnd.com.lannoren.appFAAJI1065FM.provider.data.dir", resolver.getType(poi));
        assertEquals("vnd.android.cursor.item/vnd.com.lannoren.appFAAJI1065FM.provider.data.item",
                resolver.getType(AppProvider.contentUri("poi_item", 4)));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(AppProvider.contentUri("unknown")));
        // Views are read-only, so an insert into one is rejected with IllegalArgumentException,
        // the same as an unknown path.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(AppProvider.contentUri("subgadget_with_gadget"), values("_id", 1)));
    }
}
