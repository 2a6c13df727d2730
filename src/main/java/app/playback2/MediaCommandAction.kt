/*
 * Turns each player command into one analytics report on the tracker that PlayerCommandRunner
 * supplies. The execute extension passes the params to the runner, which calls back with its
 * tracker and the same params. The when block then chooses the report method and event name.
 */
package app.playback2

import app.playback.PlayerAnalyticsParams

enum class MediaCommandAction {
    MediaCaptionsOn,
    MediaCaptionsOff,
    MediaFastForward,
    MediaChangeType,
    MediaMute,
    MediaUnmute,
    MediaNextTrack,
    MediaPause,
    MediaCast,
    MediaPlay,
    MediaSleepTimerContinue,
    MediaPlayFromCast,
    MediaPreviousTrack,
    MediaSleepTimerStart,
    MediaSleepTimerUpdate,
    MediaSleepTimerStop,
    MediaRewind,
    MediaChapter,
    MediaSeek,
    Unknown
    ;

    /**
     * This is a member extension, so it can be called only where a MediaCommandAction and a
     * PlayerCommandRunner are both receivers, as in with(action) { runner.execute(params) }. The
     * inner execute(params) call goes to the runner's own two-argument member.
     */
    suspend fun PlayerCommandRunner.execute(params: PlayerAnalyticsParams) = execute(params) {
        controller,
        player ->
        when (this@MediaCommandAction) {
            MediaCaptionsOn -> controller.reportPlayableEvent(player, "media_captions_on")
            MediaCaptionsOff -> controller.reportPlayableEvent(player, "media_captions_off")
            MediaFastForward -> controller.reportMediaEvent(player, "media_fast_forward")
            MediaChangeType -> controller.reportPlayableEvent(player, "media_change_type")
            MediaMute -> controller.reportPlayableEvent(player, "media_mute")
            MediaUnmute -> controller.reportPlayableEvent(player, "media_unmute")
            MediaNextTrack -> controller.reportMediaEvent(player, "media_next_track")
            MediaPause -> controller.reportMediaEvent(
                player,
                "media_pause",
                "timer".takeIf { player.isPausedBySleepTimer },
            )
            // Cast, sleep-timer continue, start, update and stop report a resume instead of a
            // named event.
            MediaCast -> controller.reportMediaResume(player)
            MediaPlay -> controller.reportMediaEvent(player, "media_play")
            MediaSleepTimerContinue -> controller.reportMediaResume(player)
            MediaPlayFromCast -> controller.reportMediaEvent(player, "media_play")
            MediaPreviousTrack -> controller.reportMediaEvent(player, "media_previous_track")
            MediaSleepTimerStart -> controller.reportMediaResume(player)
            MediaSleepTimerUpdate -> controller.reportMediaResume(player)
            MediaSleepTimerStop -> controller.reportMediaResume(player)
            MediaRewind -> controller.reportMediaEvent(player, "media_rewind")
            MediaChapter -> controller.reportMediaEvent(player, "media_scrub")
            // MediaSeek and the else branch both report "media_end". Only Unknown reaches the
            // else, because every other constant has its own branch.
            MediaSeek -> controller.reportMediaEvent(player, "media_end")
            else -> controller.reportMediaEvent(player, "media_end")
        }
    }
}
