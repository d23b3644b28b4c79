/* Stand-in for the media player library's codec configuration: b is its MediaFormat. */
package B0;

import android.media.MediaFormat;

public class m_2 {
    public final MediaFormat b = new MediaFormat();
}
