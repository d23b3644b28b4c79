/* Stand-in for the media player library's FLAC stream info: e sample rate, j total samples. */
package p0;

public class p_2 {
    public final int e;
    public final long j;

    public p_2(int sampleRate, long totalSamples) {
        e = sampleRate;
        j = totalSamples;
    }
}
