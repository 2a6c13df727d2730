/*
 * Wraps an OutputStream so that every write also goes to a PlainTextBuffer, and on close reports
 * the captured body, or null, to onBodyReady.
 */
package app.net.capture

import app.belmetor.core.SdkUtils
import java.io.OutputStream

class BodyCapturingOutputStream(
    private val delegate: OutputStream,
    private val plaintTextOutputStream: PlainTextBuffer,
    private val onBodyReady: (body: String?, bytesBeforeTruncation: Long?) -> Unit,
) : OutputStream() {

    override fun write(b: Int) {
        delegate.write(b)
        plaintTextOutputStream.write(b)
    }

    override fun write(b: ByteArray) {
        delegate.write(b)
        plaintTextOutputStream.write(b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        delegate.write(b, off, len)
        plaintTextOutputStream.write(b, off, len)
    }

    override fun flush() {
        delegate.flush()
        plaintTextOutputStream.flush()
    }

    override fun close() {
        delegate.close()
        // Closing a ByteArrayOutputStream has no effect, so the buffer can still be read below.
        plaintTextOutputStream.close()
        val body = when {
            plaintTextOutputStream.isOverflowed -> SdkUtils.omittedBodyMessage(plaintTextOutputStream.limit)
            plaintTextOutputStream.isPlainText() -> plaintTextOutputStream.toString()
            else -> null
        }
        // The count passed on includes bytes the buffer dropped after an overflow or a non-text
        // result.
        onBodyReady(body, plaintTextOutputStream.getBytesWritten())
    }
}
