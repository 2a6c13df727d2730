/*
 * On each invoke, returns the hosting activity's ViewModel store, creation extras or provider
 * factory, chosen by kind. requireActivity throws if the fragment is not attached.
 */
package app.player.ui

import com.priraro.liskov.feature.player.PlayerCompactFragment

class FragmentStoreProvider(
    private val owner: PlayerCompactFragment,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Only kind 0 returns viewModelStore; 1 reads defaultViewModelCreationExtras, and any other
     * value defaultViewModelProviderFactory.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        else -> owner.requireActivity().defaultViewModelProviderFactory
    }
}
