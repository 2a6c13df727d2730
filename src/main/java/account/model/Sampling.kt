/*
 * Optional sampling subscription and content list; both default to null when absent from
 * serialized input.
 */
package account.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.priraro.liskov.shared.core.model.Sampling")
data class Sampling (
    val subscription: SamplingSubscription? = null,
    val content: List<SamplingContent>? = null
) {
    companion object
}
