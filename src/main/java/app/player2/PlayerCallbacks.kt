/*
 * Groups several callbacks in one Function1, with kind choosing the branch and casting receiver
 * and payload to what that branch expects. The two flags mean something different in each branch.
 * Branches style a SubtitleView and set its cues, send a preference-entry event, toggle a
 * chat-visibility state before running a click, or push colour and style to a MainFragment from a
 * PlaybackState2.
 */
package app.player2

import android.util.TypedValue
import androidx.compose.runtime.MutableState
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView
import app.entry.EntryActivatedEvent
import app.entry.EntryFallbackEvent
import app.player2.PlaybackState2
import app.preferences.PreferenceEntry
import app.typography.TypeScaleBase
import app.videoplayer.LocalVideoController
import com.priraro.liskov.feature.main.MainFragment
import kotlin.jvm.internal.Ref

class PlayerCallbacks(
    val primaryFlag: Boolean,
    val secondaryFlag: Boolean,
    val receiver: Any?,
    val payload: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes kind to 3, with the fragment as receiver and the boolean ref as payload.
     */
    constructor(mainFragment: MainFragment, primaryFlag: Boolean, secondaryFlag: Boolean, activeRef: Ref.BooleanRef) :
        this(primaryFlag, secondaryFlag, mainFragment, activeRef, 3)

    /**
     * Fixes kind to 1, with onEvent as receiver and entry as payload. The argument order differs
     * from the primary constructor.
     */
    constructor(primaryFlag: Boolean, onEvent: Function1<Any?, Any?>, entry: PreferenceEntry, secondaryFlag: Boolean) :
        this(primaryFlag, secondaryFlag, onEvent, entry, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val typeScale = receiver as TypeScaleBase?
                val cues = payload as List<Cue>
                val subtitleView = obj as SubtitleView
                if (primaryFlag) {
                    subtitleView.setUserDefaultStyle()
                }
                // The user's default text size is used when secondaryFlag is set or no type scale
                // is given. Otherwise the caption size is applied in sp.
                if (secondaryFlag || typeScale == null) {
                    subtitleView.setUserDefaultTextSize()
                } else {
                    subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, typeScale.captionSize.value)
                }
                // Cues are set after styling, so they render with the style and size chosen above.
                subtitleView.setCues(cues)
                return Unit
            }
            1 -> {
                val onEvent = receiver as Function1<Any?, Any?>
                val entry = payload as PreferenceEntry
                // Activation takes precedence. The fallback event is sent only for a disabled
                // entry while secondaryFlag is true.
                if (primaryFlag) {
                    onEvent.invoke(EntryActivatedEvent)
                } else if (!entry.isEnabled && secondaryFlag) {
                    onEvent.invoke(EntryFallbackEvent)
                }
                return Unit
            }
            2 -> {
                val onClick = receiver as Function0<Any?>
                val watchPartyChatVisible = payload as MutableState<Boolean>
                if (!primaryFlag) {
                    val localVideoController = LocalVideoController
                    // With primaryFlag false, visibility becomes true only if it was hidden and
                    // secondaryFlag is set, and false in every other case. The click always runs
                    // afterwards.
                    watchPartyChatVisible.value = !watchPartyChatVisible.value && secondaryFlag
                }
                onClick.invoke()
                return Unit
            }
            else -> {
                val mainFragment = receiver as MainFragment
                val activeRef = payload as Ref.BooleanRef
                val playbackState2 = obj as PlaybackState2
                // Any mode other than 0 counts as active. The colour is updated on every call, but
                // the ref is set and the style applied only when the player is active and
                // secondaryFlag is true.
                val isActive = playbackState2.mode != 0
                mainFragment.colorState.colorFlow.value = mainFragment.resolveColor(isActive, primaryFlag)
                if (isActive && secondaryFlag) {
                    activeRef.element = true
                    mainFragment.applyStyle(mainFragment.resolveStyle(true, primaryFlag), false)
                }
                return Unit
            }
        }
    }
}
