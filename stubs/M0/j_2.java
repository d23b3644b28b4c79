/* Stand-in for the media player library's load event info: an empty value type. */
package M0;

public class j_2 {
}
