/*
 * Wraps an InputStream so that every byte read through it is also copied into a PlainTextBuffer,
 * and on close hands the captured body and the byte count to onBodyReady. Each read variant calls
 * the delegate first, then mirrors exactly the bytes it returned. Mark and reset move the buffer
 * in step with the delegate.
 */
package app.net.capture

import app.belmetor.core.SdkUtils
import java.io.InputStream
import java.io.OutputStream

class BodyCapturingInputStream(
    private val delegate: InputStream,
    private val plaintTextOutputStream: PlainTextBuffer,
    private val onBodyReady: (body: String?, bytesBeforeTruncation: Long?) -> Unit,
) : InputStream() {

    override fun read(): Int {
        val byte = delegate.read()
        if (byte != -1) {
            plaintTextOutputStream.write(byte)
        }
        return byte
    }

    override fun read(b: ByteArray?): Int {
        // An end-of-stream result of -1 reaches the buffer as a negative length, which
        // PlainTextBuffer.write ignores.
        val bytesRead = delegate.read(b)
        if (b != null) {
            plaintTextOutputStream.write(b, 0, bytesRead)
        }
        return bytesRead
    }

    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        val bytesRead = delegate.read(b, off, len)
        if (b != null) {
            plaintTextOutputStream.write(b, off, bytesRead)
        }
        return bytesRead
    }

    /**
     * Skipped bytes, and bytes sent through transferTo, go straight to the delegate and never
     * reach the buffer.
     */
    override fun skip(n: Long): Long = delegate.skip(n)

    override fun available(): Int = delegate.available()

    /**
     * The delegate is marked first. If either step throws, the buffer's mark is cleared and the
     * exception is rethrown to the caller.
     */
    override fun mark(readLimit: Int) {
        runCatching {
            delegate.mark(readLimit)
            plaintTextOutputStream.setMark()
        }.onFailure {
            plaintTextOutputStream.markOffset = null
        }.getOrThrow()
    }

    override fun markSupported(): Boolean = delegate.markSupported()

    /**
     * Example: mark after 10 captured bytes, read 20 more, then reset. The buffer rewinds to 10,
     * so the 20 re-read bytes are not stored twice.
     */
    override fun reset() {
        runCatching {
            delegate.reset()
            plaintTextOutputStream.restoreToMark()
        }.onFailure {
            plaintTextOutputStream.markOffset = null
        }.getOrThrow()
    }

    override fun skipNBytes(n: Long) {
        delegate.skipNBytes(n)
    }

    override fun readAllBytes(): ByteArray {
        val data = delegate.readAllBytes()
        plaintTextOutputStream.write(data)
        return data
    }

    override fun readNBytes(len: Int): ByteArray {
        val data = delegate.readNBytes(len)
        plaintTextOutputStream.write(data)
        return data
    }

    override fun readNBytes(b: ByteArray?, off: Int, len: Int): Int {
        val count = delegate.readNBytes(b, off, len)
        if (b != null) {
            plaintTextOutputStream.write(b, off, count)
        }
        return count
    }

    override fun transferTo(out: OutputStream): Long = delegate.transferTo(out)

    override fun close() {
        delegate.close()
        // Overflow is checked first because an overflowed buffer is emptied but still reports
        // plain text, which would give an empty string instead of the omission message.
        val body = when {
            plaintTextOutputStream.isOverflowed -> SdkUtils.omittedBodyMessage(plaintTextOutputStream.limit)
            plaintTextOutputStream.isPlainText() -> plaintTextOutputStream.toString()
            else -> null
        }
        onBodyReady(body, plaintTextOutputStream.getBytesWritten())
    }
}
