// Stand-in for the Umeng analytics service's recorder: it logs each session start and end and each
// event with its attributes instead of sending them.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.i(TAG, "session start " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "session end " + context.getClass().getSimpleName());
    }

    public static void onEventObject(Context context, String eventID, Map<String, Object> map) {
        Log.i(TAG, "event " + eventID + " " + map);
    }
}
