/*
 * Extracts every entry of a zip archive into the app's files directory and returns the entry names
 * in archive order. An entry whose path resolves outside that directory throws, as does a folder
 * that cannot be created. The archive is deleted only after a full, successful pass. On a throw,
 * entries already written stay on disk.
 */
package com.priraro.lamarr.editionbackgrounddownload

import android.content.Context
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

class AndroidFileUnzipper(private val context: Context) : FileUnzipper {

    @Throws(FileNotFoundException::class)
    override fun unzip(zipFile: File): List<String> {
        val filePaths = ArrayList<String>()
        ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zis ->
            generateSequence { zis.nextEntry }.forEach { entry ->
                val file = File(context.filesDir, entry.name)
                // Reject entries that would resolve outside the files directory
                if (!file.canonicalFile.startsWith(context.filesDir.canonicalFile)) {
                    throw FileNotFoundException("Invalid zip entry: ${entry.name}")
                }
                // Names are recorded exactly as stored, relative to filesDir, and directory
                // entries are included too.
                filePaths.add(entry.name)

                // A file entry such as "a/b.mp3" needs its parent "a" to exist, while a directory
                // entry is itself the folder to create.
                val dir = if (entry.isDirectory) file else file.parentFile
                if (dir != null && !dir.isDirectory && !dir.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: ${dir.absolutePath}")
                }

                if (!entry.isDirectory) {
                    FileOutputStream(file).use { fos ->
                        zis.copyTo(fos)
                    }
                }
            }
        }
        // This is reached only when no exception was thrown, and the delete result is ignored.
        zipFile.delete()
        return filePaths
    }

}
