/*
 * Paywall UI effect carrying a pressed link string. Two instances are equal exactly when their
 * links are equal, and the text form reads LinkPressed(link=...).
 */
package paywall

import app.textmenu2.Utils

internal final data class LinkPressedEvent(val link: String) : PaywallUiEffect() {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is LinkPressedEvent) {
            return false
        }
        return this.link == (obj as LinkPressedEvent).link
    }

    public override fun hashCode(): Int {
        return this.link.hashCode()
    }

    public override fun toString(): String {
        return Utils.concat3("LinkPressed(link=", this.link, ")")
    }

}
