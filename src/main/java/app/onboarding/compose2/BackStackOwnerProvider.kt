package app.onboarding.compose2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.priraro.liskov.feature.insider.onboarding.acquisition.InsiderAcquisitionOnboardingFragment

/**
 * Supplies the view model factory of the lazily resolved owner, falling back to the
 * fragment's default factory when the owner has none.
 */
class BackStackOwnerProvider(val fragment: InsiderAcquisitionOnboardingFragment, val owner: Lazy<*>, val dispatch: Int) : Function0<Any?> {
    /**
     * Reading owner.value forces the lazy. A value that is not a ViewModelStoreOwner throws
     * ClassCastException. An owner without a default factory falls back to the fragment's factory.
     */
    override fun invoke(): Any? = when (dispatch) {
        0 -> {
            ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
        else -> {
            ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
