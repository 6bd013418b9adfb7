/*
 * Resolves AttrResources.colorPrimary in the context's theme, following references, and returns
 * the resolved TypedValue data int.
 */
package app.ui.common;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

    public static int getPrimaryColor(final Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(AttrResources.colorPrimary, typedValue, true);
        return typedValue.data;
    }

}
