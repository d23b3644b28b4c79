/* Stand-in for the media player library's metadata: an empty value type. */
package C0;

public class c_2 {
}
