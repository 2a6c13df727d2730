/*
 * Pairs a track id with a position, and toString adds a constant type=1.
 */
package app.continuation4

data class TrackIdPosition(val trackId: String, val position: String) {
    override fun toString(): String = "Param(trackId=$trackId, type=1, position=$position)"
}
