/* Stand-in for the media player library's format: r is its MIME type. */
package k0;

public class N_2 {
    public final String r;
    public final int channelCount;

    public N_2(String mimeType, int channelCount) {
        r = mimeType;
        this.channelCount = channelCount;
    }
}
