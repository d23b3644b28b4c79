/*
 * The start, kept out of the plain test run. Under Robolectric it builds MainActivity on the
 * chosen device and plays Dart's part:
 *   mvn -q test -Dtest=StartExample -Dcalls=FILE [-Ddevice=tv|tv-no-provider|not-tv] [-Dsplash=FILE]
 * FILE holds one call a line, {"method": ..., "arguments": ...}; each reply is printed. With a
 * splash file a loopback server serves it and the system's INITIALIZE_PROGRAMS is sent. Then the
 * TV provider's rows and the posted cards are printed.
 */
package app.tv;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;
import android.service.notification.StatusBarNotification;

import host.SplashServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        TvHost host = new TvHost(System.getProperty("device", TvHost.TV));
        String calls = System.getProperty("calls", "");
        for (String line : calls.isEmpty() ? List.<String>of() : Files.readAllLines(Paths.get(calls))) {
            if (line.isBlank()) continue;
            JSONObject call = new JSONObject(line);
            String method = call.getString("method");
            System.out.println(method + " -> " + host.call(method, decode(call.opt("arguments"))));
        }
        String splash = System.getProperty("splash", "");
        try (SplashServer server = splash.isEmpty() ? null : new SplashServer(Paths.get(splash))) {
            if (server != null) {
                Context context = TvHost.context();
                context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                        .putString("flutter.appURL", JSONObject.quote(server.baseUrl())).commit();
                context.sendBroadcast(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS)
                        .setPackage(context.getPackageName()));
            }
            TvHost.finish();
        }
        print("channel", TvHost.rows(TvContract.Channels.CONTENT_URI,
                "_id", "display_name", "internal_provider_id"));
        print("preview program", TvHost.rows(TvContract.PreviewPrograms.CONTENT_URI,
                "_id", "channel_id", "internal_provider_id", "title", "type", "weight", "release_date",
                "review_rating"));
        print("watch next", TvHost.rows(TvContract.WatchNextPrograms.CONTENT_URI,
                "_id", "internal_provider_id", "title", "watch_next_type", "last_playback_position_millis",
                "season_display_number", "episode_display_number"));
        NotificationManager manager = TvHost.context().getSystemService(NotificationManager.class);
        for (StatusBarNotification card : manager.getActiveNotifications()) {
            System.out.println("card: tag=" + card.getTag() + ", id=" + card.getId() + ", title="
                    + card.getNotification().extras.getCharSequence("android.title"));
        }
    }

    private static void print(String table, List<Map<String, Object>> rows) {
        for (Map<String, Object> row : rows) System.out.println(table + ": " + row);
    }

    /** JSON as Flutter's codec delivers it: Maps, Lists, Integer or Long, Double, String. */
    private static Object decode(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, decode(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(decode(((JSONArray) json).get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
