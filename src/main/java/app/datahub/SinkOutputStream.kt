/*
 * Adapts three kinds of byte target to OutputStream, choosing each write, flush and close by the
 * kind fixed by the constructor used. Only the FileOutputStream kind forwards flush. close never
 * closes the wrapped target, so a wrapping stream such as a zip stream can be closed without
 * closing the sink.
 */
package app.datahub

import bufferedfile.BufferedRandomAccessFile
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * [OutputStream] adapter over a [PartitionWriter] (kind 0), a [BufferedRandomAccessFile] (kind 1)
 * or a [FileOutputStream] (kind 2); [target] holds the wrapped object.
 */
class SinkOutputStream private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : OutputStream() {
    constructor(sink: PartitionWriter) : this(0, sink)

    constructor(sink: BufferedRandomAccessFile) : this(1, sink)

    constructor(fileOutputStream: FileOutputStream) : this(2, fileOutputStream)

    override fun close() {
        when (kind) {
            // The wrapped file stream is left open.
            2 -> Unit
            else -> super.close()
        }
    }

    override fun flush() {
        when (kind) {
            2 -> (target as FileOutputStream).flush()
            else -> super.flush()
        }
    }

    override fun write(byteValue: Int) {
        when (kind) {
            // Single bytes for a PartitionWriter go through the three-argument write as a one-byte
            // array.
            0 -> write(byteArrayOf(byteValue.toByte()), 0, 1)
            1 -> {
                val sink = target as BufferedRandomAccessFile
                sink.ensureOpen()
                // The byte is stored straight into the buffer at bufferPosition, which is advanced
                // and marked dirty. The length grows if the write passes the old end: bufferStart
                // 4096 and position 10 give an end of 4107.
                sink.prepareBuffer(true)
                val buffer = sink.buffer
                val position = sink.bufferPosition
                sink.bufferPosition = position + 1
                buffer[position] = byteValue.toByte()
                sink.bufferDirty = true
                val endPosition = sink.bufferStart + (position + 1)
                if (endPosition > sink.length) {
                    sink.length = endPosition
                }
            }
            else -> (target as FileOutputStream).write(byteValue)
        }
    }

    /**
     * For a PartitionWriter, OutputStream's write(ByteArray) forwards to write(data, 0,
     * data.size).
     */
    override fun write(data: ByteArray) {
        when (kind) {
            1 -> {
                val sink = target as BufferedRandomAccessFile
                sink.write(data, 0, data.size)
            }
            2 -> (target as FileOutputStream).write(data)
            else -> super.write(data)
        }
    }

    override fun write(data: ByteArray, offset: Int, length: Int) {
        when (kind) {
            // writeBytes takes offset and length before the array.
            0 -> (target as PartitionWriter).writeBytes(offset, length, data)
            1 -> (target as BufferedRandomAccessFile).write(data, offset, length)
            else -> (target as FileOutputStream).write(data, offset, length)
        }
    }
}
