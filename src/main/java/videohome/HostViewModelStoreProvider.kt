/*
 * Picks one of three host-activity values by kind. Kinds 0, 3 and 6 return its ViewModelStore, 1,
 * 4 and 7 its default view model factory, and every other kind its default creation extras.
 * requireActivity throws when the fragment is detached.
 */
package videohome

import com.priraro.liskov.feature.video.home.VideoHomeFragment

// Supplies the hosting activity's view model store and its two default providers.
class HostViewModelStoreProvider(val fragment: VideoHomeFragment, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0, 3, 6 -> {
                val activity = fragment.requireActivity()
                activity.viewModelStore
            }
            1, 4, 7 -> {
                val activity = fragment.requireActivity()
                activity.defaultViewModelProviderFactory
            }
            else -> {
                val activity = fragment.requireActivity()
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
