/* Stand-in for the media player library's cue group: an empty value type. */
package V0;

public class c_2 {
}
