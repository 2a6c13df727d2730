/*
 * UI event for playing all audio, with optional edition state and active track id.
 */
package app.coroutine4

import app.common2.SectionState

public data class PlayAllAudioClicked(
    public val edition: SectionState?,
    public val activeEditionTrackId: String?,
) : UiEvent()
