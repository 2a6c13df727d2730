/*
 * Adds one uncompressed entry to a ZIP stream owned by the caller, named "fileName.extension", and
 * copies the file's bytes into it. Both modes do the same work. Before any data is written, the
 * file's length and CRC are read from disk and set on the entry, as STORED entries require. Every
 * entry gets the same fixed timestamp, so entry times do not depend on when the archive is
 * written. The entry is closed after each file, but zipStream is left open so further entries can
 * follow.
 */
package app.datahub

import app.util3.TextHelpers
import app.util7.AppUtils
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ZipEntryWriter(
    val zipStream: ZipOutputStream,

    val mode: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> { 

                val fileName = p1 as String
                val extension = p2 as String
                val fileObj = p3 as File

                val fileLength = fileObj.length()

                val crc = AppUtils.computeFileCrc(fileObj)

                // entryName = fileName + "." + extension
                val entryName = TextHelpers.joinWithChar('.', fileName, extension)

                // Create the ZipEntry
                val entry = ZipEntry(entryName)
                // ZipOutputStream rejects a STORED entry at putNextEntry unless size, compressed
                // size and CRC are all set, which is why all three are filled in before it.
                entry.method = ZipEntry.STORED
                entry.setSize(fileLength)
                entry.compressedSize = fileLength
                entry.crc = crc
                // Fixed entry timestamp
                entry.time = 318211200000L


                val writer: ZipOutputStream = zipStream
                // The entry header is written here using the length and CRC measured above.
                writer.putNextEntry(entry)

                // Copy the file data into the zip output
                FileInputStream(fileObj).use { input ->
                    input.copyTo(writer, bufferSize = 8192)
                }

                // For a STORED entry, closeEntry checks the bytes written against the declared
                // size and CRC, so a file that changed after it was measured raises a ZipException
                // here.
                writer.closeEntry()

                return Unit
            }
            else -> { 

                val fileName = p1 as String
                val extension = p2 as String
                val fileObj = p3 as File

                val fileLength = fileObj.length()

                val crc = AppUtils.computeFileCrc(fileObj)

                val entryName = TextHelpers.joinWithChar('.', fileName, extension)

                // Create the ZipEntry with that name
                val entry = ZipEntry(entryName)
                // Same STORED setup as mode 0.
                entry.method = ZipEntry.STORED
                entry.setSize(fileLength)
                entry.compressedSize = fileLength
                entry.crc = crc
                // Fixed entry timestamp
                entry.time = 318211200000L

                val out = zipStream
                out.putNextEntry(entry)

                // Copy file contents into the ZIP output
                FileInputStream(fileObj).use { fis ->
                    fis.copyTo(out, bufferSize = 8192)
                }

                out.closeEntry()

                return Unit
            }
        }
    }
}
