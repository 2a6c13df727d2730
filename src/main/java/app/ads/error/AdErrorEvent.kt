/*
 * Extends the base error properties with the ad domain, ad id and ad error message taken from the
 * wrapped error's cause; none of these keys exists in the base map, so no base value is replaced.
 */
package app.ads.error

import app.error.DisplayError

/**
 * An error event related to ads
 */
data class AdErrorEvent(private val error: DisplayError) : ErrorEvent(error) {

    override fun getProperties(): Map<String, Any?> {

        val properties: MutableMap<String, Any?> = HashMap(super.getProperties())

        val adError = error.cause
        // A null info leaves domain and aid null, while the message is still recorded.
        val errorInfo = adError.info

        properties.putAll(
            mapOf(
                "domain" to errorInfo?.advertisementDomain,
                "aid" to errorInfo?.advertisementId,
                "ad_error_message" to adError.message,
            )
        )

        return properties

    }

}
