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

    public WatchNextTask(Context context, ArrayList arrayList, int i) {
        this.kind = i;
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        // Only 0 is matched exactly; every other kind, negative ones included, falls to the Watch
        // Next branch.
        switch (this.kind) {
            case 0:
                ArrayList arrayList = this.items;
                TvHomePublisher tvHomePublisher = TvHomePublisher.INSTANCE;
                Context context = this.context;
                Intrinsics.checkNotNull(context);
                tvHomePublisher.publish(context, arrayList);
                return;
            default:
                ArrayList arrayList2 = this.items;
                Context context2 = this.context;
                Intrinsics.checkNotNull(context2);
                try {
                    if (DeviceDetector.isSupported(context2)) {
                        WatchNextUtils.updateWatchNext(context2, arrayList2);
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("ZfWatchNext", "Watch Next not updated", th);
                    return;
                }
        }
    }
}
