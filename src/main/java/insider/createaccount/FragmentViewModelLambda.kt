/*
 * Acts as a zero-argument supplier that returns one of the host activity's view model store,
 * default creation extras or default factory, chosen by a fixed index.
 */
package insider.createaccount

import com.priraro.liskov.feature.insider.onboarding.createaccount.InsiderCreateAccountFragment

// Supplies the activity's view model store, creation extras or factory, or the fragment itself
class FragmentViewModelLambda(
    private val fragment: InsiderCreateAccountFragment,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        // Indices 3 to 5 return the same as 0 to 2, and any other index returns the fragment
        // itself; requireActivity throws if the fragment is not attached.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
