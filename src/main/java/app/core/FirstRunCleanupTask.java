/*
 * When an app context exists, deletes every view hierarchy file in the storage directory. It also
 * sets the ib_first_run_after_updating_encryptor preference to false, if an editor is available.
 */
package app.core;

import android.content.SharedPreferences;

import compose.ComposerUpdater;
import app.apm.network.NetworkTraceRepository;
import app.apm.CommonUtils;
import files.FileChecks;
import app.util2.CursorUtil;

import java.io.File;
import java.util.ArrayList;

public final class FirstRunCleanupTask implements Runnable {
    @Override
    public final void run() {
        if (AppContextHolder.getContext() != null) {
            File file = CursorUtil.getStorageDir(AppContextHolder.getContext(), false);
            if (file != null) {
                ArrayList list = CommonUtils.listFilesSafe(file);
                int size = list.size();
                // Iterates the returned list by index; deleting a file on disk does not change
                // that list.
                int i = 0;
                while (i < size) {
                    Object o = list.get(i);
                    i++;
                    File file2 = (File) o;
                    if (FileChecks.isViewHierarchyFile(file2.getPath())) {
                        // The delete result is ignored, so a file that cannot be removed is simply
                        // left in place.
                        file2.delete();
                    }
                }
            }
            if (ComposerUpdater.getInstance() != null) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) NetworkTraceRepository.getInstance().secondary;
                // The flag is written only when an editor exists; apply commits the change
                // asynchronously.
                if (editor != null) {
                    editor.putBoolean("ib_first_run_after_updating_encryptor", false);
                    editor.apply();
                }
            }
        }
    }
}
