/*
 * Supplies the activity's view model store, creation extras and factory by index, so a single
 * class can serve as each producer lambda. Indices 0–2 and 3–5 return the same three values in the
 * same order, and any other index returns the fragment itself.
 */
package app.lannerix

import com.priraro.liskov.feature.lannerix.LanneRixPromoFragment

// Producers for the fragment's activity-scoped view models
internal class OwnerAccessor(private val fragment: LanneRixPromoFragment, private val accessorIndex: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.accessorIndex) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
