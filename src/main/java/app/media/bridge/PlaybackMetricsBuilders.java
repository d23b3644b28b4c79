/*
 * Forwards each value unchanged to the matching setter on an android.media.metrics PlaybackMetrics
 * or TrackChangeEvent builder, and creates new PlaybackStateEvent builders. The helpers only
 * change the builder passed in and return nothing. Several can be applied to the same builder in
 * any order, and the caller still owns that builder and must call build on it.
 */
package app.media.bridge;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

/** Static helpers for {@code android.media.metrics} builder calls. */
public abstract class PlaybackMetricsBuilders {

  public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int videoFramesDropped) {
    builder.setVideoFramesDropped(videoFramesDropped);
  }

  public static void applyNetworkBytesRead(PlaybackMetrics.Builder builder, long networkBytesRead) {
    builder.setNetworkBytesRead(networkBytesRead);
  }

  public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int videoFramesPlayed) {
    builder.setVideoFramesPlayed(videoFramesPlayed);
  }

  public static void applyNetworkTransferDurationMillis(
      PlaybackMetrics.Builder builder, long networkTransferDurationMillis) {
    builder.setNetworkTransferDurationMillis(networkTransferDurationMillis);
  }

  public static void applyStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
    builder.setStreamSource(streamSource);
  }

  /**
   * The string goes to the builder as given, with no check or normalisation here.
   */
  public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
    builder.setLanguage(language);
  }

  public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
    builder.setLanguageRegion(languageRegion);
  }

  public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float videoFrameRate) {
    builder.setVideoFrameRate(videoFrameRate);
  }

  public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int audioSampleRate) {
    builder.setAudioSampleRate(audioSampleRate);
  }

  /**
   * Returns a new builder on every call; nothing is cached or shared between callers.
   */
  public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
    return new PlaybackStateEvent.Builder();
  }
}
