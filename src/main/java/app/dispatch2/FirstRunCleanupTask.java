/*
 * Does nothing without an app context. Otherwise it deletes every file under the resolved
 * directory whose path the core check reports as obsolete, then sets the
 * ib_first_run_after_updating_encryptor preference to false. Each step is skipped when its
 * directory, preferences or editor is null.
 */
package app.dispatch2;

import android.content.SharedPreferences;

import java.io.File;
import java.util.Iterator;

public final class FirstRunCleanupTask implements Runnable {

    @Override
    public final void run() {
        if (ValueHolder.getAppContext() != null) {
            File directory = app.cleanup.SqlExecutor.resolveDirectory(ValueHolder.getAppContext(), false);
            if (directory != null) {
                Iterator it = app.error2.FileUtils.listFilesRecursively(directory).iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    File file = (File) next;
                    if (app.error2.CoreUtils.isObsoleteFile(file.getPath())) {
                        file.delete();
                    }
                }
            }
            // The flag is written through the config holder's editor, and only when preferences
            // exist. apply() saves asynchronously, so the new value is not guaranteed to be on
            // disk when run() returns.
            if (app.ui.helpers.ViewHelpers.getPreferences() != null) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) anr.ConfigHolder.getInstance().editor;
                if (editor != null) {
                    editor.putBoolean("ib_first_run_after_updating_encryptor", false);
                    editor.apply();
                }
            }
        }
    }
}
