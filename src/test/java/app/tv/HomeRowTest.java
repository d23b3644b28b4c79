/*
 * Drives publishHome through TvHost and checks what reaches the TV provider or the notification
 * shade. A full TV gets one channel of preview programs, a TV without the provider gets at most
 * eight cards, and a non-TV host gets nothing, though its reply still counts the parsed items.
 * Rows are read only after TvHost.finish and come back as maps of column text.
 */
package app.tv;

import static app.tv.TvHost.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

import host.TvProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeRowTest {
    private static final Uri CHANNELS = TvContract.Channels.CONTENT_URI;
    private static final Uri PROGRAMS = TvContract.PreviewPrograms.CONTENT_URI;

    /**
     * Returns the reply's value, the count of parsed items, and only after TvHost.finish so the
     * assertions see the completed writes.
     */
    private static Object publish(TvHost host, Object... items) throws Exception {
        Object reply = host.call("publishHome", map("items", List.of(items))).value;
        TvHost.finish();
        return reply;
    }

    private static List<Map<String, Object>> programs() {
        return TvHost.rows(PROGRAMS, "_id", "internal_provider_id", "title", "type", "weight", "poster_art_uri",
                "poster_art_aspect_ratio", "release_date", "review_rating");
    }

    @Test
    public void publishesParsedItemsToOneChannelByTheWrittenRules() throws Exception {
        TvHost host = new TvHost(TvHost.TV);
        Object reply = publish(host,
                map("id", "a", "title", "A", "poster", "http://p/a", "cover", "http://c/a", "year", "2021",
                        "rating", "8.4"),
                map("id", "b", "series", true, "cover", "http://c/b", "year", "2021-05-03", "rating", "10"),
                map("id", "c", "year", "2021-05", "rating", "10.5"),
                map("id", "d", "year", "TBA", "rating", "0"),
                map("title", "no id"));
        // Five items in, four counted: the last has no id, so ProgramParser drops it.
        assertEquals(4, reply);

        List<Map<String, Object>> channels = TvHost.rows(CHANNELS, "_id", "internal_provider_id");
        assertEquals(1, channels.size());
        assertEquals("zarfilm_suggestions", channels.get(0).get("internal_provider_id"));
        // The channel's _id comes back as text, so it is parsed before building the logo URI;
        // reading one byte shows a logo was stored.
        long channelId = Long.parseLong((String) channels.get(0).get("_id"));
        try (InputStream logo = TvHost.context().getContentResolver()
                .openInputStream(TvContract.buildChannelLogoUri(channelId))) {
            assertTrue(logo.read() >= 0);
        }

        // Weights run from 4 down to 1 in the order given, and type is 0 for a movie and 1 for a
        // series. A movie shows its poster and a series its cover, each with its own aspect value.
        // Ratings are halved, so 8.4 gives 4.2 and 10 gives 5.0, while 10.5 and 0 give none; the
        // year 2021 and the date 2021-05-03 are kept, but 2021-05 and TBA give no release date.
        assertEquals(List.of(
                map("_id", "1", "internal_provider_id", "a", "title", "A", "type", "0", "weight", "4",
                        "poster_art_uri", "http://p/a", "poster_art_aspect_ratio", "4", "release_date", "2021",
                        "review_rating", "4.2"),
                map("_id", "2", "internal_provider_id", "b", "title", "", "type", "1", "weight", "3",
                        "poster_art_uri", "http://c/b", "poster_art_aspect_ratio", "0",
                        "release_date", "2021-05-03", "review_rating", "5.0"),
                map("_id", "3", "internal_provider_id", "c", "title", "", "type", "0", "weight", "2",
                        "poster_art_uri", null, "poster_art_aspect_ratio", null, "release_date", null,
                        "review_rating", null),
                map("_id", "4", "internal_provider_id", "d", "title", "", "type", "0", "weight", "1",
                        "poster_art_uri", null, "poster_art_aspect_ratio", null, "release_date", null,
                        "review_rating", null)), programs());
    }

    @Test
    public void laterPublishUpdatesByIdDeletesGoneAndDuplicateRowsAndKeepsOneChannel() throws Exception {
        TvHost host = new TvHost(TvHost.TV);
        publish(host, map("id", "a", "title", "A"), map("id", "b", "title", "B"), map("id", "c", "title", "C"));
        Context context = TvHost.context();
        // A second channel without an internal id and a second program row for a on channel 1 are
        // planted, so the next publish has to remove both.
        ContentValues extra = new ContentValues();
        extra.put("display_name", "another channel");
        context.getContentResolver().insert(CHANNELS, extra);
        ContentValues duplicate = new ContentValues();
        duplicate.put("channel_id", 1L);
        duplicate.put("internal_provider_id", "a");
        context.getContentResolver().insert(PROGRAMS, duplicate);

        // Republishing b then a keeps row ids 1 and 2 and updates them in place: b's title becomes
        // B2, and b, listed first, gets weight 2. Row c, the planted duplicate and the extra
        // channel are gone.
        assertEquals(2, publish(host, map("id", "b", "title", "B2"), map("id", "a", "title", "A")));
        assertEquals(List.of(map("_id", "1")), TvHost.rows(CHANNELS, "_id"));
        List<Map<String, Object>> expected = List.of(
                map("_id", "1", "internal_provider_id", "a", "title", "A", "weight", "1"),
                map("_id", "2", "internal_provider_id", "b", "title", "B2", "weight", "2"));
        assertEquals(expected, TvHost.rows(PROGRAMS, "_id", "internal_provider_id", "title", "weight"));

        // An empty publish replies 0 and leaves the row as it was.
        assertEquals(0, publish(host));
        assertEquals(expected, TvHost.rows(PROGRAMS, "_id", "internal_provider_id", "title", "weight"));
    }

    @Test
    public void cardsPathPostsAtMostEightAndCancelsTheExtraOnes() throws Exception {
        TvHost host = new TvHost(TvHost.TV_WITHOUT_PROVIDER);
        NotificationManager manager = TvHost.context().getSystemService(NotificationManager.class);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) items.add(map("id", "m" + i, "title", "Movie " + i));
        publish(host, items.toArray());
        // Ten items give eight cards; a later publish of three leaves three, so cards beyond the
        // new list are cancelled.
        assertEquals(8, manager.getActiveNotifications().length);
        publish(host, items.subList(0, 3).toArray());
        assertEquals(3, manager.getActiveNotifications().length);
    }

    @Test
    public void notATvWritesNothing() throws Exception {
        TvHost host = new TvHost(TvHost.NOT_TV);
        // The provider is registered here, so the empty tables come from the device kind and not
        // from a missing provider.
        Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        assertEquals(1, publish(host, map("id", "a")));
        assertEquals(List.of(), TvHost.rows(CHANNELS, "_id"));
        assertEquals(List.of(), TvHost.rows(PROGRAMS, "_id"));
        assertEquals(0, TvHost.context().getSystemService(NotificationManager.class).getActiveNotifications().length);
    }
}
