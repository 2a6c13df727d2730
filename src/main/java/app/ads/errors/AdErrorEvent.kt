/*
 * Extends the base error analytics event by adding the advertisement domain, the advertisement id
 * and the cause's message to the inherited property map.
 */
package app.ads.errors

import app.error.DisplayError
import java.util.HashMap

data class AdErrorEvent(val error: DisplayError) : ErrorEvent(error) {
    override val properties: Map<String, Any?>
        get() {
            val cause = error.cause
            val info = cause.info
            // Copies the parent map into a mutable HashMap so that ad keys can be added, and these
            // override any parent key of the same name.
            return HashMap(super.properties).apply {
                putAll(
                    mapOf(
                        "domain" to info?.advertisementDomain,
                        "aid" to info?.advertisementId,
                        "ad_error_message" to cause.message,
                    )
                )
            }
        }
}
