/* Stand-in for the media player library's timed value queue: c timestamps, d values. */
package g2;

public class J_2 {
    public long[] c;
    public Object[] d;
}
