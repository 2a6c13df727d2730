/*
 * Defines a PlayerAction that normalizes to PlayAction.INSTANCE and ranks itself against other
 * actions through compareVisibility.
 */
package app.visibility

import app.descriptors.BookmarkToggleLambda
import app.descriptors.HomeViewModel
import app.descriptors.PlayAction
import app.descriptors.PlayerAction

class PackageVisibility(name: String, global: Boolean, ordinal: Int) :
    PlayerAction(name, global, ordinal) {
    override fun normalize(): PlayerAction = PlayAction.INSTANCE

    override fun getDisplayName(): String = "public/*package*/"

    /**
     * Returns 0 for this same object, 1 for the HomeViewModel or BookmarkToggleLambda instances
     * and -1 for everything else; it never returns null.
     */
    override fun compareVisibility(visibility: PlayerAction): Int? {
        if (this === visibility) {
            return 0
        }

        return if (visibility === HomeViewModel.INSTANCE || visibility === BookmarkToggleLambda.INSTANCE) {
            1
        } else -1
    }

    companion object {
        val PACKAGE: PackageVisibility = PackageVisibility("package", false, 0)
    }
}
