/*
 * Frames a stream of items into a file. startItem writes a JSON header plus a blank line and opens
 * a byte counter, writeBytes passes body chunks straight to the stream while counting them, and
 * endItem checks the count and writes the terminator. Calls must follow the order startItem, any
 * number of writeBytes, then endItem. The single open-item slot is the only state linking them.
 */
package app.multipart

import com.google.android.gms.internal.ads.h1
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import items.ContentType
import items.ItemHeader
import java.io.FileOutputStream
import org.json.JSONObject

/**
 * Writes a sequence of items to [out]. Each item begins with a small JSON
 * header — one line of
 * `{"type":"...","content-length":N[,"filename":"..."]}` terminated
 * by a blank line (`\n\n`) — followed by the raw body bytes, then a
 * trailing `\n\n` terminator. An item's declared body length is N;
 * the writer counts bytes as they flow through and raises
 * [IllegalStateException] if the caller overshoots (declared,
 * wrote + n) or undershoots ([endItem] sees wrote < declared).
 */
class ItemStreamWriter(private val out: FileOutputStream) {

    private val contentTypes = mutableListOf<ContentType>()

    // Open item: `a` holds the declared body length, `b` the bytes written so far.
    private var currentItem: h1? = null

    fun startItem(header: ItemHeader) {
        // Only one item may be open at a time, so a second startItem without an endItem throws
        // before anything is written to the stream.
        check(currentItem == null) {
            "previous item not finalised — call endItem() before startItem()"
        }
        val declared = header.contentLength
        val contentType = header.contentType

        // A negative length throws IllegalArgumentException from require, not the
        // IllegalStateException used for ordering errors.
        require(declared >= 0L) {
            "contentLength must be non-negative, got $declared"
        }

        contentTypes.add(contentType)

        // JSON header for this item (type, content-length, optional filename)
        val meta = JSONObject().apply {
            put("type", contentType.mimeType)
            put("content-length", declared)
            // A null or empty filename leaves the key out entirely rather than writing an empty
            // value.
            header.filename?.takeIf { it.isNotEmpty() }?.let { put("filename", it) }
        }
        val headerJson = JSONObjectInstrumentation.toString(meta) + "\n\n"

        out.write(headerJson.toByteArray(Charsets.UTF_8))
        currentItem = h1().apply {
            a = declared
            b = 0L
        }
    }

    fun writeBytes(offset: Int, length: Int, buffer: ByteArray) {
        val bk = checkNotNull(currentItem) {
            "no item open — call startItem(header) before writeBytes()"
        }
        if (length == 0) return

        // For example, with 10 declared and 6 already written, a 4-byte chunk reaches 10 and
        // passes, but a 5-byte chunk reaches 11 and throws before any byte reaches out.
        val after = bk.b + length
        check(after <= bk.a) {
            "item overflow: declared ${bk.a}, attempted to write $after"
        }
        out.write(buffer, offset, length)
        bk.b = after
    }

    fun endItem() {
        val bk = checkNotNull(currentItem) {
            "no item open — call startItem(header) before endItem()"
        }
        // This runs before the terminator is written, so a short body leaves the item open and the
        // stream without its trailing terminator.
        check(bk.b == bk.a) {
            "item underflow: declared ${bk.a}, wrote ${bk.b}"
        }
        out.write(ITEM_TERMINATOR)
        currentItem = null
    }

    companion object {
        private val ITEM_TERMINATOR = "\n\n".toByteArray(Charsets.UTF_8)
    }
}
