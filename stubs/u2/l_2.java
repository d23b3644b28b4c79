/* Stand-in for the Kotlin stdlib's Closeable.use ending; hands on to kotlin.io. */
package u2;

import java.io.Closeable;

public final class l_2 {
    /** Closes, keeping the first error as the one thrown. */
    public static void g(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
