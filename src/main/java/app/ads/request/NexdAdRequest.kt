/*
 * What an interscroller ad is asked for with: the slot's native string, slot id, ad unit code and
 * optional pin code, as the Nexd interscroller UI hands them to the ad's state.
 */
package app.ads.request

data class NexdAdRequest(
    val nativeString: String,
    val slotId: String,
    val auCode: String,
    val pinCode: String? = null,
)
