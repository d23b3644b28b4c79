/*
 * Tells which home-screen surface the device offers: a preview channel row on a TV from API 26
 * whose TV provider can be reached, recommendation cards on any other TV, and neither elsewhere.
 * The ordinals are what TvHomePublisher.publish switches on.
 */
package app.tv.home;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.tv.TvContract;
import android.os.Build;

public enum DeviceDetector {
    CHANNEL_ROW,
    RECOMMENDATION_CARDS,
    NONE;

    public static DeviceDetector detect(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            return NONE;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            ContentProviderClient client =
                    context.getContentResolver().acquireContentProviderClient(TvContract.AUTHORITY);
            if (client != null) {
                client.close();
                return CHANNEL_ROW;
            }
        }
        return RECOMMENDATION_CARDS;
    }

    /** Whether Watch Next can be written: only where the channel row is. */
    public static boolean isSupported(Context context) {
        return detect(context) == CHANNEL_ROW;
    }
}
