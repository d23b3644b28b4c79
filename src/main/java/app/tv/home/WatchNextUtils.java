/*
 * Keeps the platform's Watch Next rows in step with the app's playback progress through the
 * ContentResolver. updateWatchNext reads the app's rows with readEntries, which also deletes blank
 * or duplicate rows, then calls writeEntry to insert or update a row for each in-progress entry
 * not on the removed list. The removed list is a string set under "removed" in the "tv_watch_next"
 * preferences, changed only through setRemoved. Its values match the internal_provider_id written
 * for each row, which is the entry id.
 */
package app.tv.home;

import app.media.bridge.HashUtils;

import S.o_2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;

public abstract class WatchNextUtils {
    /**
     * Single-thread executor: tasks handed to it run one at a time in submission order, so reads
     * and writes queued here cannot interleave.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void removeEntry(Context context, long rowId) {
        context.getContentResolver().delete(ContentUris.withAppendedId(TvContract.WatchNextPrograms.CONTENT_URI, rowId), null, null);
    }

    public static LinkedHashMap readEntries(Context context) {
        // No selection or sort order is passed, so rows come back in the provider's default order,
        // and the first row seen for a provider id is the one kept.
        Cursor query = context.getContentResolver().query(TvContract.WatchNextPrograms.CONTENT_URI, new String[]{"_id", "internal_provider_id", "browsable", "last_engagement_time_utc_millis"}, null, null, null);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    String string = query.getString(1);
                    // rows without a provider id, or with one already seen, are deleted
                    if (string == null || string.length() == 0 || linkedHashMap.containsKey(string)) {
                        removeEntry(context, query.getLong(0));
                    } else {
                        // Keyed by provider id, with LinkedHashMap keeping cursor order; the int
                        // in column 2 becomes a boolean, true for any non-zero value.
                        linkedHashMap.put(string, new Triple<>(query.getLong(0), query.getInt(2) == 0 ? false : true, query.getLong(3)));
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(query, th);
                    throw th2;
                }
            }
            CloseableKt.closeFinally(query, null);
        }
        return linkedHashMap;
    }

    public static void setRemoved(Context context, String id, boolean removed) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("tv_watch_next", Context.MODE_PRIVATE);
        Set emptySet = SetsKt.emptySet();
        Set stringSet = context.getSharedPreferences("tv_watch_next", Context.MODE_PRIVATE).getStringSet("removed", emptySet);
        if (stringSet == null) {
            stringSet = emptySet;
        }
        // The set returned by SharedPreferences must not be modified, so the change is made on a
        // copy.
        Set linkedHashSet = new LinkedHashSet(stringSet);
        // add or remove returns false when the id is already present or already absent, so an
        // unchanged set is not written; apply saves without blocking the caller.
        if (removed ? linkedHashSet.add(id) : linkedHashSet.remove(id)) {
            sharedPreferences.edit().putStringSet("removed", linkedHashSet).apply();
        }
    }

    public static void updateWatchNext(Context context, ArrayList arrayList) {
        Set emptySet = SetsKt.emptySet();
        Set stringSet = context.getSharedPreferences("tv_watch_next", Context.MODE_PRIVATE).getStringSet("removed", emptySet);
        if (stringSet == null) {
            stringSet = emptySet;
        }
        LinkedHashMap readEntries = readEntries(context);
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            WatchNextEntry watchNextEntry = (WatchNextEntry) next;
            // Only entries that getState rates CONTINUE and that are not on the removed list go
            // on; finished, next-episode and barely started items are left out.
            if (watchNextEntry.getState() == PlaybackState.CONTINUE && !stringSet.contains(watchNextEntry.id)) {
                arrayList2.add(next);
            }
        }
        int i = 0;
        for (Object next2 : CollectionsKt.take(arrayList2, 10)) {
            i++;
            if (i >= 0) {
                WatchNextEntry watchNextEntry2 = (WatchNextEntry) next2;
                Triple<Long, Boolean, Long> watchNextRecord = (Triple<Long, Boolean, Long>) readEntries.get(watchNextEntry2.id);
                // new entries are spaced one minute apart to keep the list order
                if (watchNextRecord == null || watchNextRecord.getSecond()) {
                    writeEntry(context, watchNextEntry2, watchNextRecord, watchNextRecord != null ? watchNextRecord.getThird() : currentTimeMillis - i * 60000);
                }
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    public static void writeEntry(Context context, WatchNextEntry watchNextEntry, Triple<Long, Boolean, Long> watchNextRecord, long lastEngagementTime) {
        boolean next;
        String intentUri;
        // next marks the NEXT state and decides the watch_next_type value, whether position and
        // duration are written, and which season and episode numbers are shown.
        if (watchNextEntry.getState() == PlaybackState.NEXT) {
            next = true;
        } else {
            next = false;
        }
        o_2 builder = new V.j_2();
        builder.a.put("watch_next_type", next ? TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT : TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE);
        boolean series = watchNextEntry.series;
        builder.a.put("type", series ? TvContract.WatchNextPrograms.TYPE_TV_EPISODE : TvContract.WatchNextPrograms.TYPE_MOVIE);
        builder.a.put("title", watchNextEntry.title);
        builder.a.put("short_description", watchNextEntry.description);
        builder.a.put("last_engagement_time_utc_millis", lastEngagementTime);
        StringBuilder sb = new StringBuilder("tvapp://media.example?movieId=");
        String id = watchNextEntry.id;
        sb.append(id);
        sb.append(watchNextEntry.getState() == PlaybackState.CONTINUE ? "&resume=1" : "");
        Uri intent = Uri.parse(sb.toString());
        String posterUri = null;
        if (intent == null) {
            intentUri = null;
        } else {
            intentUri = intent.toString();
        }
        builder.a.put("intent_uri", intentUri);
        builder.a.put("internal_provider_id", id);
        builder.a.put("content_id", id);
        if (!next) {
            // Position and duration are longs but stored as int, so values above Integer.MAX_VALUE
            // are clamped first instead of wrapping to negative.
            builder.a.put("last_playback_position_millis", (int) Math.min(watchNextEntry.positionMs, Integer.MAX_VALUE));
            builder.a.put("duration_millis", (int) Math.min(watchNextEntry.durationMs, Integer.MAX_VALUE));
        }
        String poster = watchNextEntry.poster;
        // An empty poster string leaves both poster columns unset.
        if (poster.length() > 0) {
            Uri posterArt = Uri.parse(poster);
            if (posterArt != null) {
                posterUri = posterArt.toString();
            }
            builder.a.put("poster_art_uri", posterUri);
            builder.a.put("poster_art_aspect_ratio", TvContract.WatchNextPrograms.ASPECT_RATIO_2_3);
        }
        if (series) {
            // Stored numbers are zero-based and shown one-based: season 0, episode 4 is written as
            // season 1, episode 5.
            int season = (next ? watchNextEntry.nextSeason : watchNextEntry.season) + 1;
            int episode = (next ? watchNextEntry.nextEpisode : watchNextEntry.episode) + 1;
            int sdk = Build.VERSION.SDK_INT;
            // From API 24 the display-number text columns are filled; older releases get the
            // integer columns instead.
            if (sdk >= Build.VERSION_CODES.N) {
                builder.a.put("season_display_number", String.valueOf(season));
            } else {
                builder.a.put("season_number", season);
            }
            if (sdk >= Build.VERSION_CODES.N) {
                builder.a.put("episode_display_number", String.valueOf(episode));
            } else {
                builder.a.put("episode_number", episode);
            }
            builder.a.put("episode_title", HashUtils.formatEpisodeTitle(season, episode, "فصل ", " قسمت "));
        }
        V.k_2 program = new V.k_2();
        program.a = builder.a;
        ContentValues values = program.b();
        ContentResolver contentResolver = context.getContentResolver();
        // A browsable record (second value true) is updated in place by its row id (first value);
        // otherwise any old row is deleted and a fresh one inserted.
        if (watchNextRecord == null || !watchNextRecord.getSecond()) {
            if (watchNextRecord != null) {
                removeEntry(context, watchNextRecord.getFirst());
            }
            contentResolver.insert(TvContract.WatchNextPrograms.CONTENT_URI, values);
            return;
        }
        contentResolver.update(ContentUris.withAppendedId(TvContract.WatchNextPrograms.CONTENT_URI, watchNextRecord.getFirst()), values, null, null);
    }
}
