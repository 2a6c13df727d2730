/*
 * Dispatches on id so that one two-argument function class can serve as many unrelated callbacks.
 * Most ids cast the arguments to a Composer and an Int and forward them to one composable content
 * or preview function. A few ids do other work: id 11 saves an editor value, id 15 reduces
 * playback progress into player state, id 21 builds a key, id 28 does nothing, and every other id
 * draws. Each branch expects its own argument types, so the caller must pair an id with the right
 * kinds of value.
 */
package app.compose.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import app.action.ActionResult
import app.action.ActionScope
import app.compose.cards.CardComposables
import app.compose.content.DrawInfo
import app.compose.feedback.FeedbackComposables
import app.compose.feedback.FeedbackStateComposables
import app.compose.overlay.OverlayComposables
import app.compose.preferences.PreferenceItemComposables
import app.compose.preferences.PreferenceListComposables
import app.compose.settings.SettingsComposables
import app.compose.text.TextComposables
import app.graphics.RenderScope
import app.input.EditorValue
import app.logging.Logger
import app.playback4.PlaybackProgress
import app.player.model.EventVideoTrack
import app.player.ui.PlayerControlsComposables
import app.player.ui.VideoPlayerComposables
import app.player2.VideoPlayerUiState
import app.preference.PreferenceEntry
import app.saver.SelectionRange
import app.saver.Savers
import app.state.ValueEvent
import app.text.KeyStrings
import app.video.controls.CompactControlsComposables
import app.video.controls.ControlsOverlayComposables
import app.video.controls.ControlsPreviewComposables

/** Shared two-argument lambda; [id] selects which body runs. */
class SwitchLambda(val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Arguments are cast without checks, so a value of the wrong type for the chosen id throws
     * ClassCastException instead of being skipped.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            // Each Composer/Int branch passes both arguments straight through and returns whatever
            // the target function returns.
            0 -> CardImageComposables.content(p1 as Composer, p2 as Int)

            1 -> ArticleTitleComposables.content(p1 as Composer, p2 as Int)

            2 -> ArticleCardComposables.content(p1 as Composer, p2 as Int)

            3 -> CarouselComposables.itemsContent(p1 as Composer, p2 as Int)

            4 -> CarouselComposables.placeholderContent(p1 as Composer, p2 as Int)

            5 -> CardComposables.content(p1 as Composer, p2 as Int)

            6 -> TextComposables.content(p1 as Composer, p2 as Int)

            7 -> SettingsComposables.content(p1 as Composer, p2 as Int)

            8 -> SettingsComposables.previewContent(p1 as Composer, p2 as Int)

            9 -> OverlayComposables.previewContent(p1 as Composer, p2 as Int)

            10 -> OverlayComposables.content(p1 as Composer, p2 as Int)

            11 -> {
                // The result is a two-element list. Element 0 holds the saved text and element 1
                // holds the saved selection, so any reader of this list depends on that order.
                val scope = p1 as SaverScope
                val value = p2 as EditorValue
                arrayListOf(
                    Savers.save(value.text, Savers.TextSaver, scope),
                    Savers.save(SelectionRange(value.selection), Savers.RangeSaver, scope),
                )
            }

            12 -> PlayerControlsComposables.controlsContent(p1 as Composer, p2 as Int)

            13 -> PlayerControlsComposables.controlsPreview(p1 as Composer, p2 as Int)

            14 -> VideoPlayerComposables.surfaceContent(p1 as Composer, p2 as Int)

            15 -> {
                // Stores the new playback progress and moves the chapter selection to the
                // last chapter that starts at or before the current position.
                var state = p1 as VideoPlayerUiState
                // A null progress value leaves the state untouched, and the original state is
                // returned at the end of the branch.
                val update = (p2 as ValueEvent).value() as PlaybackProgress?
                if (update != null) {
                    val position = update.progress
                    Logger.debug("observePlaybackProgress: $update")
                    // Only progress and duration change inside the nested progress state. Its
                    // other fields, and the rest of the state, are carried over.
                    state = state.copy(
                        playerProgressState = state.playerProgressState.copy(
                            progress = position,
                            duration = update.duration,
                        )
                    )
                    // Only an EventVideoTrack carries chapters. For any other track, or for no
                    // track, the state with the updated progress is returned.
                    val track = state.activeVideoTrack as? EventVideoTrack
                    if (track != null) {
                        val chapters = track.chapters
                        // This is -1 when no chapter is currently marked as selected.
                        val selectedIndex = chapters.indexOfLast { it.isCurrentChapterSelected }
                        // Example: chapters starting at 0, 60000 and 120000 with position 90000
                        // give index 1. A position before the first start gives -1, which is then
                        // clamped to 0.
                        var currentIndex = chapters.indexOfLast { it.startMillis <= position }
                        if (currentIndex < 0) {
                            currentIndex = 0
                        }
                        // The early return skips rebuilding the chapter list when the selection
                        // would not change. An empty list still gets copied, because 0 never
                        // equals -1.
                        if (currentIndex == selectedIndex) {
                            return state
                        }
                        // The rebuild marks exactly the chapter at currentIndex and clears all the
                        // others. For example, index 1 of three chapters yields false, true,
                        // false.
                        return state.copy(
                            activeVideoTrack = track.copy(
                                chapters = chapters.mapIndexed { index, chapter ->
                                    chapter.copy(isCurrentChapterSelected = currentIndex == index)
                                }
                            )
                        )
                    }
                }
                state
            }

            16 -> FeedbackComposables.content(p1 as Composer, p2 as Int)

            17 -> FeedbackStateComposables.loadingContent(p1 as Composer, p2 as Int)

            18 -> FeedbackStateComposables.errorContent(p1 as Composer, p2 as Int)

            19 -> FeedbackStateComposables.emptyContent(p1 as Composer, p2 as Int)

            20 -> FeedbackStateComposables.successContent(p1 as Composer, p2 as Int)

            21 -> {
                // The Int argument is only type-checked. The result depends only on the entry's
                // key joined with the "preference_" prefix.
                p1 as Int
                val preference = p2 as PreferenceEntry
                KeyStrings.concat("preference_", preference.key)
            }

            22 -> PreferenceListComposables.content(p1 as Composer, p2 as Int)

            23 -> PreferenceItemComposables.content(p1 as Composer, p2 as Int)

            24 -> CompactControlsComposables.controlsContent(p1 as Composer, p2 as Int)

            25 -> CompactControlsComposables.controlsPreview(p1 as Composer, p2 as Int)

            26 -> ControlsOverlayComposables.content(p1 as Composer, p2 as Int)

            27 -> ControlsPreviewComposables.content(p1 as Composer, p2 as Int)

            28 -> {
                // Both arguments are type-checked and then ignored, and the branch returns Unit.
                p1 as ActionScope
                p2 as ActionResult
                Unit
            }

            else -> {
                // Every id not listed above, including negative ids and ids above 28, falls
                // through to here. The drawer is given the scope's current size along with the
                // start and end bounds from info.
                val scope = p1 as RenderScope
                val info = p2 as DrawInfo
                info.drawer.draw(scope, scope.currentSize(), info.start, info.end)
                Unit
            }
        }
    }
}
