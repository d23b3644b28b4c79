/* Stand-in for the TV provider support library's preview program contract: its content URI. */
package V;

import android.media.tv.TvContract;
import android.net.Uri;

public final class h_2 {
    public static final Uri a = TvContract.PreviewPrograms.CONTENT_URI;
}
