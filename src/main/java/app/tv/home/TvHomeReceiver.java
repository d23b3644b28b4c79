/*
 * Receives the TV system's broadcasts: INITIALIZE_PROGRAMS fills the home-screen row from the
 * splash endpoint, and WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED takes the row the user removed off
 * Watch Next for good. The work runs on the executors that the channel's tasks use.
 */
package app.tv.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

public final class TvHomeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();
        String action = intent.getAction();
        if (TvContract.ACTION_INITIALIZE_PROGRAMS.equals(action)) {
            TvHomePublisher.executor.execute(() -> {
                try {
                    TvHomePublisher.INSTANCE.publish(appContext, TvHomePublisher.fetchSplash(appContext));
                } catch (IOException | JSONException e) {
                    Log.e("ZfTvHome", "Splash not loaded", e);
                }
            });
        } else if (TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED.equals(action)) {
            long rowId = intent.getLongExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, -1L);
            WatchNextUtils.executor.execute(new WatchNextRemover(appContext, rowId));
        }
    }
}
