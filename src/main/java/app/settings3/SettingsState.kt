package app.settings3

/**
 * Base of the states a settings reducer produces, such as TextScaleUIState.
 */
abstract class SettingsState
