/*
 * The host's part for the tests and the start: a device (a TV with or without its TV provider, or
 * no TV), MainActivity built under Robolectric, Dart's calls sent by channel name, and the
 * executors run to the end.
 */
package app.tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Looper;

import app.tv.home.TvHomePublisher;
import app.tv.home.WatchNextUtils;
import com.zarfilm.tv.zarfilmtv.MainActivity;
import host.TvProvider;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class TvHost {
    public static final String TV = "tv";
    public static final String TV_WITHOUT_PROVIDER = "tv-no-provider";
    public static final String NOT_TV = "not-tv";

    /** A Flutter reply as Dart would see it. */
    public static final class Reply implements MethodChannel.Result {
        public Object value;
        String error;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            error = errorCode + ": " + errorMessage;
        }

        @Override
        public void notImplemented() {
            error = "not implemented";
        }

        @Override
        public String toString() {
            return error != null ? error : String.valueOf(value);
        }
    }

    final MainActivity activity;

    public TvHost(String device) {
        if (!NOT_TV.equals(device)) {
            shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        }
        if (TV.equals(device)) {
            Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A map as Flutter's codec delivers it, from keys and values in turn. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        activity.getFlutterEngine().getDartExecutor()
                .send(MainActivity.CHANNEL, new MethodCall(method, arguments), reply);
        return reply;
    }

    /** Delivers pending broadcasts, then waits for everything queued on both executors. */
    public static void finish() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        TvHomePublisher.executor.submit(() -> { }).get();
        WatchNextUtils.executor.submit(() -> { }).get();
    }

    public static List<Map<String, Object>> rows(Uri uri, String... columns) {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (Cursor cursor = context().getContentResolver().query(uri, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], cursor.isNull(i) ? null : cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
