/* Stand-in for the TV provider support library's Watch Next contract: its content URI. */
package V;

import android.media.tv.TvContract;
import android.net.Uri;

public final class i_2 {
    public static final Uri a = TvContract.WatchNextPrograms.CONTENT_URI;
}
