/*
 * Returns, by kind, the host activity's view-model store, factory or creation extras for a
 * view-model delegate.
 */
package solvetia.lambdas

import com.priraro.liskov.feature.solvetia.onboarding.SolvetiaOnboardingFragment

/** Supplies view-model store, factory and extras for the fragment's view-model delegates. */
class FragmentOwnerLambda(
    val fragment: SolvetiaOnboardingFragment,
    val kind: Int,
) : () -> Any {
    /**
     * Kinds 3–5 repeat 0–2, and any other kind, such as 6 or -1, returns the fragment itself.
     */
    override fun invoke() = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelProviderFactory
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
