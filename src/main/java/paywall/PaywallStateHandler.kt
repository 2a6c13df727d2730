package paywall

/**
 * Kind 0 forwards its argument, which must be a PurchaseEvent; other kinds ignore it and answer the
 * generic error state.
 */
internal class PaywallStateHandler(private val kind: Int, private val viewModel: PaywallViewModel) : Function1<Any?, Any> {
    override fun invoke(obj: Any?): Any {
        return when (this.kind) {
            0 -> {
                this.viewModel.dispatchAction(obj as PurchaseEvent)
                Unit
            }
            else -> {
                this.viewModel.buildErrorState(null)
            }
        }
    }

}
