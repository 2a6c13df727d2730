package app.navigation2

import com.priraro.liskov.feature.podcasts.PodcastsFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PodcastsFragmentLambda(
    val podcastsFragment: PodcastsFragment,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    // Supplies the activity's view model store, creation extras and factory, or the fragment itself
    override fun invoke(): Any? {
        // Kinds 0 to 2 call requireActivity(), which throws if the fragment is not attached; kind
        // 3 and above never touch the activity.
        return when (kind) {
            0 -> podcastsFragment.requireActivity().viewModelStore
            1 -> podcastsFragment.requireActivity().defaultViewModelCreationExtras
            2 -> podcastsFragment.requireActivity().defaultViewModelProviderFactory
            3 -> podcastsFragment
            else -> podcastsFragment
        }
    }
}
