/*
 * Collects a copy of a body up to a byte limit and checks its first bytes for valid UTF-8 through
 * Utf8Tables. A write that would pass the limit, or that fails the check, clears the buffer and
 * sets a flag that stays set, so later bytes are dropped. bytesWritten still counts every byte
 * offered. Errors inside writes and restoreToMark are logged and not thrown.
 */
package app.net.capture

import android.support.v4.media.session.b_2
import app.error2.CoreUtils
import app.files.HubLog
import app.result.Utf8Tables
import com.bumptech.glide.c_2
import com.google.android.material.datepicker.k_2
import java.io.ByteArrayOutputStream

class PlainTextBuffer(
    val limit: Long,
    val utf8CodePointEvaluator: k_2,
) : ByteArrayOutputStream() {
    /**
     * Counts every byte offered, whether stored or not, while count holds only the stored ones.
     */
    private var bytesWritten = 0L
    private var _isOverflowed = false
    var markOffset: Long? = null
    private var isPlainText = true

    // Only bytes within this prefix of the body are checked for plain text.
    private val sniffLimit = 64

    val isOverflowed: Boolean
        get() = _isOverflowed

    fun getBytesWritten(): Long = bytesWritten

    fun setMark() {
        markOffset = bytesWritten
    }

    fun restoreToMark() = runCatching {
        val offset = markOffset
        if (offset != null) {
            bytesWritten = offset
            // Example: mark at 10, then 30 more bytes, then reset. bytesWritten and count both
            // return to 10. If the offset is beyond count, count is left as it is.
            if (bytesWritten.toInt() <= count) {
                count = bytesWritten.toInt()
            }
            markOffset = null
        } else {
            // Without a mark, reset starts the capture over from empty.
            reset()
            bytesWritten = 0
        }
    }.onFailure {
        val message = CoreUtils.errorMessage(null, it)
        c_2.g(message, 0, it)
        b_2.t("BELMETOR-Core", message, it)
    }

    fun isPlainText(): Boolean = isPlainText

    private fun acceptByte(byte: Int): Boolean {
        if (_isOverflowed || !isPlainText) return false
        val nextSize = bytesWritten + 1
        // Example: with limit 100 and 100 bytes already counted, nextSize is 101 and exceeds the
        // limit. The buffer is cleared and the overflow flag stays set.
        if (nextSize > limit) {
            _isOverflowed = true
            reset()
            return false
        }
        // Past the prefix, the earlier result stands without checking again.
        if (bytesWritten > sniffLimit) return isPlainText
        isPlainText = Utf8Tables.isValidUtf8Byte(utf8CodePointEvaluator, byte.toByte())
        if (!isPlainText) {
            reset()
            HubLog.d(3, "Body is not plain text, skipping body collection")
        }
        return isPlainText
    }

    private fun acceptBytes(offset: Int, length: Int, data: ByteArray): Boolean {
        if (_isOverflowed || !isPlainText) return false
        val nextSize = bytesWritten + length
        if (nextSize > limit) {
            _isOverflowed = true
            reset()
            return false
        }
        if (bytesWritten > sniffLimit) return isPlainText
        // Example: with 60 bytes written and a 10-byte chunk, only the chunk's first 4 bytes are
        // scanned. With 64 bytes written, nothing is scanned.
        val remainingPrefix = sniffLimit - bytesWritten
        if (remainingPrefix > 0) {
            val bytesToScan = minOf(remainingPrefix.toInt(), length)
            isPlainText = Utf8Tables.isValidUtf8(utf8CodePointEvaluator, data, offset, bytesToScan)
        }
        if (!isPlainText) {
            reset()
            HubLog.d(3, "Body is not plain text, skipping body collection")
        }
        return isPlainText
    }

    override fun write(b: ByteArray) {
        write(b, 0, b.size)
    }

    override fun write(b: Int) {
        runCatching {
            if (acceptByte(b)) {
                super.write(b)
            }
            bytesWritten += 1
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        runCatching {
            // Invalid or empty ranges, including a -1 read count, are ignored and not counted.
            if (off < 0 || off >= b.size || len <= 0 || off + len > b.size) {
                return
            }
            if (acceptBytes(off, len, b)) {
                super.write(b, off, len)
            }
            bytesWritten += len.toLong()
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }
    }
}
