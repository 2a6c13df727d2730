/*
 * Paywall UI effect for a bottom-bar press, carrying the product id. Equality and hashing depend
 * only on that id, and toString prints it as BottomBarPressed(productId=...).
 */
package paywall

import app.textmenu2.Utils

internal final data class BottomBarPressedEvent(val productId: String) : PaywallUiEffect() {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is BottomBarPressedEvent) {
            return false
        }
        return this.productId == (obj as BottomBarPressedEvent).productId
    }

    public override fun hashCode(): Int {
        return this.productId.hashCode()
    }

    public override fun toString(): String {
        return Utils.concat3("BottomBarPressed(productId=", this.productId, ")")
    }

}
