/*
 * Keeps the player view model's state in step with the player: called once from the view model's
 * init, it runs for as long as the view model's scope lives.
 */
package app.player.ui2

fun interface StateMapper {
    suspend operator fun invoke(viewModel: PlayerViewModel)
}
