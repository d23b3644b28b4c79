/* Stand-in for the media player library's media metadata: an empty value type. */
package k0;

public class Z_2 {
}
