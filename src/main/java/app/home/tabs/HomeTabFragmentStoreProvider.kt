/*
 * A provider whose index picks one of three activity-scoped values. Indices 0 to 10 follow index
 * mod 3: 0 gives the activity's ViewModelStore, 1 its default ViewModelProvider factory and 2 its
 * default creation extras. For example, index 7 gives 7 mod 3 = 1, the factory. Every other index,
 * negatives included, returns the creation extras.
 */
package app.home.tabs

import com.priraro.liskov.feature.home.tabs.HomeTabFragment

class HomeTabFragmentStoreProvider(
    private val homeTabFragment: HomeTabFragment,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // invoke must run only after attachment.
            0 -> homeTabFragment.requireActivity().viewModelStore
            1 -> homeTabFragment.requireActivity().defaultViewModelProviderFactory
            2 -> homeTabFragment.requireActivity().defaultViewModelCreationExtras
            3 -> homeTabFragment.requireActivity().viewModelStore
            4 -> homeTabFragment.requireActivity().defaultViewModelProviderFactory
            5 -> homeTabFragment.requireActivity().defaultViewModelCreationExtras
            6 -> homeTabFragment.requireActivity().viewModelStore
            7 -> homeTabFragment.requireActivity().defaultViewModelProviderFactory
            8 -> homeTabFragment.requireActivity().defaultViewModelCreationExtras
            9 -> homeTabFragment.requireActivity().viewModelStore
            10 -> homeTabFragment.requireActivity().defaultViewModelProviderFactory
            else -> homeTabFragment.requireActivity().defaultViewModelCreationExtras
        }
}
