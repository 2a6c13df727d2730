/*
 * Holds one replay session's stored row, in which only status can change.
 */
package norlavo

internal data class SRSessionMetadata(
    val uuid: String,
    val startTime: Long,
    val partialId: UInt,
    var status: String
)
