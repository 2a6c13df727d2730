/*
 * Pairs a required id with a url; both must be present when deserializing.
 */
package account.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.priraro.liskov.shared.core.model.SamplingContent")
data class SamplingContent(
    val id: String,
    val url: String
) {
    companion object
}
