/* Stand-in for the TV provider support library's Watch Next program: b() gives its values. */
package V;

import android.content.ContentValues;

public final class k_2 {
    public ContentValues a;

    public ContentValues b() {
        return new ContentValues(a);
    }
}
