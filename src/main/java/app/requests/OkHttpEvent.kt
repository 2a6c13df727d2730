/*
 * Immutable record pairing an integer id with its captured Timestamp.
 */
package app.requests

import app.storage.Timestamp

data class OkHttpEvent(
    val id: Int,
    val timeCapture: Timestamp
)
