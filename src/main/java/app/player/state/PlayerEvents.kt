/*
 * The one-shot events LargePlayerViewModel emits on actionsFlow for its host (fragment, activity
 * or screen) to act on.
 */
package app.player.state

/** Minimize the large player to the compact one. */
object MinimizePlayerEvent : PlayerEvent()

object EnterFullscreenEvent : PlayerEvent()

object ExitFullscreenEvent : PlayerEvent()

/** Leave the large player as a back press would. */
object NavigateBackEvent : PlayerEvent()

/** Enter picture-in-picture (only emitted when both support checks pass). */
object EnterPipEvent : PlayerEvent()

/** Open the page on how AI narration (text to speech) is made. */
object LearnMoreTtsEvent : PlayerEvent()

/** Leave the player for the home tab (the empty queue's "Go to Today"). */
object GoToHomeEvent : PlayerEvent()
