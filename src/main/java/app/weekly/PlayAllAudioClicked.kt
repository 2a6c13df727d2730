package app.weekly

import app.editions.ScreenData

/**
 * Either the edition or the active track id may be null.
 */
data class PlayAllAudioClicked(val edition: ScreenData?, val activeEditionTrackId: String?) : ContentEvent()
