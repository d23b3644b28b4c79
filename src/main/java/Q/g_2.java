/*
 * Runnable for watchNextClear: on a supported device every Watch Next row of the app is deleted.
 * Errors are logged, not thrown.
 */
package Q;

import android.content.Context;
import android.util.Log;

import app.tv.home.WatchNextUtils;
import u2.DeviceDetector;

import kotlin.Triple;

public final class g_2 implements Runnable {
    public final Context context;
    public final int mode;

    public g_2(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            if (DeviceDetector.isSupported(context)) {
                for (Object record : WatchNextUtils.readEntries(context).values()) {
                    WatchNextUtils.removeEntry(context, ((Triple<Long, Boolean, Long>) record).getFirst());
                }
            }
        } catch (Throwable th) {
            Log.e("ZfWatchNext", "Watch Next not updated", th);
        }
    }
}
