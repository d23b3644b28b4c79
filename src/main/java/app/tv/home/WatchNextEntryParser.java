/*
 * Reads one Watch Next entry from the map that Flutter's codec delivers. Keys are WatchNextEntry's
 * field names; numbers arrive as Integer or Long.
 */
package app.tv.home;

import java.util.Map;

public final class WatchNextEntryParser {
    /** The entry, or null when it has no non-empty id. */
    public static WatchNextEntry parseEntry(Map<String, Object> map) {
        String id = text(map, "id");
        if (id.isEmpty()) {
            return null;
        }
        return new WatchNextEntry(id, text(map, "title"), text(map, "description"), text(map, "poster"),
                Boolean.TRUE.equals(map.get("series")), (int) number(map, "season", 0),
                (int) number(map, "episode", 0), number(map, "positionMs", 0), number(map, "durationMs", 0),
                (int) number(map, "nextSeason", -1), (int) number(map, "nextEpisode", -1));
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    private static long number(Map<String, Object> map, String key, long absent) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).longValue() : absent;
    }
}
