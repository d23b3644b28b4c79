/*
 * Immutable value for one home-screen item: eight fields set once in the constructor, with equals,
 * hashCode and toString all built over every field, so two items holding the same values compare
 * equal and hash alike in maps and sets.
 */
package app.tv.home;

import app.media.bridge.HashUtils;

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
     * seven strings is passed to U1.h_2.e with its field name before being stored.
     */
    public TvHomeItem(String str, String str2, String str3, String str4, String str5, String str6, String str7, boolean z) {
        U1.h_2.e("id", str);
        U1.h_2.e("title", str2);
        U1.h_2.e("description", str3);
        U1.h_2.e("poster", str4);
        U1.h_2.e("cover", str5);
        U1.h_2.e("year", str6);
        U1.h_2.e("rating", str7);
        this.id = str;
        this.title = str2;
        this.description = str3;
        this.poster = str4;
        this.cover = str5;
        this.year = str6;
        this.rating = str7;
        this.series = z;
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
        if (!U1.h_2.a(this.id, tvHomeItem.id) || !U1.h_2.a(this.title, tvHomeItem.title) || !U1.h_2.a(this.description, tvHomeItem.description) || !U1.h_2.a(this.poster, tvHomeItem.poster) || !U1.h_2.a(this.cover, tvHomeItem.cover) || !U1.h_2.a(this.year, tvHomeItem.year) || !U1.h_2.a(this.rating, tvHomeItem.rating) || this.series != tvHomeItem.series) {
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
