/*
 * Player update naming the track to remove by its string id.
 */
package app.player.state

data class RemoveTrack(val trackId: String) : PlayerUpdate()
