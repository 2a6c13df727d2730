/*
 * Kind 0 forwards a PurchaseEvent to dispatchAction and returns Unit. Any other kind ignores its
 * input and returns buildErrorState(null).
 */
package paywall

class EventForwarder(
    private val viewModel: PaywallViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                viewModel.dispatchAction(event as PurchaseEvent)
                return Unit
            }
            else -> {
                return viewModel.buildErrorState(null)
            }
        }
    }
}
