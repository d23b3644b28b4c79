/* Stand-in for the Kotlin stdlib's collection helpers; hands on to kotlin.collections. */
package H1;

import java.util.List;

public final class j_2 {
    /** The first n elements. */
    public static <T> List<T> N(int n, Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.take(items, n);
    }
}
