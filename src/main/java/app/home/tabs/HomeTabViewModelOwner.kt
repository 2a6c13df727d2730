/*
 * Returns one part of the host activity's view-model machinery, chosen by ownerKind. Kinds 0, 3, 6
 * and 9 give its ViewModelStore, kinds 1, 4, 7 and 10 its default CreationExtras, and every other
 * value gives its default factory.
 */
package app.home.tabs

import com.priraro.liskov.feature.home.tabs.HomeTabFragment

// Producers for view models scoped to the hosting activity
private class HomeTabViewModelOwner(private val fragment: HomeTabFragment, private val ownerKind: Int) : () -> Any
{
    override fun invoke(): Any
    {
        when(this.ownerKind)
        {
            0, 3, 6, 9 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // and the same holds in every branch.
                val owner = fragment.requireActivity()
                val viewModelStore = owner.viewModelStore
                return viewModelStore
            }
            1, 4, 7, 10 -> {
                val owner = fragment.requireActivity()
                val defaults = owner.defaultViewModelCreationExtras
                return defaults
            }
            else -> {
                // This branch covers any kind not listed above, including 2, 5, 8, 11 and negative
                // values.
                val owner = fragment.requireActivity()
                val defaults = owner.defaultViewModelProviderFactory
                return defaults
            }
        }
    }
}
