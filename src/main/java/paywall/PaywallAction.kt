/*
 * Zero-argument callback whose kind number picks what it does to the paywall view model when
 * invoked. Most kinds also clear the view model's alert dialog manager, but kinds 0, 1 and 3 leave
 * it untouched.
 */
package paywall

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PaywallAction(private val kind: Int, private val viewModel: PaywallViewModel) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0, 1 -> this.viewModel.sendAction(ConvivaConnector)
            2 -> {
                this.viewModel.sendEvent(NavigateToExternalLink())
                this.viewModel.alertDialogManager.clear()
            }
            // Runs PaywallCoroutine kind 3, which falls to that class's default branch and fetches
            // entitlements.
            3 -> this.viewModel.viewModelScope.launch { PaywallCoroutine(3, viewModel).run() }
            4, 5, 6, 8, 10 -> this.viewModel.alertDialogManager.clear()
            7 -> {
                this.viewModel.sendAction(CollectionAdapter)
                this.viewModel.alertDialogManager.clear()
            }
            9 -> {
                this.viewModel.sendEvent(ButtonComposables)
                this.viewModel.alertDialogManager.clear()
            }
            else -> {
                // Any other kind lands here, whether above 10 or negative. It redirects only when
                // a product is selected, but clears the dialog either way.
                val str = this.viewModel.selectedProductId
                if (str != null) {
                    this.viewModel.viewModelScope.launch { viewModel.executeRedirect(str) }
                }
                this.viewModel.alertDialogManager.clear()
            }
        }
    }
}
