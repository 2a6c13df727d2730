/*
 * The podcasts home screen's actions that carry no data: play the featured episode, open the
 * featured podcast, refresh by pull, and retry after an error.
 */
package app.navigation4

/** Plays the featured podcast's episode (the featured card's play button). */
object BookmarkToggleLambda : BaseSelectionEvent()

/** Opens the featured podcast's show (a tap on the featured card). */
object EpisodeTeaserRubricData : BaseSelectionEvent()

/** Reloads the list after a pull to refresh. */
object PlayAction : BaseSelectionEvent()

/** Reloads the list from the error message's retry button. */
object CloseIconButtonInversePreviewParams : BaseSelectionEvent()
