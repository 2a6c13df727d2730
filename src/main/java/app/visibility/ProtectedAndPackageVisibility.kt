/*
 * Defines a PlayerAction that normalizes to PlayAction.INSTANCE and ranks itself against other
 * actions, with one action it cannot be compared with.
 */
package app.visibility

import app.descriptors.BookmarkToggleLambda
import app.descriptors.CollectionItemKeyLambda
import app.descriptors.HomeViewModel
import app.descriptors.PlayAction
import app.descriptors.PlayerAction

class ProtectedAndPackageVisibility(name: String, global: Boolean, ordinal: Int) :
    PlayerAction(name, global, ordinal) {
    override fun normalize(): PlayerAction = PlayAction.INSTANCE

    override fun getDisplayName(): String {
        return "protected/*protected and package*/"
    }

    override fun compareVisibility(visibility: PlayerAction): Int? {
        // This check uses equals rather than identity, so any action equal to this one compares as
        // 0.
        if (this == visibility) {
            return 0
        }

        // Null means no ordering against CollectionItemKeyLambda.INSTANCE; the remaining cases
        // give 1 for the HomeViewModel or BookmarkToggleLambda instances and -1 otherwise.
        if (CollectionItemKeyLambda.INSTANCE === visibility) {
            return null
        }

        return if (visibility === HomeViewModel.INSTANCE || visibility === BookmarkToggleLambda.INSTANCE) {
            1
        } else -1
    }

    companion object {
        val PROTECTED_AND_PACKAGE: ProtectedAndPackageVisibility =
            ProtectedAndPackageVisibility("protected_and_package", true, 0)
    }
}
