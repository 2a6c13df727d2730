/*
 * Converts an envelope file to and from bytes. The file has a fixed prefix at the start, read into
 * FileEnvelopeMetadata, and a section of TLV records at the end, closed by a 7-byte trailer.
 * readTrailer works backwards from the end of the file: it checks the magic, takes the records
 * length from the last four bytes, seeks back by that amount and parses each record. readPrefix
 * reads from wherever the file pointer already is. For writing, encodeTail builds the records
 * (using encodeContext for the context record) and hands them to writeRecords, and toEnvelope maps
 * domain metadata to the prefix. readString and writeString share one length-prefixed string form.
 */
package app.envelope

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import app.diagnostics5.EnvelopeContext
import app.diagnostics5.LogType as EnvelopeType
import app.diagnostics5.FenceId
import app.diagnostics5.Priority
import envelope.EnvelopeMetadata
import envelope.EnvelopeStatus
import envelope.EnvelopeTail
import reflect.parseFenceId

/**
 * Encodes and decodes the envelope file prefix and its trailer.
 *
 * The trailer is a sequence of TLV records (1-byte tag, unsigned 16-bit length, value)
 * followed by the magic "IG", a version byte and the big-endian length of the records section:
 *
 * ```
 *   tag=0x01 SUB_TYPES         UTF-8, required
 *   tag=0x02 ONLY_DIGEST       UTF-8, optional (written only when not empty)
 *   tag=0x03 ENVELOPE_CONTEXT  length-prefixed strings
 *   tag=0x04 TOKEN             UTF-8, optional (written only when not empty)
 *   tag=0x05 IDEMPOTENCY_KEY   UTF-8, required
 * ```
 */
object EnvelopeCodec {

    /**
     * writeRecords writes these two bytes as the first two bytes of the trailer, and readTrailer
     * compares against them.
     */
    @JvmField
    val TRAILER_MAGIC = byteArrayOf(0x49, 0x47)

    /**
     * The trailer is 2 magic bytes, 1 version byte and a 4-byte records length, which gives 7
     * bytes.
     */
    private const val TRAILER_SIZE = 7
    /**
     * readTrailer reads this byte and discards it, so any version value is accepted when reading.
     */
    private const val TRAILER_VERSION: Byte = 1
    /**
     * readPrefix rejects any other version, and toEnvelope always stamps this value.
     */
    private const val PREFIX_VERSION = 7

    /**
     * readTrailer skips tags it does not know. If a tag appears twice, the later record overwrites
     * the earlier value.
     */
    private const val TAG_SUB_TYPES: Byte = 1
    private const val TAG_ONLY_DIGEST: Byte = 2
    private const val TAG_ENVELOPE_CONTEXT: Byte = 3
    private const val TAG_TOKEN: Byte = 4
    private const val TAG_IDEMPOTENCY_KEY: Byte = 5

    /** Reads an unsigned 16-bit length-prefixed UTF-8 string. */
    fun readString(buffer: ByteBuffer): String {
        // Masking makes the length unsigned, so a stored short of -1 (0xFFFF) becomes 65535. If
        // the buffer holds fewer bytes than the length says, get throws.
        val bytes = ByteArray(buffer.short.toInt() and 0xFFFF)
        buffer.get(bytes)
        return String(bytes, Charsets.UTF_8)
    }

