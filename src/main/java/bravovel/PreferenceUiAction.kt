package bravovel

import app.mvi.ViewAction

/**
 * What the preference centre screen sends to its view model.
 */
abstract class PreferenceUiAction : ViewAction
