/*
 * Sends the system's INITIALIZE_PROGRAMS to the app with a loopback splash server and reads back
 * the preview programs written. The body mixes a suggested movie, a hidden item, a suggested
 * series and a non-array count, so both the filters and the parser are exercised.
 */
package app.tv;

import static app.tv.TvHost.map;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;

import host.SplashServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Ids arrive as numbers and come out as text; suggestions counts as 1 or "1" while 0 hides
     * item 12, search_posttype movie makes item 11 type 0, and count is skipped because it holds
     * no array.
     */
    private static final String BODY = "{\"slider\": ["
            + "{\"id\": 11, \"title\": \"Movie\", \"suggestions\": 1, \"search_posttype\": \"movie\"},"
            + "{\"id\": 12, \"title\": \"Hidden\", \"suggestions\": 0}],"
            + "\"latest\": [{\"id\": 13, \"title\": \"Series\", \"suggestions\": \"1\"}], \"count\": 3}";

    private static List<Map<String, Object>> initializePrograms(String path) throws Exception {
        Path json = Files.createTempFile("splash", ".json");
        Files.writeString(json, BODY);
        Context context = TvHost.context();
        try (SplashServer server = new SplashServer(json)) {
            // A trailing slash is cut from the base before the path is appended, and the URL is
            // stored under flutter.appURL as a JSON-quoted string.
            String base = server.baseUrl().replaceAll("/$", "") + path;
            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                    .putString("flutter.appURL", JSONObject.quote(base)).commit();
            context.sendBroadcast(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS).setPackage(context.getPackageName()));
            TvHost.finish();
        }
        return TvHost.rows(TvContract.PreviewPrograms.CONTENT_URI, "internal_provider_id", "title", "type");
    }

    @Test
    public void initializeProgramsPublishesTheSuggestedItemsEvenWithoutTrailingSlash() throws Exception {
        new TvHost(TvHost.TV);
        assertEquals(List.of(map("internal_provider_id", "11", "title", "Movie", "type", "0"),
                        map("internal_provider_id", "13", "title", "Series", "type", "1")),
                initializePrograms(""));
    }

    @Test
    public void aFailedAnswerKeepsTheCurrentRow() throws Exception {
        TvHost host = new TvHost(TvHost.TV);
        host.call("publishHome", map("items", List.of(map("id", "a", "title", "A"))));
        // The /missing/ path gets no usable answer, so the row published beforehand stays
        // unchanged.
        assertEquals(List.of(map("internal_provider_id", "a", "title", "A", "type", "0")),
                initializePrograms("/missing/"));
    }
}
