/* Stand-in for the media player library's decoder counters. */
package n0;

public class e_2 {
    public int g;
    public int e;
}
