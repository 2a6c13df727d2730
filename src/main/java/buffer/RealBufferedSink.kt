/*
 * Buffers writes in memory before passing them to a wrapped sink. Each write call checks that the
 * sink is open, appends to the local Buffer2, then pushes only complete segments downstream, so a
 * partial tail waits until a later write, flush, emit or close. flush and close forward whatever
 * remains. After close, the methods guarded by the closed check throw IllegalStateException.
 */
package buffer

import java.nio.ByteBuffer

internal class RealBufferedSink(
    private val sink: Sink
): BufferedSink {
    private var closed: Boolean = false
    override val buffer: Buffer2 = Buffer2()

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }

        val result = buffer.write(source)
        // Only full segments go out here; a trailing partial segment stays buffered for later
        // writes to fill.
        emitCompleteSegments()
        return result
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun toString(): String = "buffer($sink)"

    override fun flush() {
        check(!closed) { "closed" }

        // Writes the whole buffered content before asking the wrapped sink to flush its own data.
        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size)
        }

        sink.flush()
    }

    override fun writeAll(source: Source2): Long {
        var totalBytesRead = 0L
        while (true) {
            // Reads up to 8192 bytes per pass until the source returns -1, emitting full segments
            // after each pass so the buffer does not grow to hold the whole stream.
            val readCount = source.read(buffer, BUFFERS)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }

        return totalBytesRead
    }

    override fun close() {
        // Closing twice is a no-op.
        if (closed) return

        // Keeps only the first failure, so the wrapped sink is still closed when writing the
        // remainder fails. closed is set before rethrowing, so the sink counts as closed even when
        // an error escapes.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0L) {
                sink.write(buffer, buffer.size)
            }
        } catch (e:Throwable){
            if (thrown == null){
                thrown = e
            }
        }

        try {
            sink.close()
        } catch (e:Throwable){
            if (thrown ==null){
                thrown = e
            }
        }

        closed = true

        if (thrown != null) throw thrown
    }

    override fun emit(): BufferedSink {
        check(!closed) { "closed" }

        // Unlike flush, this writes all buffered bytes but does not flush the wrapped sink.
        val byteCount = buffer.size
        if (byteCount > 0L){
            sink.write(buffer,byteCount)
        }

        return this
    }

    override fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }

        val byteCount = buffer.completeSegmentByteCount()

        if (byteCount >0L){
            sink.write(buffer,byteCount)
        }

        return this
    }

    override val isOpen: Boolean
        get() = !closed

    override fun write(source: Buffer2, byteCount: Long) {
        check(!closed) { "closed" }

        buffer.write(source,byteCount)
        emitCompleteSegments()

    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }

        buffer.write(source)
        emitCompleteSegments()

        return this
    }

    override fun write(
        source: ByteArray,
        offset: Int,
        byteCount: Int
    ): BufferedSink {
        check(!closed) { "closed" }

        buffer.write(source, offset, byteCount)
        emitCompleteSegments()

        return this
    }

    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeByte(b)
        return emitCompleteSegments()

    }

    override fun writeShort(s: Int): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeShort(s)

        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeInt(i)

        return emitCompleteSegments()
    }

    override fun writeLong(v: Long): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeLong(v)

        return emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeDecimalLong(v)

        return emitCompleteSegments()
    }

    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeUtf8(string)

        return emitCompleteSegments()
    }

    override fun writeByteString(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }

        buffer.write(byteString)

        return emitCompleteSegments()
    }

    companion object{
        /**
         * Byte limit for each read in writeAll.
         */
        private const val BUFFERS = 8192L
    }
}
