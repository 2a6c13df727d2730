/*
 * Supplies an object from the fragment chosen by kind: kinds 0 and 3 give k0()'s viewModelStore,
 * kinds 1 and 4 its o(), kinds 2 and 5 its n(), and any other kind the fragment itself.
 */
package solvetia.onboarding

import com.priraro.liskov.feature.solvetia.onboarding.SolvetiaOnboardingFragment

class FragmentOwnerProvider(
    val fragment: SolvetiaOnboardingFragment,
    val kind: Int,
) : () -> @JvmSuppressWildcards Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.k0().viewModelStore
        1 -> fragment.k0().o()
        2 -> fragment.k0().n()
        3 -> fragment.k0().viewModelStore
        4 -> fragment.k0().o()
        5 -> fragment.k0().n()
        else -> fragment
    }
}
