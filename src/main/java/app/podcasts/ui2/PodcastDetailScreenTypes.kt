/*
 * What the show page's screen is handed besides its data: the snackbar message it shows once
 * (its text), the episodes of the reader's library that the rows mark (their article ids), and
 * the preview annotation of its layouts.
 */
package app.podcasts.ui2

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

data class SnackbarMessage(val text: String)

typealias EpisodeSelection = ImmutableSet<String>

val EmptyEpisodeSelection: EpisodeSelection = persistentSetOf()

annotation class LayoutScreenPreviews
