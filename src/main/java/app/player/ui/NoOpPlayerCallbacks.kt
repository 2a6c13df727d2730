/*
 * Implements PlayerCommands with every method left empty, so every command is accepted and
 * ignored, with no state change, callback or exception. It can stand in wherever a PlayerCommands
 * is required but no player should respond, for example before a real controller is attached.
 */
package app.player.ui

import app.event.Chapter
import app.player.settings.PlayerOption

/**
 * It has no fields, so any two instances behave the same way and one can be reused freely.
 */
class NoOpPlayerCallbacks : PlayerCommands {

        override fun skipForward(trigger: PlayerTrigger) {}

        override fun play(positionMs: Long, playType: String, interactionSource: String) {}

        override fun seekTo(positionMs: Long, interactionSource: String) {}

        override fun pause(interactionSource: String) {}

        override fun skipBack(trigger: PlayerTrigger) {}

        override fun retry() {}

        /**
         * Even the chapter-aware seek ignores its list and position, so callers get no feedback
         * that a seek did not happen.
         */
        override fun seekWithinChapters(chapter: List<Chapter>, positionMs: Long, interactionSource: String) {}

        override fun resume(interactionSource: String) {}

        override fun release() {}

        override fun selectOption(selected: PlayerOption) {}

        override fun setFullscreen(enabled: Boolean) {}

        override fun mute(interactionSource: String) {}

        override fun unmute(interactionSource: String) {}

        override fun setDuration(durationMs: Long) {}

        override fun openSettings(interactionSource: String) {}

        override fun closeSettings(interactionSource: String) {}

        override fun setCaptionsEnabled(enabled: Boolean) {}

        override fun stop() {}

        override fun seekBy(offsetMs: Long, interactionSource: String) {}

        override fun setSubtitlesEnabled(interactionSource: String, enabled: Boolean) {}

        override fun selectChapter(chapter: Chapter, interactionSource: String) {}

        override fun replay(interactionSource: String) {}

        override fun refresh() {}

}
