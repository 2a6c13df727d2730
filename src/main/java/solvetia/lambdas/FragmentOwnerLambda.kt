package solvetia.lambdas

import com.priraro.liskov.feature.solvetia.onboarding.SolvetiaOnboardingFragment

/** Supplies view-model store, factory and extras for the fragment's view-model delegates. */
class FragmentOwnerLambda(
    val fragment: SolvetiaOnboardingFragment,
    val kind: Int,
) : () -> Any {
    /**
     * Kinds 0–2 repeat as 3–5, one triple per view-model delegate; any other kind returns the
     * fragment itself.
     */
    override fun invoke() = when (kind) {
        0 -> fragment.k0().viewModelStore
        1 -> fragment.k0().o()
        2 -> fragment.k0().n()
        3 -> fragment.k0().viewModelStore
        4 -> fragment.k0().o()
        5 -> fragment.k0().n()
        else -> fragment
    }
}
