/* Stand-in for the media player library's decoder query exception. */
package B0;

public class D_2 extends Exception {
}
