/*
 * Holds an event type and its properties, stamped by default with creation time in epoch
 * milliseconds.
 */
package app.eltatix

data class EltaTixEvent(
    val type: String,
    val props: Map<String, Any?>,
    val timestamp: Long = System.currentTimeMillis()
)
