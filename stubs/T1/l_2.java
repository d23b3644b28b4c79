/* Stand-in for the Kotlin stdlib's one-argument function type. */
package T1;

public interface l_2 {
    Object b(Object value);
}
