package app.crash4

import app.stream.ItemWriter
import java.io.InputStream

/**
 * Copies exactly declaredLength bytes from a stream to an ItemWriter in chunks of at most 8192
 * bytes, then closes the stream.
 */
class TraceSource(
    val declaredLength: Long,
    val source: BufferedSource,
) : CursorUtil() {

    fun pumpStream(stream: InputStream, writer: ItemWriter) {
        stream.use {
            val buffer = ByteArray(8192)
            val declared = declaredLength
            var remaining = declared
            while (remaining > 0L) {
                // The read size is capped at the bytes still owed. With 10000 declared, the first
                // read asks for 8192 and the second for 1808.
                val read = stream.read(buffer, 0, minOf(remaining, 8192L).toInt())
                if (read == -1) {
                    // The message reports how many bytes were copied before the early end.
                    throw TraceStreamException("Trace stream ended at " + (declared - remaining) + " < declared " + declared + " bytes", 0)
                }
                // A zero-byte read makes no progress, so without this check the loop could spin
                // forever.
                if (read == 0) {
                    throw TraceStreamException("TraceSource produced a 0-byte read during the stream pass", 0)
                }
                writer.writeBytes2(0, read, buffer)
                remaining -= read.toLong()
            }
        }
    }
}
