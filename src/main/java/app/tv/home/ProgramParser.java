/*
 * Reads home-screen items: one from the map that Flutter's codec delivers, or the suggested ones
 * from a splash body, whose top-level arrays hold the objects. Both read the keys id, title,
 * description, poster, cover, year and rating, each "" when absent.
 */
package app.tv.home;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProgramParser {
    /** The item, or null when it has no non-empty id. */
    public static TvHomeItem parseItem(Map<String, Object> map) {
        return item(map::get, Boolean.TRUE.equals(map.get("series")));
    }

    /** Every object that SUGGESTION_FILTER keeps; a series unless MOVIE_FILTER keeps it. */
    public static List<TvHomeItem> parseItems(JSONObject body) {
        List<TvHomeItem> items = new ArrayList<>();
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            JSONArray array = body.optJSONArray(keys.next());
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null || !(Boolean) JsonFilters.SUGGESTION_FILTER.invoke(object)) continue;
                TvHomeItem item = item(object::opt, !(Boolean) JsonFilters.MOVIE_FILTER.invoke(object));
                if (item != null) items.add(item);
            }
        }
        return items;
    }

    private static TvHomeItem item(Function<String, Object> values, boolean series) {
        String id = text(values.apply("id"));
        if (id.isEmpty()) {
            return null;
        }
        return new TvHomeItem(id, text(values.apply("title")), text(values.apply("description")),
                text(values.apply("poster")), text(values.apply("cover")), text(values.apply("year")),
                text(values.apply("rating")), series);
    }

    private static String text(Object value) {
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }
}
