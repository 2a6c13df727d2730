package app.audio.teaser

import designsystem.icon.PlayPauseCircleSize

/** The size of an episode toolbar's play button, and the play and pause art it draws. */
enum class ButtonSize(val iconSize: PlayPauseCircleSize) {
    SMALL(PlayPauseCircleSize.SMALL),
    MEDIUM(PlayPauseCircleSize.SMALL),
    LARGE(PlayPauseCircleSize.LARGE),
}