    /** Reads the trailer of [raf]; returns (tail, offset where the records section starts). */
    @Throws(IOException::class)
    fun readTrailer(raf: RandomAccessFile): Pair<EnvelopeTail, Long> {
        val fileLen = raf.length()
        if (fileLen < TRAILER_SIZE.toLong()) {
            throw IOException("File too short to contain a trailer")
        }
        // Despite its name, this is the offset of the trailer itself. For a 100-byte file it is
        // 93.
        val recordsStart = fileLen - TRAILER_SIZE
        raf.seek(recordsStart)
        val tail = ByteArray(TRAILER_SIZE)
        raf.readFully(tail)
        val buf = ByteBuffer.wrap(tail).order(ByteOrder.BIG_ENDIAN)

        val m0 = buf.get()
        val m1 = buf.get()
        val magic = TRAILER_MAGIC
        if (m0 != magic[0] || m1 != magic[1]) {
            throw IOException(
                "Invalid trailer magic: expected [${"0x%02X".format(magic[0].toInt() and 0xFF)} " +
                    "${"0x%02X".format(magic[1].toInt() and 0xFF)}] but got " +
                    "[${"0x%02X".format(m0.toInt() and 0xFF)} ${"0x%02X".format(m1.toInt() and 0xFF)}]"
            )
        }
        buf.get() // trailer version
        // The records length is a big-endian int at trailer bytes 3 to 6.
        val recordsLen = buf.int
        if (recordsLen < 0) {
            throw IOException("Corrupt trailer: negative tailLength=$recordsLen")
        }
        // For example, a records length of 20 with the trailer at 93 puts the records at 73.
        // Everything before that offset is the prefix and body.
        val recordsStart0 = recordsStart - recordsLen
        if (recordsStart0 < 0L) {
            throw IOException("Corrupt trailer: tailLength=$recordsLen exceeds file")
        }

        raf.seek(recordsStart0)
        val r = ByteArray(recordsLen)
        raf.readFully(r)

        var subTypes: String? = null
        var idempotencyKey: String? = null
        var onlyDigest: String? = null
        var context: EnvelopeContext? = null
        var token: String? = null

        var pos = 0
        while (pos < r.size) {
            // Each record needs at least 3 header bytes: the tag and a two-byte length.
            if (pos + 3 > r.size) {
                throw IOException("Truncated TLV record at pos=$pos")
            }
            val tag: Byte = r[pos++]
            // The infix calls evaluate from left to right, so this computes (hi and 0xFF) shl 8 or
            // lo. For example, bytes 0x01 0x2C give a length of 300.
            val len = (r[pos++].toInt() and 0xFF shl 8) or (r[pos++].toInt() and 0xFF)
            // The value must lie wholly inside the records section.
            if (pos + len > r.size) {
                throw IOException("TLV value overflows tail at pos=$pos")
            }
            when (tag) {
                TAG_SUB_TYPES -> subTypes = String(r, pos, len, Charsets.UTF_8)
                TAG_ENVELOPE_CONTEXT -> {
                    // This view starts at pos and has its limit at pos + len. Reading past the
                    // record's end throws BufferUnderflowException, and the catch below wraps it.
                    val vb = ByteBuffer.wrap(r, pos, len).order(ByteOrder.BIG_ENDIAN)
                    try {
                        context = EnvelopeContext(
                            appToken = readString(vb),
                            sdkVersion = readString(vb),
                            appVersion = readString(vb),
                            os = readString(vb),
                            osVersion = readString(vb),
                            rawSessionId = readString(vb),
                            launchId = readString(vb),
                            appVariant = if (vb.get() == 1.toByte()) readString(vb) else null
                        )
                    } catch (e: Exception) {
                        // Every failure while parsing the context value surfaces as an IOException
                        // that keeps the original cause.
                        throw IOException("Malformed CONTEXT TLV value", e)
                    }
                }
                TAG_IDEMPOTENCY_KEY -> idempotencyKey = String(r, pos, len, Charsets.UTF_8)
                TAG_ONLY_DIGEST -> onlyDigest = String(r, pos, len, Charsets.UTF_8)
                TAG_TOKEN -> token = String(r, pos, len, Charsets.UTF_8)
                else -> { /* unknown tags are skipped */ }
            }
            // Advancing by len skips the value, so unknown tags are stepped over here as well.
            pos += len
        }
        // Only SUB_TYPES, CONTEXT and IDEMPOTENCY_KEY are required. ONLY_DIGEST and TOKEN may stay
        // null.
        if (subTypes == null) {
            throw IOException("Missing required SUB_TYPES tag")
        }
        if (context == null) {
            throw IOException("Missing required CONTEXT tag")
        }
        if (idempotencyKey == null) {
            throw IOException("Missing required IDEMPOTENCY tag")
        }
        // The second value is the offset where the records section begins.
        return EnvelopeTail(
            subTypes = subTypes,
            context = context,
            idempotencyKey = idempotencyKey,
            onlyDigest = onlyDigest,
            token = token
        ) to recordsStart0
    }

