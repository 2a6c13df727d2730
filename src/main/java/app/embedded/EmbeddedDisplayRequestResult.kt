/*
 * Pairs the next display request, if any, with a list.
 */
package app.embedded

internal data class EmbeddedDisplayRequestResult(
    val next: EmbeddedDisplayRequest?,
    val list: List<Any?>
)
