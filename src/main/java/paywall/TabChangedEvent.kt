/*
 * Paywall UI effect for a tab change, carrying a PaywallEntitlement. Equality and hashing rely
 * entirely on that entitlement's own equals and hashCode.
 */
package paywall

import app.paywall4.PaywallEntitlement

internal final data class TabChangedEvent(val paywallEntitlement: PaywallEntitlement) : PaywallUiEffect() {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is TabChangedEvent) {
            return false
        }
        return this.paywallEntitlement == (obj as TabChangedEvent).paywallEntitlement
    }

    public override fun hashCode(): Int {
        return this.paywallEntitlement.hashCode()
    }

    public override fun toString(): String {
        return "TabChanged(paywallEntitlement=" + this.paywallEntitlement + ")"
    }

}
