/*
 * Immutable snapshot of one title's playback progress. getState turns position and duration into a
 * PlaybackState, which WatchNextUtils uses to choose which entries get a Watch Next row and how
 * that row is filled. equals, hashCode and toString cover all eleven fields.
 */
package app.tv.home;

import app.media.bridge.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WatchNextEntry {
    public final String description;
    public final long durationMs;
    public final int episode;
    public final String id;
    public final int nextEpisode;
    public final int nextSeason;
    public final String poster;
    public final boolean series;
    public final int season;
    public final String title;
    public final long positionMs;

    /**
     * Argument order is id, title, description, poster, series, season, episode, position,
     * duration, nextSeason, nextEpisode; for getState, a negative nextSeason or nextEpisode means
     * no NEXT state.
     */
    public WatchNextEntry(String id, String title, String description, String poster, boolean series, int season, int episode, long positionMs, long durationMs, int nextSeason, int nextEpisode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(poster, "poster");
        this.id = id;
        this.title = title;
        this.description = description;
        this.poster = poster;
        this.series = series;
        this.season = season;
        this.episode = episode;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.nextSeason = nextSeason;
        this.nextEpisode = nextEpisode;
    }

    public final PlaybackState getState() {
        // A zero or negative duration, or less than one minute played, counts as too early,
        // whatever the position.
        if (this.durationMs <= 0 || this.positionMs < 60000) {
            return PlaybackState.TOO_EARLY;
        }
        // the last 5% of the running time counts as watched
        if (this.positionMs >= this.durationMs * 0.95d) {
            // Example: a 3,600,000 ms episode crosses the threshold at 3,420,000 ms. At 3,500,000
            // with nextSeason 0 and nextEpisode 2 it is NEXT; with either next value negative, or
            // for a non-series title, it is FINISHED.
            if (!this.series || this.nextSeason < 0 || this.nextEpisode < 0) {
                return PlaybackState.FINISHED;
            }
            if (this.series) {
                return PlaybackState.NEXT;
            }
            return PlaybackState.FINISHED;
        }
        // Anything from one minute played up to just under 95% is CONTINUE, for example 1,800,000
        // of 3,600,000 ms.
        return PlaybackState.CONTINUE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchNextEntry)) {
            return false;
        }
        WatchNextEntry watchNextEntry = (WatchNextEntry) obj;
        if (!Intrinsics.areEqual(this.id, watchNextEntry.id) || !Intrinsics.areEqual(this.title, watchNextEntry.title) || !Intrinsics.areEqual(this.description, watchNextEntry.description) || !Intrinsics.areEqual(this.poster, watchNextEntry.poster) || this.series != watchNextEntry.series || this.season != watchNextEntry.season || this.episode != watchNextEntry.episode || this.positionMs != watchNextEntry.positionMs || this.durationMs != watchNextEntry.durationMs || this.nextSeason != watchNextEntry.nextSeason || this.nextEpisode != watchNextEntry.nextEpisode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int combine = HashUtils.combine(this.poster, HashUtils.combine(this.description, HashUtils.combine(this.title, this.id.hashCode() * 31, 31), 31), 31);
        int i = 1237;
        if (this.series) {
            i = 1231;
        }
        // Each long is folded to an int by xoring its high and low 32 bits, as Long.hashCode does,
        // before joining the 31-multiplier chain.
        return ((((((((((((combine + i) * 31) + this.season) * 31) + this.episode) * 31) + ((int) (this.positionMs ^ (this.positionMs >>> 32)))) * 31) + ((int) (this.durationMs ^ (this.durationMs >>> 32)))) * 31) + this.nextSeason) * 31) + this.nextEpisode;
    }

    @Override
    public final String toString() {
        return "WatchNextEntry(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", poster=" + this.poster + ", series=" + this.series + ", season=" + this.season + ", episode=" + this.episode + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", nextSeason=" + this.nextSeason + ", nextEpisode=" + this.nextEpisode + ")";
    }
}
