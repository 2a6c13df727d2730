/*
 * Base of the states of the shows screen: its loaded list or its error.
 */
package app.cymedex.state

import app.mvi.UiState

abstract class MidaVexUiState : UiState
