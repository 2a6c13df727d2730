/*
 * Function object on a wn.e0_2 receiver: calls wn.b0_2.q with 2, then wn.b0_2.t with trueValue if
 * isOn, else falseValue.
 */
package ui.compose.button

/**
 * All values are fixed at construction, so every invocation passes the same string.
 */
class SemanticsLambda(
    private val trueValue: String,
    private val variant: Int,
    private val falseValue: String,
    private val isOn: Boolean
) : (wn.e0_2) -> Unit {
    override fun invoke(receiver: wn.e0_2) {
        // Both variants apply the same semantics.
        when (variant) {
            0 -> {
                wn.b0_2.q(receiver, 2)
                wn.b0_2.t(receiver, if (isOn) trueValue else falseValue)
            }
            else -> {
                wn.b0_2.q(receiver, 2)
                wn.b0_2.t(receiver, if (isOn) trueValue else falseValue)
            }
        }
    }
}
