/* Stand-in for the media player library's player listener. */
package k0;

import java.util.List;

public interface q0_2 {
    default void onAudioAttributesChanged(m0.d_2 attributes) {}

    default void onMediaMetadataChanged(Z_2 metadata) {}

    default void onCues(List cues) {}

    default void onCues(V0.c_2 cues) {}

    default void onMetadata(C0.c_2 metadata) {}

    default void onDeviceInfoChanged(m_2 deviceInfo) {}
}
