/*
 * Returns, by index, the hosting activity's view model store, default creation extras or default
 * factory, so view models can be scoped to the activity. Indices 0–2 and 3–5 return the same three
 * values, and any other index returns the fragment itself. requireActivity throws if the fragment
 * is not attached.
 */
package app.createaccount.callbacks

import com.priraro.liskov.feature.insider.onboarding.createaccount.InsiderCreateAccountFragment

// Supplies the hosting activity's view model store, creation extras or factory, or the fragment itself.
class CreateAccountStoreProvider(private val viewModel: InsiderCreateAccountFragment, private val index: Int) :
    () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> viewModel.requireActivity().viewModelStore
            1 -> viewModel.requireActivity().defaultViewModelCreationExtras
            2 -> viewModel.requireActivity().defaultViewModelProviderFactory
            3 -> viewModel.requireActivity().viewModelStore
            4 -> viewModel.requireActivity().defaultViewModelCreationExtras
            5 -> viewModel.requireActivity().defaultViewModelProviderFactory
            else -> viewModel
        }
    }
}
