/*
 * Holds the environment screen's state: the environment options, the active and selected app and
 * services environment ids (all default to 1), the localhost flag and the relaunch flags.
 */
package app.environment2

import app.environment.AppEnvironment
import app.mvi.UiState

data class EnvironmentUiState(
    val envOptions: List<AppEnvironment> = emptyList(),
    val activeEnvId: Int = 1,
    val selectedEnvId: Int = 1,
    val activeServicesEnvId: Int = 1,
    val selectedServicesEnvId: Int = 1,
    val isLocalhostEnabled: Boolean = false,
    val relaunchButtonEnabled: Boolean = false,
    val forceRelaunch: Boolean = false,
) : UiState
