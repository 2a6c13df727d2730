package remoteconfig

import app.config.types.Failure
import app.mvi.UiState
import com.airbnb.mvrx.MavericksState

/**
 * UI state for the Remote Configs screen.
 */
data class RemoteConfigState(
    val configs: List<Failure> = emptyList(),
    val shouldPersist: Boolean = false,
) : UiState, MavericksState
