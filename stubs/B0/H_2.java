/* Stand-in for the media player library's codec utilities: a format's alternative MIME type. */
package B0;

import k0.N_2;

public final class H_2 {
    /** The base MIME type that also decodes the format's extended one, or null. */
    public static String b(N_2 format) {
        if ("audio/eac3-joc".equals(format.r)) return "audio/eac3";
        if ("video/dolby-vision".equals(format.r)) return "video/hevc";
        return null;
    }
}
