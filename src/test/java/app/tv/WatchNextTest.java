/*
 * Robolectric tests of the Watch Next methods on MainActivity's channel, run on a TV that has the
 * in-memory TV provider. Each test calls watchNextSync, watchNextPlayed or watchNextClear through
 * TvHost and checks both the reply and the watch_next_program rows. Every call is followed by
 * TvHost.finish(), which delivers pending broadcasts and drains both executors, so rows are read
 * only after all queued work.
 */
package app.tv;

import static app.tv.TvHost.map;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.tv.TvContract;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchNextTest {
    private static final Uri WATCH_NEXT = TvContract.WatchNextPrograms.CONTENT_URI;
    private static final long HOUR = 3_600_000L;

    /**
     * The reply is read before finish(), so only a reply given during the call itself is seen.
     */
    private static Object sync(TvHost host, Object... entries) throws Exception {
        Object reply = host.call("watchNextSync", map("items", List.of(entries))).value;
        TvHost.finish();
        return reply;
    }

    private static Object played(TvHost host, Map<String, Object> entry) throws Exception {
        Object reply = host.call("watchNextPlayed", entry).value;
        TvHost.finish();
        return reply;
    }

    private static Map<String, Object> entry(String id, long positionMs) {
        return map("id", id, "title", id, "positionMs", positionMs, "durationMs", HOUR);
    }

    private static List<Map<String, Object>> rows(String... columns) {
        return TvHost.rows(WATCH_NEXT, columns);
    }

    @Test
    public void syncWritesTenContinueEntriesAndUpdatesKnownRowsInPlace() throws Exception {
        TvHost host = new TvHost(TvHost.TV);
        List<Object> entries = new ArrayList<>();
        entries.add(map("id", "s", "title", "Show", "series", true, "season", 0, "episode", 4,
                "positionMs", HOUR / 2, "durationMs", HOUR));
        entries.add(entry("finished", HOUR));
        entries.add(entry("early", 1000L));
        for (int i = 0; i < 11; i++) entries.add(entry("c" + i, HOUR / 4));
        // Fourteen entries go in and 14 is replied, yet ten rows are kept: ids 1 and 2 go to s and
        // c0, so finished and early get no row, and two of the c entries are left out.
        assertEquals(14, sync(host, entries.toArray()));

        assertEquals(10, rows("_id").size());
        // Values come back as strings from TvHost.rows; season 0 and episode 4 appear as display
        // numbers 1 and 5, and 1800000 is HOUR / 2.
        assertEquals(map("_id", "1", "internal_provider_id", "s", "watch_next_type", "0", "type", "3",
                        "last_playback_position_millis", "1800000", "duration_millis", "3600000",
                        "season_display_number", "1", "episode_display_number", "5", "episode_title", "فصل 1 قسمت 5"),
                rows("_id", "internal_provider_id", "watch_next_type", "type", "last_playback_position_millis",
                        "duration_millis", "season_display_number", "episode_display_number", "episode_title").get(0));

        // Syncing c0 alone updates its row in place: there are still ten rows, and _id 2 now holds
        // 1200000, which is HOUR / 3.
        sync(host, entry("c0", HOUR / 3));
        assertEquals(10, rows("_id").size());
        assertEquals(map("_id", "2", "internal_provider_id", "c0", "last_playback_position_millis", "1200000"),
                rows("_id", "internal_provider_id", "last_playback_position_millis").get(1));
    }

    @Test
    public void playedWritesNextRowsDeletesFinishedOnesAndBringsBackRemovedEntries() throws Exception {
        TvHost host = new TvHost(TvHost.TV);
        sync(host, entry("x", HOUR / 2));
        // Removing program 1 from Watch Next by broadcast deletes its row once finish() delivers
        // it, and a later sync of x does not write it back.
        Intent removed = new Intent(TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED)
                .setPackage(TvHost.context().getPackageName())
                .putExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, 1L);
        TvHost.context().sendBroadcast(removed);
        TvHost.finish();
        assertEquals(List.of(), rows("_id"));
        sync(host, entry("x", HOUR / 2));
        assertEquals(List.of(), rows("_id"));

        // A play does bring x back and replies true; playing to the full 3600000 deletes the row
        // again.
        assertEquals(true, played(host, entry("x", HOUR / 2)));
        assertEquals(List.of(map("internal_provider_id", "x")), rows("internal_provider_id"));
        played(host, entry("x", HOUR));
        assertEquals(List.of(), rows("_id"));

        // A finished episode whose next is season 2, episode 0 becomes a row of watch_next_type 1
        // with no position, shown as season 3, episode 1.
        played(host, map("id", "s", "series", true, "season", 1, "episode", 9, "positionMs", HOUR,
                "durationMs", HOUR, "nextSeason", 2, "nextEpisode", 0));
        assertEquals(List.of(map("internal_provider_id", "s", "watch_next_type", "1",
                        "last_playback_position_millis", null, "season_display_number", "3",
                        "episode_display_number", "1")),
                rows("internal_provider_id", "watch_next_type", "last_playback_position_millis",
                        "season_display_number", "episode_display_number"));
    }

    @Test
    public void clearLeavesNoRowsAndAnEntryWithoutIdWritesNothing() throws Exception {
        TvHost host = new TvHost(TvHost.TV);
        sync(host, entry("a", HOUR / 2), entry("b", HOUR / 2));
        // Without an id the play replies false and writes nothing; watchNextClear then removes
        // both rows.
        assertEquals(false, played(host, map("title", "no id", "positionMs", HOUR / 2, "durationMs", HOUR)));
        assertEquals(2, rows("_id").size());
        assertEquals(true, host.call("watchNextClear", null).value);
        TvHost.finish();
        assertEquals(List.of(), rows("_id"));
    }
}
