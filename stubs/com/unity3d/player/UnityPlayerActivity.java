// Stand-in for Unity's UnityPlayerActivity, the engine's activity: it only records itself as the
// current activity, as the engine does when it starts.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No player view is created, unlike Unity's.
        UnityPlayer.currentActivity = this;
    }
}
