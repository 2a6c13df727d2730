/*
 * A value object for a speed change. Two instances are equal when their selected speeds are equal,
 * and the fixed "full" source is mixed only into the hash and the text form.
 */
package app.player.state

import playback.PlaybackSpeed

/**
 * Player action for a newly selected playback speed; the interaction source is always "full".
 */
class PlayerSpeedChanged(val selected: PlaybackSpeed) : PlayerAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerSpeedChanged) return false

        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selected.hashCode()
        // Adding a constant keeps equal objects on equal hashes: result is 31 *
        // selected.hashCode() + "full".hashCode().
        result = 31 * result + "full".hashCode()
        return result
    }

    override fun toString(): String = "PlayerSpeedChanged(selected=$selected, interactionSource=full)"
}
