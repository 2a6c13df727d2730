/*
 * Returns the hosting activity's view model store for kinds 0, 3 and 6, its default creation
 * extras for 1, 4 and 7, and its default factory otherwise. Every call needs the fragment
 * attached.
 */
package app.videohome

import com.priraro.liskov.feature.video.home.VideoHomeFragment

class VideoHomeViewModelProvider(private val fragment: VideoHomeFragment, private val kind: Int) : () -> Any {

    override fun invoke(): Any { when (kind) {
            0, 3, 6 -> {
                return fragment.requireActivity().viewModelStore
            }
            1, 4, 7 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        } }
}
