/*
 * Copies the content behind a URI into a file at a given path, and offers static helpers to delete
 * a file and list a directory. copyUriToFile does nothing if the destination already exists.
 * Otherwise it creates any missing parent directories and streams the bytes across. If the write
 * fails, it deletes the partial file. Every failure is logged and rethrown as a DownloadException
 * with COPY_FILE_ERROR, so callers see only that one type.
 */
package app.download2

import android.content.Context
import android.net.Uri
import app.download.DownloadException
import app.error.ErrorCode
import app.logging4.AppLogger
import app.result.ThrowableInfoFormatter
import java.io.File
import java.io.FileOutputStream

class FileCopier(
    private val context: Context
) {

    fun copyUriToFile(
        sourceUri: Uri,
        destinationPath: String
    ) {
        try {
            val destinationFile = File(destinationPath)
            // An existing file counts as already copied, and its contents are not checked.
            if (destinationFile.exists()) {
                AppLogger.log("File exists, skipped")
                return
            }

            // Ensure destination directory exists
            destinationFile.parentFile?.apply {
                if (!exists()) {
                    mkdirs()
                }
            }

            // If the resolver returns a null stream, the copy is skipped with no error and no file
            // is created.
            context.contentResolver.openInputStream(sourceUri)?.use { inputStream ->
                // Create destination file if it doesn't exist
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile()
                }

                // Copy content from URI to destination file
                try {
                    FileOutputStream(destinationFile).use { outputStream ->
                        val buffer = ByteArray(8192) // 8KB buffer
                        var bytesRead: Int
                        // read returns -1 at end of stream. Only bytesRead bytes are written, so a
                        // short final chunk (for example 100 of 8192) adds no stale buffer bytes.
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                } catch (e: Exception) {
                    // Removing the partial file keeps a later call from skipping it through the
                    // existence check above.
                    destinationFile.delete()
                    throw e
                }
            }
        } catch (e: Exception) {
            AppLogger.log("Unable to copy file, reason=${ThrowableInfoFormatter.format(e)}")
            throw DownloadException(
                errorCode = ErrorCode.COPY_FILE_ERROR,
                originalException = e
            )
        }
    }

    companion object {
        /**
         * Returns false both for a missing file and for a failed delete; only a successful delete
         * returns true.
         */
        fun deleteFile(filePath: String): Boolean =
            File(filePath).let { file ->
                if (file.exists()) {
                    file.delete().also { isSuccess ->
                        AppLogger.log("Delete downloaded file: $filePath [$isSuccess]")
                    }
                } else {
                    false
                }
            }

        fun listFilePaths(dirPath: String): List<String> {
            val dir = File(dirPath)

            // A missing path or a plain file gives an empty list.
            if (!dir.isDirectory || !dir.exists()) return emptyList()

            // listFiles returns null on an I/O error, which is also mapped to an empty list. The
            // order of the entries is not sorted.
            val files = dir.listFiles() ?: return emptyList()

            return files.map { file ->
                file.absolutePath
            }
        }
    }
}
