/*
 * Pairs __typename with a GameItemFragment; toString uses the label Game.
 */
package app.adapters

data class Game2(
    val __typename: String,
    val gameItemFragment: GameItemFragment
) {
    override fun toString(): String =
        "Game(__typename=$__typename, gameItemFragment=$gameItemFragment)"
}
