/* Stand-in for the media player library's player id holder: a is the player id. */
package l0;

public class k_2 {
    public final j_2 a;

    public k_2(j_2 playerId) {
        a = playerId;
    }
}
