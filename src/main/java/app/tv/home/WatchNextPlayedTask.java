/*
 * Runnable for watchNextPlayed: on a supported device the played entry comes off the removed list
 * and its Watch Next row follows its state: written for CONTINUE or NEXT, deleted when FINISHED,
 * left alone when it is too early. Errors are logged, not thrown.
 */
package app.tv.home;

import android.content.Context;
import android.util.Log;

import kotlin.Triple;

public final class WatchNextPlayedTask implements Runnable {
    public final int mode;
    public final Context context;
    public final Object entry;

    public WatchNextPlayedTask(int mode, Context context, Object entry) {
        this.mode = mode;
        this.context = context;
        this.entry = entry;
    }

    @Override
    public void run() {
        WatchNextEntry played = (WatchNextEntry) entry;
        try {
            if (!DeviceDetector.isSupported(context)) {
                return;
            }
            // Played again, so the user wants it back even if it was taken off before.
            WatchNextUtils.setRemoved(context, played.id, false);
            Triple<Long, Boolean, Long> record = (Triple<Long, Boolean, Long>) WatchNextUtils.readEntries(context).get(played.id);
            switch (played.getState()) {
                case CONTINUE:
                case NEXT:
                    WatchNextUtils.writeEntry(context, played, record, System.currentTimeMillis());
                    break;
                case FINISHED:
                    if (record != null) {
                        WatchNextUtils.removeEntry(context, record.getFirst());
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable th) {
            Log.e("ZfWatchNext", "Watch Next not updated", th);
        }
    }
}
