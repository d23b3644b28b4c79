/*
 * Where a title's playback stands, as WatchNextEntry.getState rates it: too early to list,
 * continue watching, finished, or on to the next episode.
 */
package app.tv.home;

public enum PlaybackState {
    TOO_EARLY,
    CONTINUE,
    FINISHED,
    NEXT
}
