/*
 * Serializable data for one paywall marketing card: four required string fields under an explicit
 * serial name.
 */
package app.serialization2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.priraro.liskov.core.model.paywall.PaywallMarketingCardResponse")
data class PaywallMarketingCardResponse(
    val entitlement: String,
    val title: String,
    val symbol: String,
    val subtitle: String,
)
