/* Stand-in for the media player library's log: K writes a warning. */
package h1;

import android.util.Log;

public final class a_2 {
    public static void K(String tag, String message) {
        Log.w(tag, message);
    }
}
