/*
 * Adds or removes one handler in the list held by key.b.
 */
package app.bridge3

/** Adds [clickHandler] to the list held by [key] when [remove] is 0, otherwise removes it. */
class FlowListUpdater(
    val key: PlaceholderPainter,
    val clickHandler: ChipComposables,
    val remove: Int,
) {
    suspend fun update() {
        // Minus removes only the first equal element.
        key.b.value = if (remove == 0) key.b.value + clickHandler else key.b.value - clickHandler
    }
}
