package app.coroutines7

import app.mvi.UiState

/**
 * The sign-in or create-account screen's state: which flow it runs, and whether the account server
 * could not be reached.
 */
data class CreateAccountState(
    val isCreateAccount: Boolean,
    val isOffline: Boolean = false,
) : UiState
