/* Stand-in for the media player library's decoder info: a name, b MIME type, c format support. */
package B0;

import k0.N_2;

public class s_2 {
    public final String a;
    public final String b;
    public final int maxChannelCount;

    public s_2(String name, String mimeType, int maxChannelCount) {
        a = name;
        b = mimeType;
        this.maxChannelCount = maxChannelCount;
    }

    /** Whether the decoder can handle the format's channels. */
    public boolean c(N_2 format, boolean checkPerformance) {
        return format.channelCount <= maxChannelCount;
    }
}
