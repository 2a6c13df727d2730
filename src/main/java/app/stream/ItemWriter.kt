package app.stream

import app.diagnostics5.ItemHeader
import app.diagnostics5.LogType
import com.google.android.gms.internal.ads.h1
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import java.io.FileOutputStream
import org.json.JSONObject

/**
 * Writes items one at a time to the stream: a JSON header, a blank line, exactly content-length
 * body bytes, then a blank line.
 */
class ItemWriter(val destination: FileOutputStream) {

    companion object {
        // 2-byte separator after every item
        val DOUBLE_NEWLINE = "\n\n".toByteArray()
    }

    /** The item currently in progress, or null if none is open. */
    var currentItem: h1? = null

    /**
     * Type records for every item passed to [startItem], in call order.
     */
    val items: MutableList<LogType> = mutableListOf()

    /**
     * Begin a new item. Must be called exactly once before any [writeBytes] call
     * and must be paired with a single [endItem] call.
     *
     * The JSON header is serialised to a UTF-8 string, followed by a blank line,
     * and written to the destination file.
     *
     * @throws IllegalStateException if an item is already in progress.
     * @throws IllegalArgumentException if [ItemHeader.contentLength] is negative.
     */
    fun startItem(header: ItemHeader) {
        check(currentItem == null) {
            "previous item not finalised — call endItem() before startItem()"
        }
        require(header.contentLength >= 0) {
            "contentLength must be non-negative, got ${header.contentLength}"
        }
        // Recorded only after both checks pass, but before the header is written, so a failed
        // write still leaves the type listed.
        items.add(header.type)

        val json = JSONObject()
        json.put("type", header.type.typeName)
        json.put("content-length", header.contentLength)
        // A null or empty filename leaves the key out of the header.
        header.filename?.takeIf { it.isNotEmpty() }?.let { json.put("filename", it) }

        // For content-length 5 the file gets the header JSON, "\n\n", 5 body bytes, then "\n\n"
        // from endItem.
        destination.write((JSONObjectInstrumentation.toString(json) + "\n\n").toByteArray())
        // a = declared length, b = bytes written so far
        currentItem = h1().apply {
            a = header.contentLength
            b = 0
        }
    }

    /**
     * Write [len] raw bytes from [buffer] starting at [off] into the destination
     * file for the current item.
     *
     * @throws IllegalStateException if called outside of a [startItem]/[endItem] pair.
     * @throws IllegalStateException if the cumulative bytes written would exceed the
     *   declared item size.
     */
    fun writeBytes(off: Int, len: Int, buffer: ByteArray) {
        val item = checkNotNull(currentItem) {
            "no item open — call startItem(header) before writeBytes()"
        }
        // An empty write still needs an open item but skips the size check and writes nothing.
        if (len == 0) return
        // Checked before writing, so a rejected call leaves the file unchanged; declared 10 with 8
        // written rejects a 3-byte write.
        check(item.b + len <= item.a) {
            "item overflow: declared ${item.a}, attempted to write ${item.b + len}"
        }
        destination.write(buffer, off, len)
        item.b += len
    }

    /**
     * Finalise the current item.
     *
     * Writes the 2-byte double-newline separator and closes the per-item state.
     * The [destination] output stream is not closed.
     *
     * @throws IllegalStateException if no item is open.
     * @throws IllegalStateException if the number of bytes written does not match
     *   the size declared in the header (underflow).
     */
    fun endItem() {
        val item = checkNotNull(currentItem) {
            "no item open — call startItem(header) before endItem()"
        }
        // On failure the item stays open and nothing is written, so more bytes can still complete
        // it.
        check(item.b == item.a) {
            "item underflow: declared ${item.a}, wrote ${item.b}"
        }
        destination.write(DOUBLE_NEWLINE)
        // Only clearing here lets the next startItem pass its check.
        currentItem = null
    }

}
