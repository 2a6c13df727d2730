/*
 * Assembles the picture-in-picture parameters for the player activity: a fixed 16:9 aspect ratio,
 * one play/pause remote action picked from the current playback state, extra options on Android 12
 * and later, and an optional source-rect hint. Each call builds a new params object from its
 * arguments alone, and the class keeps no state beyond the activity it was given.
 */
package app.pip

import android.app.PictureInPictureParams
import android.graphics.Rect
import android.os.Build
import android.util.Rational

import app.media2.PipMediaControlReceiver

import com.priraro.lamarr.R
import com.priraro.liskov.feature.player.unified.PlayerActivity

import app.compat.ErrorChecker

/**
 * Builds the [PictureInPictureParams] that [PlayerActivity] hands to the OS
 * when entering or updating picture-in-picture mode.
 */
internal class PipParamsBuilder(private val context: PlayerActivity) {

    /**
     * Builds a [PictureInPictureParams] with a play/pause remote action.
     *
     * @param sourceRectHint optional source-view rect for PiP-enter animation
     *   anchoring; applied only when non-null.
     * @param isPlaying current playback state for action icon selection.
     */
    fun buildParams(
        sourceRectHint: Rect?,
        isPlaying: Boolean
    ): PictureInPictureParams {
        return PictureInPictureParams.Builder()
            .setAspectRatio(aspectRatio)
            .apply {
                // While playing, the button offers pause, otherwise play, so the control always
                // switches to the opposite state; only this one action is set, so the window shows
                // a single control.
                val action = if (isPlaying) {
                    PipMediaControlReceiver.createPipRemoteAction(
                        context,
                        R.drawable.ic_pause_sharp,
                        R.string.pause,
                        2
                    )
                } else {
                    PipMediaControlReceiver.createPipRemoteAction(
                        context,
                        R.drawable.ic_play_sharp,
                        R.string.play,
                        1
                    )
                }
                setActions(listOf(action))
            }
            .apply {
                // The extra options are applied only on Android 12 (API 31) and later; older
                // devices get the base params unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ErrorChecker.applyApi31Options(this)
                }
            }
            .apply {
                // A null hint is skipped rather than passed on, so the builder's hint stays unset.
                if (sourceRectHint != null) {
                    setSourceRectHint(sourceRectHint)
                }
            }
            .build()
    }

    private companion object {
        /** 16:9 aspect ratio used for every PiP window. */
        val aspectRatio = Rational(16, 9)
    }
}
