/*
 * Pairs a Game2 with optional overrides, and compares and hashes both so that equal items hash
 * alike.
 */
package app.content2

class CollectionGameItem(
    val game: Game2,
    val overrides: OverridesHolder? // Nullable
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CollectionGameItem) {
            return false
        }
        if (game != other.game) {
            return false
        }
        return overrides == other.overrides
    }

    override fun hashCode(): Int {
        // A null overrides adds 0, so an item without overrides hashes to the game's hash times
        // 31.
        return game.hashCode() * 31 + (overrides?.hashCode() ?: 0)
    }
    
    @Override
    override fun toString(): String {
        return "OnCollectionGameItem(game=" + game + ", overrides=" + overrides + ")"
    }
}
