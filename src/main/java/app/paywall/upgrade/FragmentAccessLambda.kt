/*
 * Supplies one value chosen by dispatcher: 0, 1 and 2 read from what fragment.k0() returns, and
 * any other number returns the fragment itself.
 */
package app.paywall.upgrade

import com.priraro.liskov.feature.paywall.upgrade.PaywallUpgradeFragment

class FragmentAccessLambda(val fragment: PaywallUpgradeFragment, val dispatcher: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (dispatcher) {
            0 -> fragment.k0().viewModelStore
            1 -> fragment.k0().o()
            2 -> fragment.k0().n()
            else -> fragment
        }
    }
}
