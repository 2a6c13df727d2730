/*
 * Supplies small fixed callbacks for the bookmark screen: reducers that reset UI state fields,
 * extractors for an account id or text, callbacks that ignore their argument, and setters for
 * accessibility traversal order. The selector fixes the behaviour for the instance's lifetime. An
 * argument of the wrong type throws ClassCastException.
 */
package app.bookmarks

import app.account.AccountInfo
import app.semantics.SemanticsClearHelper
import app.semantics.SemanticsHelper
import app.semantics.SemanticsScope

// State updates, no-op callbacks and semantics setters, chosen by [selector].
class StateUpdateLambda(
    private val selector: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (selector) {
        0 -> (value as BookmarkUiState).copy(
            isFreeUser = false
        )

        1 -> (value as BookmarkUiState).copy(
            isLoading = false
        )

        2 -> (value as BookmarkUiState).copy(
            reorderRecycler = false
        )

        // Resets both fields in one copy, so observers never see one reset without the other.
        3 -> (value as BookmarkUiState).copy(
            placeholder = PlaceholderPainter.Generic,
            deletedRelationshipId = null
        )

        // A null account gives a null id rather than throwing.
        4 -> (value as AccountInfo?)?.id
        5 -> (value as CharSequence).toString()
        6 -> Unit
        7 -> Unit
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> Unit
        12 -> Unit
        13 -> Unit
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> Unit
        18 -> Unit
        19 -> Unit
        20 -> Unit
        // Lower traversal indices are visited earlier, so -16, -15 and -14 come before the -6 that
        // the else branch sets.
        21 -> SemanticsHelper.setTraversalIndex(value as SemanticsScope, -15.0f)

        22 -> SemanticsHelper.setTraversalIndex(value as SemanticsScope, -14.0f)

        23 -> {
            // Marks the node as a traversal group before giving it an index, so the index orders
            // the group as a whole.
            SemanticsHelper.setTraversalGroup(value as SemanticsScope)
            SemanticsHelper.setTraversalIndex(value as SemanticsScope, -16.0f)
        }

        24 -> SemanticsClearHelper.clear(value as SemanticsScope)
        25 -> SemanticsHelper.setTraversalGroup(value as SemanticsScope)
        26 -> Unit
        27 -> Unit
        28 -> Unit
        else -> SemanticsHelper.setTraversalIndex(value as SemanticsScope, -6.0f)
    }
}
