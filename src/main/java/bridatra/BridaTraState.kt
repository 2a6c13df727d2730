/*
 * Screen state: the configs shown in the list, plus a persist flag.
 */
package bridatra

import app.config.types.Failure
import com.airbnb.mvrx.MavericksState

data class BridaTraState(
    val configs: List<Failure> = emptyList(),
    val shouldPersist: Boolean = false,
) : MavericksState
