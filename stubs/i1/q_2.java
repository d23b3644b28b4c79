/* Stand-in for the media player library's frame release helper: k and l are vsync times. */
package i1;

public class q_2 {
    public long k;
    public long l;
}
