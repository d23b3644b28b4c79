/* Stand-in for the TV provider support library's Watch Next program builder. */
package V;

public final class j_2 extends S.o_2 {
}
