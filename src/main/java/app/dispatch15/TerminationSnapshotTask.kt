/*
 * Writes a JSON termination snapshot on a scheduled executor while keeping the previous one
 * available to the subclass. run passes getSnapshot to writeSnapshot. The current snapshot file is
 * renamed to an -old name, read back as JSON and given to getSnapshot. The new result is written
 * as UTF-8 text, and the -old file is then deleted. The holder's secondary supplies the directory
 * and its primary supplies the Context.
 */
package app.dispatch15

import android.content.Context
import app.holder.MultiRoleHolder
import app.storage2.FileUtils
import app.storage2.TextFileWriter
import app.support.SignalUtils
import app.util.AppUtils
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONObject
import scheduling.ScheduledTask

/**
 * The holder's tertiaryExecutor must be a ScheduledExecutorService, or the cast in the constructor
 * throws.
 */
abstract class TerminationSnapshotTask(
   @JvmField val configurations: MultiRoleHolder
) : ScheduledTask(configurations.tertiaryExecutor as ScheduledExecutorService) {

   /**
    * json holds the previous snapshot read from the -old file, or null when that file does not
    * exist.
    */
   abstract fun getSnapshot(context: Context, json: JSONObject?): TerminationSnapshot

   final override fun getPriority(): Int = 2

   final override fun getDelayMillis(): Long = 2L

   final override fun run() {
      // An interrupted thread skips the whole write and leaves the files untouched.
      if (!Thread.currentThread().isInterrupted()) {
         this.writeSnapshot(this::getSnapshot)
      }
   }

   fun writeSnapshot(snapshotGetter: (Context, JSONObject?) -> TerminationSnapshot) {
      // A null directory makes the call do nothing.
      val directory: File? = this.configurations.secondary.invoke() as File?
      if (directory != null) {
         // Keep the previous snapshot under an "-old" name before a new one is written
         val snapshotFile: File = AppUtils.getTerminationSnapshot(directory)
         if (snapshotFile.exists()) {
            app.util5.AppUtils.renameFile(snapshotFile, FileUtils.getBaseName(snapshotFile) + "-old.json")
         }

         var writeFailed = false
         // Without a Context no new snapshot is written, yet the -old file is still deleted below.
         val context: Context? = this.configurations.primary.invoke() as Context?
         if (context != null) {
            // The directory is created only after the rename, so a missing directory means there
            // was no file to rename.
            if (!directory.exists()) {
               directory.mkdirs()
            }

            val oldSnapshotFile: File? = AppUtils.getOldTerminationSnapshot(directory).takeIf { it.exists() }
            val json: JSONObject? = if (oldSnapshotFile != null) app.util5.AppUtils.readJsonFile(oldSnapshotFile) else null

            val targetFile: File = AppUtils.getTerminationSnapshot(directory)
            val snapshot: TerminationSnapshot = snapshotGetter.invoke(context, json)
            val value: String = snapshot.toJsonString().toString()
            // Write failures are caught here and handed to SignalUtils.resultOrFallback with a
            // message instead of propagating.
            val result = runCatching {
               TextFileWriter.writeText(targetFile, value, StandardCharsets.UTF_8)
            }

            SignalUtils.resultOrFallback(result, null, "Error while writing text file.", false)
            writeFailed = result.isFailure
         }

         // Remove the old snapshot
         val staleFile: File? = AppUtils.getOldTerminationSnapshot(directory).takeIf { it.exists() }
         // This runs whether or not a Context was available.
         if (!writeFailed) {
            staleFile?.delete()
         }
      }
   }
}
