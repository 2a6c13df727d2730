/*
 * Serializable pairing of a process id with a UUID string.
 */
package app.session4

import kotlinx.serialization.Serializable

@Serializable
data class ProcessData(
    val pid: Int,
    val uuid: String,
)
