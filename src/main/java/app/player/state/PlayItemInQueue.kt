package app.player.state

/**
 * Equality uses both fields, and the hash is built from the same fields plus a constant, so they
 * agree.
 */
data class PlayItemInQueue(
    val trackId: String,
    val queueType: String
) : PlayerUpdate() {
    // The interaction source is always "full" and takes part in the hash
    override fun hashCode() = (trackId.hashCode() * 31 + "full".hashCode()) * 31 + queueType.hashCode()

    override fun toString() = "PlayItemInQueue(trackId=$trackId, interactionSource=full, queueType=$queueType)"
}
