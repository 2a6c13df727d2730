/*
 * Chooses the file that disk logging appends to. prepareDirectory reads the context from a weak
 * reference, checks memory and the configured log level, opens the log directory and stores it in
 * fallbackDir. It then sets dir to the file chosen by selectLogFile. selectLogFile first calls
 * MiscUtils.deleteOldestFile when the directory's total size reaches the limit, then reuses the
 * newest file if it dates from today, or else creates a new timestamped file.
 */
package app.logs;

import android.content.Context;
import android.support.v4.media.session.BelmetorHelpers;
import android.text.format.DateUtils;

import app.airship2.AppUtils;
import app.cleanup.SqlExecutor;
import app.error2.CoreUtils;
import app.logging.LoggingSettingsHolder;
import app.storage.SessionInfo;
import app.util12.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DiskLogCache {
    public WeakReference<Context> contextRef;
    public File dir;
    public File fallbackDir;

    public static File selectLogFile(File directory) {
        SessionInfo settings = LoggingSettingsHolder.getInstance().settings;
        // With no settings loaded, the limit defaults to 20000. It is compared against
        // CoreUtils.computeFileSize for the whole directory, not for a single file.
        long maxSize = settings != null ? settings.maxFileSize : 20000L;
        if (CoreUtils.computeFileSize(directory) >= maxSize) {
            MiscUtils.deleteOldestFile(directory);
        }

        // listFiles returns null when the path is not a directory or cannot be read. That case and
        // an empty directory both fall through to creating a new file.
        File[] files = directory.listFiles();
        if (files != null && files.length != 0) {
            List sorted = CollectionsKt.mutableListOf(Arrays.copyOf(files, files.length));
            CoreUtils.sortSafely(sorted);
            // The file at the last index after sortSafely is the only one checked against today's
            // date, so the result depends on that sort order.
            File latest = (File) sorted.get(CollectionsKt.getLastIndex(sorted));
            // Reuse the newest file only while it still belongs to today.
            if (latest != null ? DateUtils.isToday(MiscUtils.parseTimestampFromFileName(latest)) : false) {
                return (File) sorted.get(CollectionsKt.getLastIndex(sorted));
            }
        }

        return MiscUtils.createTimestampedFile(directory);
    }

    /**
     * Does nothing when the context has been collected, memory is low, settings are missing or the
     * level is 0. An IOException raised in the try block is logged and not rethrown.
     */
    public final void prepareDirectory() {
        try {
            WeakReference<Context> ref = this.contextRef;
            if (ref != null) {
                Context context = ref.get();
                if (context != null) {
                    SessionInfo settings = LoggingSettingsHolder.getInstance().settings;
                    if (!AppUtils.isLowMemory(context) && settings != null && settings.level != 0) {
                        File directory = SqlExecutor.openLogDirectory(context, true);
                        // fallbackDir is assigned even when the directory is null, which clears
                        // any earlier value. dir keeps its previous file in that case.
                        this.fallbackDir = directory;
                        if (directory != null) {
                            this.dir = selectLogFile(directory);
                        }
                    }
                }
            }
        } catch (IOException e) {
            BelmetorHelpers.logErrorWithThrowable("BELMETOR-Core", "Error while preparing disk logs", e);
        }
    }
}
