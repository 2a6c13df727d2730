/*
 * Nexd state carrying a ready ad request, printed as Ready(nexdAdRequest=...).
 */
package ads.model

import jc0.NexdAdRequest

data class NexdReadyState(val nexdAdRequest: NexdAdRequest) : NexdState() {
    override fun toString(): String = "Ready(nexdAdRequest=$nexdAdRequest)"
}
