/*
 * Runnable for watchNextClear: on a supported device every Watch Next row of the app is deleted.
 * Errors are logged, not thrown.
 */
package app.tv.home;

import android.content.Context;
import android.util.Log;

import kotlin.Triple;

public final class WatchNextClearTask implements Runnable {
    public final Context context;
    public final int mode;

    public WatchNextClearTask(Context context, int mode) {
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
