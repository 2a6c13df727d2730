/*
 * Acts as a JsonFunction whose work is picked by operationType. Type 0 zips a session's loose
 * screenshots into screenshots-cp.zip and removes the screenshots folder. Any other type sums the
 * bytes stored by a list of sessions. The input must match the type, or the cast throws. zipFiles
 * makes sure the zip and its parent exist before it streams each screenshot into a flat entry.
 */
package norlavo

import app.json.codec.Directory
import app.json.codec.JsonFunction
import errors.MissingFileException
import extensions.createDirectoryWithParent
import extensions.createFileIfNotAvailable
import extensions.get
import app.logging2.ScreenshotCompressionException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal class NorlaVoOperation(val operationType: Int) : JsonFunction {
    override fun invoke(input: Any?): Any? {
        return when (operationType) {
            0 -> {
                val directory = input as SessionDirectory
                runCatching {
                    // Subfolders are left out. A missing or file-less folder skips both zipping
                    // and deletion.
                    Directory(directory.getSessionDir(), "screenshots").listFiles()
                        ?.filterNotTo(ArrayList()) { it.isDirectory }
                        ?.takeIf { it.isNotEmpty() }?.let { screenshots ->

                            zipFiles(directory.getScreenshotsZipFile(), screenshots)

                            // Deletion happens only after zipFiles returns, so a failed zip keeps
                            // the loose screenshots.
                            Directory(directory.getSessionDir(), "screenshots").deleteRecursively()
                        }
                    Unit
                }.onFailure {
                    // Every failure is rethrown wrapped with code "555", so getOrThrow only ever
                    // returns Unit.
                    throw ScreenshotCompressionException("555", "Failed to zip screenshots", it)
                }.getOrThrow()
                Unit
            }
            else -> {
                val sessions = input as List<SessionDirectory>
                // Logs prefer logs.txt, then logs-cp.txt, then 0. For example, logs.txt of 200
                // bytes plus loose screenshots of 100 and 50 bytes adds 350 for that session.
                sessions.fold(0L) { size, session ->
                    val logsFileSize =
                        session.getLogsFile()
                            .takeIf(File::exists)
                            ?.length() ?: session.getLogsCpFile()
                            .takeIf(File::exists)
                            ?.length() ?: 0L

                    // An existing screenshots folder wins over the zip. An empty folder counts as
                    // 0 and does not fall back to the zip.
                    val screenshotsFileSize =
                        Directory(session.getSessionDir(), "screenshots").takeIf(Directory::exists)?.listFiles()?.fold(0L) { screenshotSize, screenshot ->
                            screenshotSize + screenshot.length()
                        } ?: session.getScreenshotsZipFile().takeIf(File::exists)?.length() ?: 0L

                    size + (logsFileSize + screenshotsFileSize)
                }
            }
        }
    }

    companion object {
        fun zipFiles(
            destinationZipFilePath: File,
            screenshotFilesPaths: ArrayList<File>
        ) {
            destinationZipFilePath.parentFile?.takeIf { it.exists().not() }?.createDirectoryWithParent()

            destinationZipFilePath.takeIf { it.exists().not() }?.createFileIfNotAvailable()

            // If get() yields null, MissingFileException with code 9 is thrown. Otherwise
            // FileOutputStream truncates any earlier zip contents.
            destinationZipFilePath.get()?.apply {
                ZipOutputStream(FileOutputStream(this)).use { zos ->
                    screenshotFilesPaths.forEach { screenshot ->
                        FileInputStream(screenshot).use { fis ->
                            ZipEntry(screenshot.name).apply {
                                zos.putNextEntry(this)
                            }

                            fis.copyTo(zos, 1024)
                        }
                    }
                }
            } ?: throw MissingFileException(destinationZipFilePath.toString(), 9)
        }
    }
}
