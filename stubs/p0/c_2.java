/* Stand-in for the media player library's time-to-index function. */
package p0;

public interface c_2 {
    long c(long timeUs);
}
