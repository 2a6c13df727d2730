package app.envelope

import app.diagnostics5.LogType as EnvelopeType
import app.diagnostics5.Fence
import app.diagnostics5.FenceId
import app.diagnostics5.Priority
import envelope.EnvelopeMetadata
import envelope.EnvelopeStatus
import envelope.ObjectId
import java.nio.ByteBuffer

/**
 * Fixed 43-byte prefix of an on-disk envelope file (prefix version 7).
 *
 * Layout (offsets in bytes, big-endian):
 *
 * ```
 *   0        version
 *   1        flags    (0x04 = fenceId present, 0x02 = fence is master)
 *   2        priority level
 *   3 -  6   envelope type id
 *   7 - 10   envelope status id
 *  11 - 14   failureRetryCount
 *  15 - 22   retryAfter
 *  23 - 26   dependencyFlags
 *  27 - 38   fenceId as 12 raw bytes, or zeros
 *  39 - 42   limitingRetryCount
 * ```
 */
data class FileEnvelopeMetadata(
    val version: Int,
    val flags: Int,
    val priority: Priority,
    val type: EnvelopeType,
    val status: EnvelopeStatus,
    val failureRetryCount: Int,
    val retryAfter: Long,
    val dependencyFlags: Int,
    val fenceId: FenceId?,
    val limitingRetryCount: Int
) {
    /** Copy with the scheduling fields of [metadata]; version, flags and fenceId are kept. */
    fun withMetadata(metadata: EnvelopeMetadata): FileEnvelopeMetadata {
        val status = metadata.status
        val failureRetryCount = metadata.failureRetryCount
        val limitingRetryCount = metadata.limitingRetryCount
        // A null retryAfter is stored as 0. toMetadata turns 0 back into null, so an explicit 0
        // reads back as null.
        val retryAfter = metadata.retryAfter ?: 0L
        val dependencyFlags = metadata.dependencyFlags
        val priority = metadata.priority
        val type = metadata.type
        return FileEnvelopeMetadata(
            version = this@FileEnvelopeMetadata.version,
            flags = this@FileEnvelopeMetadata.flags,
            priority = priority,
            type = type,
            status = status,
            failureRetryCount = failureRetryCount,
            retryAfter = retryAfter,
            dependencyFlags = dependencyFlags,
            fenceId = this@FileEnvelopeMetadata.fenceId,
            limitingRetryCount = limitingRetryCount
        )
    }

    /** Domain view given the envelope's identity. */
    fun toMetadata(id: ObjectId): EnvelopeMetadata {
        // 0 means no retry time. This mirrors the `?: 0L` used when writing.
        val retryAfter = this@FileEnvelopeMetadata.retryAfter.takeUnless { it == 0L }
        val fenceId = this@FileEnvelopeMetadata.fenceId
        // isMaster comes from the flags byte, not the id. The fence exists only when fenceId is
        // non-null.
        val fence = fenceId?.let { fenceId ->
            Fence(fenceId, isMaster = (flags and FLAG_FENCE_IS_MASTER) != 0)
        }
        return EnvelopeMetadata(
            id = id,
            status = status,
            failureRetryCount = failureRetryCount,
            limitingRetryCount = limitingRetryCount,
            retryAfter = retryAfter,
            type = type,
            dependencyFlags = dependencyFlags,
            priority = priority,
            fence = fence
        )
    }

    /** Encode to the 43-byte fixed prefix. */
    fun toBytes(): ByteArray {
        // The fields take 1+1+1+4+4+4+8+4+12+4 = 43 bytes, which fills the buffer exactly. Adding
        // a field means changing METADATA_LENGTH. ByteBuffer defaults to big-endian.
        val buffer = ByteBuffer.allocate(METADATA_LENGTH)
        // toByte keeps only the low 8 bits, so values above 255 wrap.
        buffer.put(version.toByte())
        buffer.put(flags.toByte())
        buffer.put(priority.level.toByte())
        buffer.putInt(type.id)
        buffer.putInt(status.id)
        buffer.putInt(failureRetryCount)
        buffer.putLong(retryAfter)
        buffer.putInt(dependencyFlags)
        val fenceBytes = ByteArray(FENCE_ID_BYTES)
        val fenceIdVal = fenceId?.value
        // Only a 24-char lowercase hex id is stored; anything else leaves the slot zeroed.
        if (fenceIdVal != null && fenceIdPattern.matches(fenceIdVal)) {
            for (i in 0 until FENCE_ID_BYTES) {
                // Each pair of hex characters gives one byte. For example "0a" gives 10, and "ff"
                // gives 255, which is stored as -1.
                fenceBytes[i] = fenceIdVal.substring(i * 2, i * 2 + 2).toInt(16).toByte()
            }
        }
        // All 12 bytes are always written, fence or not, so limitingRetryCount stays at offset 39.
        buffer.put(fenceBytes)
        buffer.putInt(limitingRetryCount)
        return buffer.array()
    }

    companion object {
        const val METADATA_LENGTH = 43

        const val FENCE_ID_BYTES = 12

        const val FLAG_HAS_FENCE = 0x04

        const val FLAG_FENCE_IS_MASTER = 0x02

        /**
         * readPrefix uses these to rebuild the id. They must stay lowercase to match
         * fenceIdPattern.
         */
        val hexDigits = "0123456789abcdef".toCharArray()

        val fenceIdPattern = Regex("[0-9a-f]{24}")
    }
}
