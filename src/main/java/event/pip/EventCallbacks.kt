/*
 * Implements one function object whose behaviour is fixed by the integer kind given at
 * construction. Kind 0 reads the event slug. Kinds 1 and 14 return modified copies of UI state.
 * Several kinds set accessibility traversal values on a SemanticsScope. The remaining kinds only
 * cast the argument and return Unit. Each branch casts unchecked, so a value of the wrong type
 * throws ClassCastException, and any kind above 28, or below 0, falls to the else branch, which
 * expects an ArticleTeaser.
 */
package event.pip

import app.content.feed.ArticleTeaser
import app.event.Chapter
import app.player.state.PlayerUpdate
import app.settings3.SettingsUiState
import semantics.SemanticsHelper
import semantics.SemanticsHelper2
import semantics.SemanticsScope

// Groups several small callbacks; [kind] selects which one runs.
internal class EventCallbacks(private val kind: Int) : (Any?) -> Any? {
    /**
     * The result is the branch's value for kinds 0, 1 and 14 and Unit for every other kind, so
     * callers needing a typed result must cast it back.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Yields null when the state was created without an event_slug extra.
                return (value as EventUiState).eventSlug
            }

            1 -> {
                val uiState = value as EventUiState
                // Only shouldCloseActivity changes; once this copy is applied, PipStateHandler's
                // non-zero kind calls finish on the activity.
                return uiState.copy(shouldCloseActivity = true)
            }

            2 -> {
                val scope = value as SemanticsScope
                // Kinds 2, 8 and 10 apply the same index of -14, while kind 9 uses -15 and kind 12
                // uses -16.
                SemanticsHelper.setTraversalIndex(scope, -14.0f)
                return Unit
            }

            3 -> {
                // The cast is the branch's only effect, so a non-Chapter argument throws and a
                // Chapter is otherwise ignored.
                value as Chapter
                return Unit
            }

            4 -> {
                value as Chapter
                return Unit
            }

            5 -> {
                // Kinds 5 to 7 behave identically, each accepting only a PlayerUpdate.
                value as PlayerUpdate
                return Unit
            }

            6 -> {
                value as PlayerUpdate
                return Unit
            }

            7 -> {
                value as PlayerUpdate
                return Unit
            }

            8 -> {
                val scope = value as SemanticsScope
                SemanticsHelper.setTraversalIndex(scope, -14.0f)
                return Unit
            }

            9 -> {
                val scope = value as SemanticsScope
                SemanticsHelper.setTraversalIndex(scope, -15.0f)
                return Unit
            }

            10 -> {
                val scope = value as SemanticsScope
                SemanticsHelper.setTraversalIndex(scope, -14.0f)
                return Unit
            }

            11 -> {
                val scope = value as SemanticsScope
                // Unlike the neighbouring semantics kinds, this one sets no index here and
                // delegates all of its semantics to SemanticsHelper2.
                SemanticsHelper2.applyTo(scope)
                return Unit
            }

            12 -> {
                val scope = value as SemanticsScope
                // Marks the node as a traversal group first, then gives it an index of -16.
                SemanticsHelper.markTraversalGroup(scope)
                SemanticsHelper.setTraversalIndex(scope, -16.0f)
                return Unit
            }

            13 -> {
                // Only checks that the value is a Boolean, so a null or other type throws.
                value as Boolean
                return Unit
            }

            14 -> {
                val uiState = value as SettingsUiState
                // Returns a copy with only new-edition downloads switched off.
                return uiState.copy(isDownloadNewEditionEnabled = false)
            }

            15 -> {
                // Kinds 15 to 28 and the else branch each only verify that the value is an
                // ArticleTeaser.
                value as ArticleTeaser
                return Unit
            }

            16 -> {
                value as ArticleTeaser
                return Unit
            }

            17 -> {
                value as ArticleTeaser
                return Unit
            }

            18 -> {
                value as ArticleTeaser
                return Unit
            }

            19 -> {
                value as ArticleTeaser
                return Unit
            }

            20 -> {
                value as ArticleTeaser
                return Unit
            }

            21 -> {
                value as ArticleTeaser
                return Unit
            }

            22 -> {
                value as ArticleTeaser
                return Unit
            }

            23 -> {
                value as ArticleTeaser
                return Unit
            }

            24 -> {
                value as ArticleTeaser
                return Unit
            }

            25 -> {
                value as ArticleTeaser
                return Unit
            }

            26 -> {
                value as ArticleTeaser
                return Unit
            }

            27 -> {
                value as ArticleTeaser
                return Unit
            }

            28 -> {
                value as ArticleTeaser
                return Unit
            }

            else -> {
                value as ArticleTeaser
                return Unit
            }
        }
    }
}
