/* Stand-in for the media player library's media item holder: a.K is the item's metadata. */
package k0;

public class B_2 {
    public final Item a;

    public B_2(Z_2 metadata) {
        a = new Item(metadata);
    }

    public static final class Item {
        public final Z_2 K;

        Item(Z_2 metadata) {
            K = metadata;
        }
    }
}
