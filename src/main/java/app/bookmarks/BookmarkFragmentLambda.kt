/*
 * Provides activity-level view model pieces to a bookmark fragment: the store, the creation extras
 * or the factory, one per instance.
 */
package app.bookmarks

import com.priraro.liskov.feature.bookmark.BookmarkFragment

// Supplies the hosting activity's view model store, creation extras or factory, chosen by [selector].
class BookmarkFragmentLambda(
    private val fragment: BookmarkFragment,
    private val selector: Int
) : Function0<Any?> {
    /**
     * Any selector other than 0 or 1 gives the factory, and requireActivity throws if the fragment
     * is not attached to an activity.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
