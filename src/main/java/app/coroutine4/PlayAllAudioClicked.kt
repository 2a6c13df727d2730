/*
 * UI event for playing all audio, with optional edition state and active track id.
 */
package app.coroutine4

import cymedex.SectionState

public data class PlayAllAudioClicked(
    public val edition: SectionState?,
    public val activeEditionTrackId: String?,
) : UiEvent()
