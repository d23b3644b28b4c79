/* Stand-in for the Kotlin stdlib's empty set; hands on to kotlin.collections. */
package H1;

import java.util.Set;

public final class u_2 {
    public static final Set g = kotlin.collections.SetsKt.emptySet();
}
