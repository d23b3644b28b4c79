/* Stand-in for the media player library's playback error: an empty value type. */
package k0;

public class l0_2 {
}
