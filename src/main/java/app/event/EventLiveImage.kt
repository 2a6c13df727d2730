/*
 * Holds two nullable image strings, named preroll and ended.
 */
package app.event

data class EventLiveImage(
    val preroll: String?,
    val ended: String?,
)
