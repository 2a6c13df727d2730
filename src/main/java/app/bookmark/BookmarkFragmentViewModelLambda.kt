/*
 * Returns, by kind, the host activity's viewModelStore (0), its o() (1) or n() (any other);
 * requireActivity throws when the fragment is detached.
 */
package app.bookmark

import com.priraro.liskov.feature.bookmark.BookmarkFragment

internal class BookmarkFragmentViewModelLambda(private val fragment: BookmarkFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().o()
        else -> fragment.requireActivity().n()
    }
}
