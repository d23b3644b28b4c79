/* Stand-in for the media player library's decoder scoring function. */
package B0;

public interface G_2 {
    int a(Object decoderInfo);
}
