// Part of the stand-in for the GroMore ad network's SDK: its logger, which writes to the Android log.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
