/*
 * Immutable value for one home-screen item: eight fields set once in the constructor, with equals,
 * hashCode and toString all built over every field, so two items holding the same values compare
 * equal and hash alike in maps and sets.
 */
package app.tv.home;

import app.media.bridge.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TvHomeItem {
    public final String cover;
    public final String description;
    public final String id;
    public final String poster;
    public final String rating;
    public final boolean series;
    public final String title;
    public final String year;

    /**
     * Parameter order is id, title, description, poster, cover, year, rating, series; each of the
     * seven strings is passed to Intrinsics.checkNotNullParameter with its field name before being
     * stored.
     */
    public TvHomeItem(String id, String title, String description, String poster, String cover, String year, String rating, boolean series) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(poster, "poster");
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(rating, "rating");
        this.id = id;
        this.title = title;
        this.description = description;
        this.poster = poster;
        this.cover = cover;
        this.year = year;
        this.rating = rating;
        this.series = series;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TvHomeItem)) {
            return false;
        }
        TvHomeItem tvHomeItem = (TvHomeItem) obj;
        if (!Intrinsics.areEqual(this.id, tvHomeItem.id) || !Intrinsics.areEqual(this.title, tvHomeItem.title) || !Intrinsics.areEqual(this.description, tvHomeItem.description) || !Intrinsics.areEqual(this.poster, tvHomeItem.poster) || !Intrinsics.areEqual(this.cover, tvHomeItem.cover) || !Intrinsics.areEqual(this.year, tvHomeItem.year) || !Intrinsics.areEqual(this.rating, tvHomeItem.rating) || this.series != tvHomeItem.series) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash follows the usual 31-multiplier chain: the id hash is scaled by 31, and each
        // following string is folded in by HashUtils.combine in field order, from title through
        // rating.
        int hashCode = this.id.hashCode() * 31;
        int i = 1237;
        int combine = HashUtils.combine(this.rating, HashUtils.combine(this.year, HashUtils.combine(this.cover, HashUtils.combine(this.poster, HashUtils.combine(this.description, HashUtils.combine(this.title, hashCode, 31), 31), 31), 31), 31), 31);
        // series adds 1231 when true and 1237 when false, the same values Boolean.hashCode gives,
        // so equal items always hash alike.
        if (this.series) {
            i = 1231;
        }
        return combine + i;
    }

    @Override
    public final String toString() {
        return "TvHomeItem(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", poster=" + this.poster + ", cover=" + this.cover + ", year=" + this.year + ", rating=" + this.rating + ", series=" + this.series + ")";
    }
}
