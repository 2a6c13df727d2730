package app.onboarding.compose2

import com.priraro.liskov.feature.insider.onboarding.acquisition.InsiderAcquisitionOnboardingFragment

/**
 * Supplies the view model store, creation extras and factory of the owner returned by
 * `k0()`, or the fragment itself for any other dispatch.
 */
class FragmentOwnerProvider(val fragment: InsiderAcquisitionOnboardingFragment, val dispatch: Int) : Function0<Any?> {
    /**
     * Dispatches 0 to 2 call k0() again on each invoke. Every other value returns the fragment
     * itself.
     */
    override fun invoke(): Any? = when (dispatch) {
        0 -> {
            fragment.k0().viewModelStore
        }
        1 -> {
            fragment.k0().defaultViewModelCreationExtras
        }
        2 -> {
            fragment.k0().defaultViewModelProviderFactory
        }
        else -> {
            fragment
        }
    }
}
