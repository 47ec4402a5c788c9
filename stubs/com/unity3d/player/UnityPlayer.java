// Stand-in for Unity's UnityPlayer, which the game's engine provides: it keeps the current activity and
// logs each message sent to the game, one line a message, instead of handing it to a game object.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
