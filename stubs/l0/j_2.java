/* Stand-in for the media player library's player id: a is its log session id. */
package l0;

import android.media.metrics.LogSessionId;

public class j_2 {
    public final LogSessionId a;

    public j_2(LogSessionId id) {
        a = id;
    }
}