    /**
     * Reads the fixed metadata prefix. An unknown priority falls back to [Priority.NORMAL];
     * an unknown type or status id makes the prefix unreadable.
     */
    @Throws(IOException::class)
    fun readPrefix(raf: RandomAccessFile): FileEnvelopeMetadata {
        // The 43 bytes are read from the file pointer's current position, so the caller must
        // position the file first.
        val header = ByteArray(FileEnvelopeMetadata.METADATA_LENGTH)
        raf.readFully(header)
        // ByteBuffer defaults to big-endian, which matches toBytes.
        val buf = ByteBuffer.wrap(header)
        val version = buf.get().toInt() and 0xFF
        // This check sits outside the try, so a version mismatch is not wrapped as a corrupt
        // prefix.
        if (version != PREFIX_VERSION) {
            throw IOException("Unsupported prefix version $version (expected $PREFIX_VERSION)")
        }
        val flags8 = buf.get()
        val flags = flags8.toInt() and 0xFF
        try {
            // Priority falls back to NORMAL, while an unknown type or status throws and is
            // converted below.
            val priority = Priority.byLevel[buf.get().toInt() and 0xFF] ?: Priority.NORMAL
            val typeId = buf.int
            val type = EnvelopeType.byId[typeId]
                ?: throw IllegalArgumentException("Unknown EnvelopeType id=$typeId")
            val statusId = buf.int
            val status = EnvelopeStatus.byId[statusId]
                ?: throw IllegalArgumentException("Unknown EnvelopeStatus id=$statusId")
            val failureRetryCount = buf.int
            val retryAfter = buf.long
            val dependencyFlags = buf.int
            // The 12 fence bytes are always consumed, even when the flag is clear, so that
            // limitingRetryCount is read from offset 39.
            val fenceRaw = ByteArray(FileEnvelopeMetadata.FENCE_ID_BYTES)
            buf.get(fenceRaw)
            // Only the 0x04 flag decides whether a fence is present. The master flag is read
            // later, in toMetadata.
            val fenceId: FenceId? = if ((flags8.toInt() and FileEnvelopeMetadata.FLAG_HAS_FENCE) != 0) {
                // The raw bytes are turned back into the lowercase hex id.
                buildString(FileEnvelopeMetadata.FENCE_ID_BYTES * 2) {
                    for (b in fenceRaw) {
                        val x = b.toInt() and 0xFF
                        // Each byte becomes two lowercase hex digits. For example, 0xA7 becomes
                        // "a7".
                        append(FileEnvelopeMetadata.hexDigits[x ushr 4])
                        append(FileEnvelopeMetadata.hexDigits[x and 0xF])
                    }
                }.parseFenceId()
            } else null
            val limitingRetryCount = buf.int
            return FileEnvelopeMetadata(
                version = version,
                flags = flags,
                priority = priority,
                type = type,
                status = status,
                failureRetryCount = failureRetryCount,
                retryAfter = retryAfter,
                dependencyFlags = dependencyFlags,
                fenceId = fenceId,
                limitingRetryCount = limitingRetryCount
            )
        } catch (e: IllegalArgumentException) {
            // Unknown type or status ids end up here.
            throw IOException("Corrupt envelope prefix (unreadable scheduling field)", e)
        }
    }

    /** Builds the on-disk prefix for a domain [EnvelopeMetadata]. */
    fun toEnvelope(metadata: EnvelopeMetadata): FileEnvelopeMetadata {
        val fence = metadata.fence
        // A master fence gives 0x06, a non-master fence gives 0x04, and no fence gives 0. These
        // values match FLAG_HAS_FENCE and FLAG_FENCE_IS_MASTER.
        val flags = if (fence != null) 0x04 or (if (fence.isMaster) 0x02 else 0) else 0x00
        // A null retryAfter is stored as 0L. toMetadata turns 0 back into null, so both read back
        // as null.
        return FileEnvelopeMetadata(
            version = PREFIX_VERSION,
            flags = flags,
            priority = metadata.priority,
            type = metadata.type,
            status = metadata.status,
            failureRetryCount = metadata.failureRetryCount,
            retryAfter = metadata.retryAfter ?: 0L,
            dependencyFlags = metadata.dependencyFlags,
            fenceId = fence?.id,
            limitingRetryCount = metadata.limitingRetryCount
        )
    }

