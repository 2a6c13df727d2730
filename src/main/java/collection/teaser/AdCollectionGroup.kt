/*
 * An ad slot at a collection position whose ad response starts as null.
 */
package collection.teaser

import ads.AdResponse

data class AdCollectionGroup(
    val adResponse: AdResponse? = null,
    val position: Int,
    val gen2SlotKey: String = ""
) {
    companion object {
        @JvmStatic
        fun withAdResponse(
            adGroup: AdCollectionGroup,
            adResponse: AdResponse?
        ): AdCollectionGroup {
            // Keeps position and gen2SlotKey; passing null clears any earlier response.
            return adGroup.copy(adResponse = adResponse)
        }
    }
}
