/*
 * Supplies a view model provider factory on demand, taken from the lazily held owner when it
 * exposes a default factory and from the fragment otherwise.
 */
package insider.onboarding.upgrade

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.priraro.liskov.feature.insider.onboarding.upgrade.InsiderUpgradeOnboardingFragment

class UpgradeStateStoreLambda(
    private val fragment: InsiderUpgradeOnboardingFragment,
    private val stateHolder: Lazy<ViewModelStoreOwner>,
    private val selector: Int,
) : () -> Any? {
    // Uses the owner's factory when it provides one, otherwise the fragment's.
    override fun invoke(): Any? =
        when (selector) {
            // Every selector value gives the same result. Reading stateHolder.value creates the
            // lazy owner on first use.
            0 -> {
                (stateHolder.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                (stateHolder.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
        }
}
