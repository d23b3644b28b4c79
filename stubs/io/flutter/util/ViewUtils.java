/* Stand-in for the Flutter embedding's ViewUtils: a view visitor and a view type check. */
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }

    /** Whether the view is an instance of any of the classes. */
    public static boolean b(Class[] classes, View view) {
        for (Class type : classes) {
            if (type.isInstance(view)) return true;
        }
        return false;
    }
}
