package app.ui.foryou

import app.mvi.UiEvent

/**
 * A For You tab was selected anew or selected again.
 */
abstract class TabEvent : UiEvent
