/*
 * Holds active entitlements, with optional base entitlements and sampling, serialized under a
 * fixed qualified name.
 */
package account.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.priraro.liskov.shared.core.model.Economist")
data class Economist(
    val active: EntitlementsSet,
    val base: EntitlementsSet? = null,
    val sampling: Sampling? = null
) {
    companion object
}
