/* Stand-in for the media player library's one-argument function. */
package k1;

public interface e_2 {
    Object apply(Object input);
}
