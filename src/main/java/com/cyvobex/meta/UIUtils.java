/*
 * Screen-size and view helpers, all read from the Context's display metrics.
 */
package com.cyvobex.meta;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class UIUtils {
    public static float getScreenWidthDp(Context context) {
        // Pixels divided by density: 1080 px at density 3 gives 360 dp.
        return getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Takes the view out of its parent, if it has one.
     */
    public static void removeFromParent(View view) {
        // A null view, or one with no ViewGroup parent, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
