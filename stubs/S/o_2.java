/* Stand-in for the TV provider support library's program builder base: a holds the values. */
package S;

import android.content.ContentValues;

public class o_2 {
    public ContentValues a = new ContentValues();
}
