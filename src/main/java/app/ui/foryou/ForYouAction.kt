package app.ui.foryou

import app.mvi.UiAction

/**
 * What the For You screen asks its view model to do, such as opening a tab from a deep link.
 */
abstract class ForYouAction : UiAction
