/*
 * Returns the hosting activity's view model store, creation extras or default factory by selector,
 * and returns the fragment itself for any other value.
 */
package insider.onboarding.upgrade

import com.priraro.liskov.feature.insider.onboarding.upgrade.InsiderUpgradeOnboardingFragment

class UpgradeStoreLambda(
    private val fragment: InsiderUpgradeOnboardingFragment,
    private val selector: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (selector) {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // selectors 0 to 2 work only while it is attached.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment
            else -> fragment
        }
}
