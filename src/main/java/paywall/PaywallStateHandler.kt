package paywall

/**
 * Kind 0 forwards its argument, which must be a PaywallUiEffect; other kinds ignore it.
 */
internal class PaywallStateHandler(private val kind: Int, private val viewModel: PaywallViewModel) : Function1<Any?, Any> {
    override fun invoke(obj: Any?): Any {
        return when (this.kind) {
            0 -> {
                this.viewModel.sendAction(obj as PaywallUiEffect)
                Unit
            }
            else -> {
                this.viewModel.createEntitlementsError(null)
            }
        }
    }

}
