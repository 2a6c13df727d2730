package app.entry

import app.datahub.SinkOutputStream
import io.ktor.utils.io.n0_2
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.Channels

/**
 * Append-only framed file holding variable-length entries of a ring store batch.
 *
 * Layout of the backing file:
 * ```
 * offset  size  field
 *   0       4   magic         = 0x4C4E4446 ("LNDF")
 *   4       2   version       = 1
 *   6       2   header_size   = 20
 *   8       8   valid_length  (long) - body bytes after header, =< file length - header_size
 *  16       4   entry_count   (int) - number of appended entries
 *  20       N   body          - newline-terminated entries.
 * ```
 * Body layout: entries joined by `\n` with a trailing `\n` after the last
 * entry.
 */
internal class EntryFile(filePath: File) : Closeable {

    private val file: RandomAccessFile
    private val header = ByteArray(HEADER_SIZE)

    private var validLength: Long = 0L
    private var entryCount: Int = 0

    init {
        // Mode "rw" creates the file if it is missing, so a new path arrives here with length 0.
        file = RandomAccessFile(filePath, "rw")
        try {
            if (file.length() == 0L) {
                writeHeader(entries = 0, valid = 0L)
            } else {
                // Each check throws n0_2, which the catch below turns into a close plus a rethrow.
                if (file.length() < HEADER_SIZE) {
                    throw n0_2("File too short to hold header: ${file.length()} < $HEADER_SIZE")
                }
                file.seek(0)
                file.readInt().let { if (it != MAGIC) throw n0_2("Bad magic: 0x${Integer.toHexString(it)} != 0x${Integer.toHexString(MAGIC)}") }
                file.readShort().let { if (it != VERSION) throw n0_2("Bad version: $it != $VERSION") }
                file.readShort().let { if (it != HEADER_SIZE.toShort()) throw n0_2("Bad header_size: $it != $HEADER_SIZE") }
                validLength = file.readLong()
                entryCount = file.readInt()
                if (validLength < 0) throw n0_2("Bad valid_length: $validLength (must be non-negative)")
                if (entryCount < 0) throw n0_2("Bad entry_count: $entryCount (must be non-negative)")
                val bodySize = file.length() - HEADER_SIZE
                if (validLength > bodySize) {
                    throw n0_2("Bad valid_length: $validLength exceeds file body size $bodySize")
                }
                // Bytes beyond valid_length are cut off, e.g. a body written without its header
                // update. For example, valid 100 in a 130-byte file truncates it to 120.
                val expectedFileLength = HEADER_SIZE + validLength
                if (file.length() > expectedFileLength) {
                    file.setLength(expectedFileLength)
                }
            }
        } catch (mainException: Exception) {
            // The file is closed so a failed open does not leak the handle. A close error is
            // swallowed in favour of the original exception.
            runCatching {
                file.close()
            }
            throw mainException
        }
    }

    /** Appends one entry written by [writeEntry] and updates the header. */
    fun append(writeEntry: (OutputStream) -> Unit) {
        // Writing starts at the end of the valid body and overwrites anything beyond it.
        val appendStart = HEADER_SIZE + validLength
        file.seek(appendStart)
        // The stream writes through file.channel, whose position is the seek above. It is never
        // closed, because closing it would close the channel and the file.
        val buffered = java.io.BufferedOutputStream(
            Channels.newOutputStream(file.channel), APPEND_BUFFER_SIZE,
        )
        writeEntry(buffered)
        // Terminate with LF so the next `append` (or a reader pass) doesn't
        // run this entry's last byte into the next entry.
        buffered.write(0x0A)
        buffered.flush()

        // Example: with an empty body, a 5-byte entry plus LF ends at position 26, giving valid 6.
        val newValidLength = file.channel.position() - HEADER_SIZE
        val newEntryCount = entryCount + 1
        // The header is updated only after the body is flushed. A crash in between leaves the old
        // valid_length, and the extra tail is truncated on the next open.
        writeHeader(newEntryCount, newValidLength)
        validLength = newValidLength
        entryCount = newEntryCount
    }

    /**
     * Cheap structural check: re-reads magic/version/header_size from disk
     * and checks them, the file length and the in-memory counters; returns
     * `false` on any mismatch.  Does NOT iterate the body.
     */
    fun isHeaderValid(): Boolean {
        val f = file
        return try {
            f.seek(0)
            val magic = f.readInt()
            val version = f.readShort()
            val headerSize = f.readShort()
            val fileLen = f.length()
            // A file longer than expected still passes; only a shorter one fails.
            val expectedMinLength = HEADER_SIZE + validLength
            magic == MAGIC && version == VERSION && headerSize == HEADER_SIZE.toShort() &&
                fileLen >= expectedMinLength && entryCount >= 0
        } catch (_: IOException) {
            false
        }
    }

    /**
     * Streams the valid body bytes (after the header) directly into [dest].
     */
    fun copyBodyTo(dest: SinkOutputStream) {
        if (validLength == 0L) return
        file.seek(HEADER_SIZE.toLong())
        val buf = ByteArray(BODY_COPY_BUFFER_SIZE)
        var remaining = validLength
        var lastRead = 0
        while (remaining > 0L) {
            // Reads in chunks of at most 8192 bytes: 20000 valid bytes are read as 8192, 8192 and
            // 3616.
            val want = minOf(remaining, BODY_COPY_BUFFER_SIZE.toLong()).toInt()
            lastRead = file.read(buf, 0, want)
            if (lastRead <= 0) {
                throw IOException(
                    "Unexpected EOF streaming FramedFile body: " +
                        "$remaining bytes still expected (requested $want, got $lastRead)"
                )
            }
            dest.write(buf, 0, lastRead)
            remaining -= lastRead
        }
    }

    override fun close() {
        file.close()
    }

    private fun writeHeader(entries: Int, valid: Long) {
        // Uses ByteBuffer's default big-endian order, which matches the readInt, readShort and
        // readLong calls in init.
        val b = ByteBuffer.wrap(header)
        b.putInt(MAGIC)
        b.putShort(VERSION)
        b.putShort(HEADER_SIZE.toShort())
        b.putLong(valid)
        b.putInt(entries)
        file.seek(0)
        file.write(header)
    }

    companion object {
        const val FILENAME: String = "entries.bin"

        private const val MAGIC = 0x4C4E4446  // "LNDF"
        private const val VERSION: Short = 1
        /**
         * 20 bytes: magic 4, version 2, header_size 2, valid_length 8, entry_count 4.
         */
        private const val HEADER_SIZE = 4 + 2 + 2 + 8 + 4   // 20

        private const val APPEND_BUFFER_SIZE = 8192
        private const val BODY_COPY_BUFFER_SIZE = 8192
    }
}
