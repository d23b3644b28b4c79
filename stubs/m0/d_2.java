/* Stand-in for the media player library's audio attributes: an empty value type. */
package m0;

public class d_2 {
}
