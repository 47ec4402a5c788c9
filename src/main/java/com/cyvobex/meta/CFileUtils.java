/*
 * Gives the rest of the library one folder for its files, under the app's external files
 * directory. The folder is made on the first call and reused on later ones.
 */
package com.cyvobex.meta;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class CFileUtils {
    /**
     * Makes the app's "Eletell" folder under its own external files folder, which needs no storage
     * permission, if it is missing, and returns its path.
     */
    public static String GetEletellFolder() {
        File folder = new File(UnityPlayer.currentActivity.getExternalFilesDir(null), "Eletell");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
