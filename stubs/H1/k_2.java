/* Stand-in for the Kotlin stdlib's index overflow error; hands on to kotlin.collections. */
package H1;

public final class k_2 {
    public static void G() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
