/*
 * Immutable state for the environment screen: the environment options, active and selected
 * environment and services ids, the localhost flag and the relaunch flags.
 */
package app.environment

import app.mvi.UiState

data class EnvironmentUiState(
    val envOptions: List<Any> = emptyList(),
    val activeEnvId: Int = 1,
    val selectedEnvId: Int = 1,
    val activeServicesEnvId: Int = 1,
    val selectedServicesEnvId: Int = 1,
    val isLocalhostEnabled: Boolean = false,
    val relaunchButtonEnabled: Boolean = false,
    val forceRelaunch: Boolean = false,
) : UiState
