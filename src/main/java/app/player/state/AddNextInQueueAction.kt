/*
 * A player update carrying a track id and an interaction source, which defaults to inline.
 */
package app.player.state

internal data class AddNextInQueueAction(
    val trackId: String,
    val interactionSource: String = "inline",
) : PlayerUpdate() {
    override fun toString(): String = "AddNextInQueue(trackId=$trackId, interactionSource=$interactionSource)"
}
