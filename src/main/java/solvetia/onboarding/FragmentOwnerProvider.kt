/*
 * Supplies an object from the fragment chosen by kind: kinds 0 and 3 give requireActivity()'s viewModelStore,
 * kinds 1 and 4 its o(), kinds 2 and 5 its n(), and any other kind the fragment itself.
 */
package solvetia.onboarding

import com.priraro.liskov.feature.solvetia.onboarding.SolvetiaOnboardingFragment

class FragmentOwnerProvider(
    val fragment: SolvetiaOnboardingFragment,
    val kind: Int,
) : () -> @JvmSuppressWildcards Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelProviderFactory
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
