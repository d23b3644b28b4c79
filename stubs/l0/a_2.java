/* Stand-in for the media player library's analytics event time: an empty value type. */
package l0;

public class a_2 {
}
