/* Stand-in for the media player library's listener event callback. */
package h1;

public interface h_2 {
    void b(Object listener);
}
