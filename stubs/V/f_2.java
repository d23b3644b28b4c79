/* Stand-in for the TV provider support library's preview program: b() gives its values. */
package V;

import android.content.ContentValues;

public final class f_2 {
    public ContentValues a;

    public ContentValues b() {
        return new ContentValues(a);
    }
}