    /**
     * Writes a string as an unsigned 16-bit length-prefixed UTF-8 value.
     */
    @Throws(IOException::class)
    fun writeString(stream: ByteArrayOutputStream, value: String) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        // The length is taken as a signed short, and readString masks it back to an unsigned
        // value. For example, 300 bytes are written as 0x01 0x2C.
        val len = ByteBuffer.allocate(Short.SIZE_BYTES).order(ByteOrder.BIG_ENDIAN).putShort(bytes.size.toShort()).array()
        stream.write(len)
        stream.write(bytes)
    }

    /**
     * Writes the records section [records] followed by the trailer magic, version and
     * records-section length to [out].
     */
    @Throws(IOException::class)
    fun writeRecords(out: OutputStream, records: List<Pair<Byte, ByteArray>>) {
        // Each record takes 3 header bytes plus its value. Values of 5 and 10 bytes give 8 + 13 =
        // 21.
        val totalTailBytes = records.sumOf { (_, v) -> 1 + 2 + v.size }
        val recordHeaderBuf = ByteBuffer.allocate(3).order(ByteOrder.BIG_ENDIAN)
        for ((tag, value) in records) {
            // The buffer is reused. clear resets its position for each record, and array returns
            // all 3 bytes.
            recordHeaderBuf.clear()
            recordHeaderBuf.put(tag).putShort(value.size.toShort())
            out.write(recordHeaderBuf.array())
            out.write(value)
        }

        // The trailer goes last so that readTrailer can find it at the file length minus 7.
        val trailer = ByteBuffer.allocate(TRAILER_SIZE).order(ByteOrder.BIG_ENDIAN)
        trailer.put(TRAILER_MAGIC[0])
        trailer.put(TRAILER_MAGIC[1])
        trailer.put(TRAILER_VERSION)
        trailer.putInt(totalTailBytes)
        out.write(trailer.array())
    }

    /** Encodes [ctx] as seven length-prefixed strings plus a presence byte for the variant. */
    @Throws(IOException::class)
    fun encodeContext(ctx: EnvelopeContext): ByteArray {
        // The field order here must match the order in which readTrailer builds EnvelopeContext.
        val s = ByteArrayOutputStream()
        writeString(s, ctx.appToken)
        writeString(s, ctx.sdkVersion)
        writeString(s, ctx.appVersion)
        writeString(s, ctx.os)
        writeString(s, ctx.osVersion)
        writeString(s, ctx.rawSessionId)
        writeString(s, ctx.launchId)
        // A presence byte of 1 is followed by the variant string. A 0 byte means no variant, and
        // readTrailer then sets appVariant to null.
        ctx.appVariant?.let {
            s.write(1)
            writeString(s, it)
        } ?: s.write(0)
        return s.toByteArray()
    }

    /** Encodes the trailer (records + magic/version/records length). */
    @Throws(IOException::class)
    fun encodeTail(tail: EnvelopeTail): ByteArray {
        val records = buildList {
            add(TAG_SUB_TYPES to tail.subTypes.toByteArray(Charsets.UTF_8))
            add(TAG_ENVELOPE_CONTEXT to encodeContext(tail.context))
            add(TAG_IDEMPOTENCY_KEY to tail.idempotencyKey.toByteArray(Charsets.UTF_8))
            // Empty optional values are left out entirely, so they decode as null rather than as
            // "".
            tail.onlyDigest?.takeIf { it.isNotEmpty() }?.let { add(TAG_ONLY_DIGEST to it.toByteArray(Charsets.UTF_8)) }
            tail.token?.takeIf { it.isNotEmpty() }?.let { add(TAG_TOKEN to it.toByteArray(Charsets.UTF_8)) }
        }
        // The result holds only the records and the trailer. The prefix comes from
        // FileEnvelopeMetadata.toBytes.
        return ByteArrayOutputStream().also { writeRecords(it, records) }.toByteArray()
    }
}
