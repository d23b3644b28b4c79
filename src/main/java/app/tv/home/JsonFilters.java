/*
 * Two shared predicates over JSONObject values, each returning a Boolean from invoke.
 * SUGGESTION_FILTER (kind 0) keeps objects whose suggestions value prints as "1", and MOVIE_FILTER
 * (kind 1) keeps those whose search_posttype is "movie".
 */
package app.tv.home;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class JsonFilters extends Lambda<Object> implements Function1<Object, Object> {
    public static final JsonFilters MOVIE_FILTER;
    public static final JsonFilters SUGGESTION_FILTER;
    public final int kind;

    static {
        SUGGESTION_FILTER = new JsonFilters(1, 0);
        MOVIE_FILTER = new JsonFilters(1, 1);
    }

    public JsonFilters(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(jSONObject, "it");
                // String.valueOf makes a numeric 1 and the text "1" match alike; a missing key
                // gives "null" and so false.
                return Boolean.valueOf(String.valueOf(jSONObject.opt("suggestions")).equals("1"));
            default:
                JSONObject jSONObject2 = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(jSONObject2, "it");
                return Boolean.valueOf(Intrinsics.areEqual(jSONObject2.optString("search_posttype"), "movie"));
        }
    }
}
