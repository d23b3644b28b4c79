/* Stand-in for the Kotlin stdlib's Triple, with its three values as fields. */
package G1;

public final class h_2 {
    public final Long g;
    public final Boolean h;
    public final Long i;

    public h_2(Long g, Boolean h, Long i) {
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
