/*
 * Implements a single function that transforms a state value according to `selector`, across
 * unrelated types: player UI state, semantics scopes, preference state, insider hub state, section
 * models and chapter events. The caller must pass a value of the type that the selector expects,
 * otherwise the cast throws. Selectors that return Unit either do nothing or only clear the
 * semantics of the given scope. The others return an updated copy or a value derived from the
 * input.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import app.player.model.ContentKind
import app.torlalia.compose.LoadingState
import app.torlalia.compose.PreferenceUiState
import cymedex.CymeDexUiState
import cymedex.SectionsState
import cymedex.data.ChapterEvent
import cymedex.data.SectionModel
import semantics.SemanticsClearHelper
import semantics.SemanticsScope

class StateUpdateAction(
    val selector: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (selector) {
            // PlaybackCollector uses selector 0 on CompletedEvent; the idle handler then checks
            // for this status.
            0 -> (value as VideoPlayerUiState).copy(
                playerStatus = EpisodeTeaserRubricData
            )
            1 -> (value as VideoPlayerUiState).copy(isMenuVisible = false)
            2 -> (value as VideoPlayerUiState).copy(isMenuVisible = false)
            3 -> {
                // The scope is cleared in place, and Unit tells the caller that no new value was
                // produced.
                SemanticsClearHelper.clear(value as SemanticsScope)
                Unit
            }
            4 -> Unit
            5 -> {
                SemanticsClearHelper.clear(value as SemanticsScope)
                Unit
            }
            6 -> {
                SemanticsClearHelper.clear(value as SemanticsScope)
                Unit
            }
            7 -> {
                SemanticsClearHelper.clear(value as SemanticsScope)
                Unit
            }
            8 -> Unit
            9 -> {
                SemanticsClearHelper.clear(value as SemanticsScope)
                Unit
            }
            10 -> {
                SemanticsClearHelper.clear(value as SemanticsScope)
                Unit
            }
            11 -> (value as PreferenceUiState).copy(
                collectionsState = LoadingState.instance
            )
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> (value as CymeDexUiState).copy(selectedEvent = null)
            19 -> (value as CymeDexUiState).copy(
                sponsorshipViewed = false,
                errorMessage = null
            )
            // This yields a lazy sequence over the items, which is evaluated only when consumed.
            20 -> (value as SectionModel).items.asSequence()
            // True only for VOD content that has a non-null video.
            21 -> (value as ChapterEvent).contentKind == ContentKind.VOD && (value as ChapterEvent).video != null
            22 -> (value as CymeDexUiState).copy(selectedEvent = null)
            23 -> (value as CymeDexUiState).copy(selectedEvent = null)
            24 -> (value as SectionModel).items.asSequence()
            25 -> (value as ChapterEvent).payload
            26 -> (value as ChapterEvent).id
            27 -> (value as CymeDexUiState).copy(
                sponsorshipViewed = true
            )
            28 -> (value as CymeDexUiState).copy(
                isRefreshing = true
            )
            else -> (value as CymeDexUiState).copy(
                sectionsState = SectionsState
            )
        }
    }
}
