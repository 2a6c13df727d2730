/*
 * Maps a numbered button to a view-model reaction: resetting errors, dispatching actions or
 * events, or launching coroutines in viewModelScope. Nearly every kind also shows the alert dialog
 * manager.
 */
package paywall

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import purchase.PurchaseCoroutine

class ButtonClickAction(
    private val viewModel: PaywallViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.dispatchAction(ResetErrorState)
            1 -> viewModel.dispatchAction(ResetErrorState)
            2 -> {
                viewModel.dispatchEvent(
                    NavigateToSubscriptionsLink(link = "https://play.google.com/store/account/subscriptions")
                )
                viewModel.alertDialogManager.show()
            }
            // Kind 3 launches ViewModelCoroutine case 3, which only refetches offers.
            3 -> viewModel.viewModelScope.launch { ViewModelCoroutine(viewModel, 3).run() }
            4 -> viewModel.alertDialogManager.show()
            5 -> viewModel.alertDialogManager.show()
            6 -> viewModel.alertDialogManager.show()
            7 -> {
                // DismissPressed goes through dispatchAction, while CloseRequested at kind 9 goes
                // through dispatchEvent.
                viewModel.dispatchAction(DismissPressed)
                viewModel.alertDialogManager.show()
            }
            8 -> viewModel.alertDialogManager.show()
            9 -> {
                viewModel.dispatchEvent(CloseRequested)
                viewModel.alertDialogManager.show()
            }
            10 -> viewModel.alertDialogManager.show()
            else -> {
                // With no selected product, no purchase starts, but the dialog manager is still
                // shown.
                viewModel.selectedProductId?.let { productId ->
                    viewModel.viewModelScope.launch { PurchaseCoroutine(viewModel, productId, 3).run() }
                }
                viewModel.alertDialogManager.show()
            }
        }
    }
}
