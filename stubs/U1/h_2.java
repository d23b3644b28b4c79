/* Stand-in for the Kotlin stdlib's intrinsic checks; hands on to kotlin.jvm.internal.Intrinsics. */
package U1;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    /** Null-parameter check. */
    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Equality that allows nulls. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Null check. */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
