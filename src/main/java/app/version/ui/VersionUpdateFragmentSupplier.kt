package app.version.ui

import com.priraro.liskov.feature.version.VersionUpdateFragment

// Supplies the activity's view model store, creation extras and factory, or the fragment itself.
class VersionUpdateFragmentSupplier(
    val fragment: VersionUpdateFragment,
    val id: Int
) : () -> Any {
    override fun invoke(): Any {
        val result: Any
        // Ids 0, 1 and 2 pick an activity-owned value, and any other id returns the fragment;
        // requireActivity throws when the fragment is detached.
        when (id) {
            0 -> result = fragment.requireActivity().viewModelStore
            1 -> result = fragment.requireActivity().defaultViewModelCreationExtras
            2 -> result = fragment.requireActivity().defaultViewModelProviderFactory
            else -> result = fragment
        }
        return result
    }
}
