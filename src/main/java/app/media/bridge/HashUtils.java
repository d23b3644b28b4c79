/*
 * Small helpers for the value types: one step of the 31-multiplier hash chain, and the episode
 * title shown on a Watch Next row.
 */
package app.media.bridge;

public final class HashUtils {
    /** Folds s into the running hash h: (h + s.hashCode()) * m. */
    public static int combine(String s, int h, int m) {
        return (h + s.hashCode()) * m;
    }

    /** E.g. season 1, episode 5 with "Season " and " Episode " gives "Season 1 Episode 5". */
    public static String formatEpisodeTitle(int season, int episode, String seasonWord, String episodeWord) {
        return seasonWord + season + episodeWord + episode;
    }
}
