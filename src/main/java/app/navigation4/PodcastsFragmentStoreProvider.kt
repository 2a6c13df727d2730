/*
 * Each instance supplies one object that view-model lookup needs, chosen by its id, and reads it
 * only when invoked.
 */
package app.navigation4

import com.priraro.liskov.feature.podcasts.PodcastsFragment
import kotlin.jvm.internal.Lambda

// Producers for view-model lookup: the host activity's store and defaults, or the fragment itself.
class PodcastsFragmentStoreProvider(
    val fragment: PodcastsFragment,
    val id: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (id) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        // Id 3 and every id outside 0 to 3, including negatives, yield the fragment.
        3 -> fragment
        else -> fragment
    }
}
