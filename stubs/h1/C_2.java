/* Stand-in for the media player library's utilities: a is the SDK level, k clamps. */
package h1;

import android.os.Build;

public final class C_2 {
    public static int a = Build.VERSION.SDK_INT;

    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
