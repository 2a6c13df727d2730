/*
 * Error variant of TwibDataState carrying a message, printed as Error(message=…).
 */
package widget.model

import kotlinx.serialization.Serializable

@Serializable(with = TwibDataStateErrorSerializer::class)
data class TwibDataStateError(
    val message: String,
) : TwibDataState() {

    override fun toString(): String = "Error(message=$message)"
}
