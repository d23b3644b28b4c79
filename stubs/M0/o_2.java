/* Stand-in for the media player library's media load data: a is its data type. */
package M0;

public class o_2 {
    public final int a;

    public o_2(int dataType) {
        a = dataType;
    }
}
