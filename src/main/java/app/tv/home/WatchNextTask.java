/*
 * Runnable that carries a context and a list so one type can do either of two jobs, chosen by
 * kind. It either hands the list to TvHomePublisher.INSTANCE.publish or, on a supported device,
 * pushes it into Watch Next through WatchNextUtils.updateWatchNext.
 */
package app.tv.home;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WatchNextTask implements Runnable {
    // 0 publishes the home rows, any other value updates Watch Next
    public final int kind;
    public final Context context;
    public final ArrayList items;

    public WatchNextTask(Context context, ArrayList items, int kind) {
        this.kind = kind;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void run() {
        // Only 0 is matched exactly; every other kind, negative ones included, falls to the Watch
        // Next branch.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNull(this.context);
                TvHomePublisher.INSTANCE.publish(this.context, this.items);
                return;
            default:
                Intrinsics.checkNotNull(this.context);
                try {
                    if (DeviceDetector.isSupported(this.context)) {
                        WatchNextUtils.updateWatchNext(this.context, this.items);
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("ZfWatchNext", "Watch Next not updated", th);
                    return;
                }
        }
    }
}
