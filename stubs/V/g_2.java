/* Stand-in for the TV provider support library's channel contract: the channels content URI. */
package V;

import android.media.tv.TvContract;
import android.net.Uri;

public final class g_2 {
    public static final Uri a = TvContract.Channels.CONTENT_URI;
}
