package app.coroutines7

import app.mvi.UiState

/**
 * The sign-in or create-account screen's state: which flow it runs.
 */
data class CreateAccountState(
    val isCreateAccount: Boolean,
) : UiState
