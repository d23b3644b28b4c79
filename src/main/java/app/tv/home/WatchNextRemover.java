/*
 * Runnable that takes one entry off Watch Next by row id. On a supported device it reads the
 * current rows through WatchNextUtils.readEntries and finds the first whose record's row id equals
 * rowId. It then adds that row's key to the removed set, so updateWatchNext skips that id from
 * then on, and deletes the row; errors are logged, not thrown.
 */
package app.tv.home;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class WatchNextRemover implements Runnable {
    public final Context context;
    public final long rowId;

    public WatchNextRemover(Context context, long rowId) {
        this.context = context;
        this.rowId = rowId;
    }

    @Override
    public final void run() {
        Object obj;
        Object next;
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        try {
            if (DeviceDetector.isSupported(context)) {
                Iterator it = WatchNextUtils.readEntries(context).entrySet().iterator();
                while (true) {
                    if (it.hasNext()) {
                        next = it.next();
                        // Linear scan over the map in its cursor order; if nothing matches, obj
                        // stays null and nothing is changed.
                        if (((Triple<Long, Boolean, Long>) ((Map.Entry) next).getValue()).getFirst() == this.rowId) {
                            obj = next;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                Map.Entry entry = (Map.Entry) obj;
                if (entry != null) {
                    String str = (String) entry.getKey();
                    if (str == null) {
                        return;
                    }
                    WatchNextUtils.setRemoved(context, str, true);
                    WatchNextUtils.removeEntry(context, this.rowId);
                }
            }
        } catch (Throwable th) {
            Log.e("ZfWatchNext", "Watch Next not updated", th);
        }
    }
}
