package settings.debug

import com.priraro.liskov.feature.settings.debug.DebugFragment

class DebugFragmentAccessor(
    private val debugFragment: DebugFragment,
    private val key: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Key 0 gives the activity's viewModelStore, 1 its default creation extras, 2 its default
        // view model factory (an activityViewModels() producer each), and any other key gives the
        // fragment itself.
        return when (key) {
            0 -> {
                debugFragment.requireActivity().viewModelStore
            }
            1 -> {
                debugFragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                debugFragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                debugFragment
            }
        }
    }
}
