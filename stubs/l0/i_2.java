/* Stand-in for the media player library's analytics listener: its error and counters. */
package l0;

public class i_2 {
    public k0.l0_2 n;
    public int x;
    public int y;
    public int v;
}
