/*
 * A headless fragment attached to Unity's current activity that checks runtime permissions and
 * reports success back to a Unity object. GetInstance creates a single shared instance and adds it
 * to the activity. SetRequestPermission turns integer indices into permission names, stores the
 * Unity receiver and method, and calls RequestAllPermission. If everything is already granted,
 * RequestAllPermission sends the Unity message at once; otherwise it requests the permissions.
 * onRequestPermissionsResult either shows a dialog pointing to the app settings or sends the
 * message. invokeMethod is cleared after each send, so each request produces at most one callback.
 */
package com.cyvobex.meta;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager extends Fragment {
    private static final String TAG = "PermissionMgr";
    private static final boolean DEBUG = false;

    public static final int NONE = 0;

    private static PermissionManager Instance = null;
    private String gameObjectName;

    /**
     * Static and shared. SetRequestPermission replaces it; these three defaults apply only if
     * RequestAllPermission runs first.
     */
    static String[] permissions = { "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" ,"android.permission.READ_EXTERNAL_STORAGE"};
    private String invokeGoName = "";
    private String invokeMethod = "";
    /**
     * Matched in onRequestPermissionsResult so that results of other requests are ignored.
     */
    private final int mRequestCode = 100;//权限请求码

    AlertDialog mPermissionDialog;

    String mPackName = "com.cyvobex.meta";
    /**
     * Index table for SetRequestPermission: filter {0, 3} selects CAMERA and READ_PHONE_STATE. An
     * index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    String[] PERMISSIONSET = { "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" ,
            "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE"};


    /**
     * Rebuilt on each RequestAllPermission call; only its size is used to decide whether to
     * request.
     */
    List<String> mPermissionList = new ArrayList<>();

    /**
     * Only the first call that finds the Unity activity alive creates and attaches the fragment, so
     * aGOReceiver from later calls is ignored. Returns null, and keeps no instance, when the Unity
     * activity is already destroyed.
     */
    public static PermissionManager GetInstance(String aGOReceiver){
        if( Instance == null){
            Instance = new PermissionManager();

            // Runs only on the call that creates the instance.
            CFileUtils.GetEletellFolder();

            Instance.gameObjectName = aGOReceiver;
            if (UnityPlayer.currentActivity.isDestroyed()) {
                Instance = null;
                return null;
            }
            // commit would throw IllegalStateException after the activity has saved its state;
            // commitAllowingStateLoss does not, but the add is applied asynchronously.
            UnityPlayer.currentActivity.getFragmentManager().beginTransaction()
                    .add(Instance, TAG).commitAllowingStateLoss();
        }
        return Instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it invokeGoName and invokeMethod, across configuration
        // changes.
        setRetainInstance(true);
    }

    /**
     * Overwrites the shared permissions array. An empty filter leaves nothing to check, so the
     * Unity callback fires at once and the method returns true. False means a request is pending
     * or there is no current activity.
     */
    public boolean SetRequestPermission(int[] filter,String aGOReceiver,String aMethod) {
        invokeGoName = aGOReceiver;
        invokeMethod = aMethod;

        int count = filter.length;
        permissions = new String[count];

        for (int i = 0; i < count; i++) {
            int p = filter[i];
            permissions[i] = PERMISSIONSET[p];
        }
        return RequestAllPermission();
    }

    /**
     * Returns true only when every permission is already granted and any pending Unity callback
     * has been sent.
     */
    public boolean RequestAllPermission() {


        mPermissionList.clear();
        if ( UnityPlayer.currentActivity != null ){
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    //未授予的权限
                    mPermissionList.add(permissions[i]);
                }
            }

            //申请权限
            if (mPermissionList.size() > 0) {
                //有权限没有通过，需要申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Requests the whole list, not only the missing entries. Results come back in
                    // onRequestPermissionsResult. The add from GetInstance may still be pending, and
                    // only an attached fragment can request, so it is run first on the UI thread.
                    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnityPlayer.currentActivity.getFragmentManager().executePendingTransactions();
                            requestPermissions(permissions, mRequestCode);
                        }
                    });
                } else {
                    // Before Android M, the result of ActivityCompat.requestPermissions goes to
                    // the activity, not to this fragment's onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(UnityPlayer.currentActivity, permissions, mRequestCode);
                }
                return false;
            } else {
                //说明权限都已经通过，可以做你想做的事情去

                if(invokeMethod!=null && invokeGoName!=null && !invokeMethod.isEmpty()) {
                    UnityPlayer.UnitySendMessage(invokeGoName, invokeMethod, "");
                    // Cleared so that a repeat call without a new SetRequestPermission does not
                    // fire the same Unity method again.
                    invokeMethod = "";
                }
            }
            return true;
        }

        return false;
    }

    /**
     * The dialog is built once and reused. Its settings button opens this package's app-details
     * screen so the user can grant denied permissions by hand.
     */
    private void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(getActivity())
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is closed before the settings screen is started, in both
                            // buttons.
                            cancelPermissionDialog();

                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }
    //关闭dialog
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            // The loop does not stop early. A single denial, such as grantResults {GRANTED,
            // DENIED}, is enough to show the dialog.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            // An interrupted request answers with empty arrays; it grants nothing, so no callback.
            if (hasPermissionDismiss) {
                showPermissionDialog();
            } else if (grantResults.length > 0 && !invokeMethod.isEmpty()){
                //所有权限授予
                UnityPlayer.UnitySendMessage(invokeGoName,invokeMethod,"");
                // Ensures the Unity method runs once per SetRequestPermission call.
                invokeMethod = "";
            }
        }
    }
}
