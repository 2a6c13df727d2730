/*
 * Pairs a typename with a game item fragment, printed as Game.
 */
package app.content2

data class Game2(
  val __typename: String,
  val gameItemFragment: GameItemFragment,
) {
  override fun toString(): String =
      "Game(__typename=${__typename}, gameItemFragment=${gameItemFragment})"
}
