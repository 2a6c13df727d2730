/*
 * Supplies the host activity's view model store, creation extras or provider factory depending on
 * mode, so view models are scoped to the activity. Modes 3 to 5 return the same as 0 to 2, and any
 * other mode returns the fragment itself. requireActivity throws unless the fragment is attached.
 */
package paywall

import com.priraro.liskov.feature.paywall.PaywallFragment

public class PaywallOwnerProvider(public val fragment: PaywallFragment, public val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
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
