/* Stand-in for the TV provider support library's preview program builder. */
package V;

public final class e_2 extends S.o_2 {
}
