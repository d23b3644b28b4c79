/*
 * Two shared predicates over JSONObject values, each returning a Boolean from b. SUGGESTION_FILTER
 * (kind 0) keeps objects whose suggestions value prints as "1", and MOVIE_FILTER (kind 1) keeps
 * those whose search_posttype is "movie".
 */
package app.tv.home;

import T1.l_2;

import org.json.JSONObject;

public final class JsonFilters extends U1.i_2 implements l_2 {
    public static final JsonFilters MOVIE_FILTER;
    public static final JsonFilters SUGGESTION_FILTER;
    public final int kind;

    static {
        int i = 0;
        SUGGESTION_FILTER = new JsonFilters(1, i);
        MOVIE_FILTER = new JsonFilters(1, 1);
    }

    public JsonFilters(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                U1.h_2.e("it", jSONObject);
                // String.valueOf makes a numeric 1 and the text "1" match alike; a missing key
                // gives "null" and so false.
                return Boolean.valueOf(String.valueOf(jSONObject.opt("suggestions")).equals("1"));
            default:
                JSONObject jSONObject2 = (JSONObject) obj;
                U1.h_2.e("it", jSONObject2);
                return Boolean.valueOf(U1.h_2.a(jSONObject2.optString("search_posttype"), "movie"));
        }
    }
}
