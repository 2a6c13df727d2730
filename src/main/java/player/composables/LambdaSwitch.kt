/*
 * Wraps many small, unrelated functions in one function object. The constructor fixes
 * switching_field, so every invoke on an instance runs the same branch. Each branch casts its
 * argument to the type it expects, so an argument of the wrong type throws before any work is
 * done. Most branches return Unit. The others map player state to an ActiveAudioTrack, hash or
 * Base64-encode bytes, convert an exported user-state pair, or copy a BuildQueueState with a new
 * loading state.
 */
package player.composables

import android.util.Base64
import android.view.View
import android.webkit.WebView
import app.buildqueue.BuildQueueState
import app.buildqueue.LoadingState
import app.model.article.Article
import app.userstate.toUserStateMap
import com.welredor.android.core.ExportedUserState
import converters.ValueConverters
import follow.FollowAction
import items.ViewItem
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import app.player.ui.PlayerUiState as PlayerState
import semantics.SemanticsClearHelper
import semantics.SemanticsHelper
import semantics.SemanticsKeys
import semantics.SemanticsScope
import tracks.TrackUtils

/** Several small lambdas in one class; [switching_field] selects which one [invoke] runs. */
class LambdaSwitch(@JvmField val switching_field: Int) : (Any?) -> Any? {

    /**
     * The suppression covers the generic Pair cast in branch 7, where only the Pair itself is
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        return when (switching_field) {
            0 -> {
                // Maps the player state to the currently active audio track
                val state = obj as PlayerState
                // With no ad slot, both the track id and the content id fall back to the empty
                // string, and the track state is looked up for that empty id.
                val adSlot = state.adSlotState?.adSlot
                val trackId = adSlot?.trackId ?: ""
                ActiveAudioTrack(trackId, TrackUtils.getTrackState(state.tracks, trackId, state.isPlaying), adSlot?.contentId ?: "")
            }
            1 -> {
                SemanticsHelper.heading(obj as SemanticsScope)
                Unit
            }
            2 -> {
                // Branches like this one only check the argument's type by casting it, then return
                // Unit.
                obj as Int
                Unit
            }
            3 -> {
                obj as View
                Unit
            }
            4 -> {
                obj as View
                Unit
            }
            5 -> {
                val bytes = obj as ByteArray
                // A new MessageDigest is created on every call, so calls share no digest state;
                // the result is the 20-byte SHA-1 hash of the whole array.
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(bytes)
                digest.digest()
            }
            6 -> {
                val bytes = obj as ByteArray
                // Flag 0 is Base64.DEFAULT, which pads the output and breaks it into lines; the
                // encoded bytes are then read as UTF-8.
                String(Base64.encode(bytes, 0), StandardCharsets.UTF_8)
            }
            7 -> {
                // The second component's type is only checked when toUserStateMap is called on it;
                // the key is passed through unchanged.
                val (key, userState) = obj as Pair<String, ExportedUserState>
                Pair(key, ValueConverters.convert(userState.toUserStateMap()))
            }
            8 -> {
                obj as FollowAction
                Unit
            }
            9 -> {
                obj as FollowAction
                Unit
            }
            10 -> {
                SemanticsHelper.setRole(obj as SemanticsScope, 0)
                Unit
            }
            11 -> {
                obj as SemanticsScope
                Unit
            }
            12 -> {
                obj as SemanticsScope
                Unit
            }
            13 -> {
                SemanticsClearHelper.clear(obj as SemanticsScope)
                Unit
            }
            14 -> {
                obj as SemanticsScope
                Unit
            }
            15 -> {
                (obj as SemanticsScope).set(SemanticsKeys.marker, Unit)
                Unit
            }
            16 -> {
                SemanticsClearHelper.clear(obj as SemanticsScope)
                Unit
            }
            17 -> {
                obj as Article
                Unit
            }
            18 -> {
                obj as String
                Unit
            }
            19 -> {
                (obj as WebView).destroy()
                Unit
            }
            20 -> {
                obj as ViewItem
                Unit
            }
            21 -> {
                obj as ViewItem
                Unit
            }
            22 -> {
                SemanticsHelper.setRole(obj as SemanticsScope, 0)
                Unit
            }
            23 -> {
                obj as ViewItem
                Unit
            }
            24 -> {
                obj as SemanticsScope
                Unit
            }
            25 -> {
                obj as Boolean
                Unit
            }
            26 -> {
                SemanticsClearHelper.clear(obj as SemanticsScope)
                Unit
            }
            27 -> {
                SemanticsClearHelper.clear(obj as SemanticsScope)
                Unit
            }
            // Branch 28 and every value not listed above give the same result: a copy of the
            // BuildQueueState with only loadingState replaced, so 29 or -1 behave like 28.
            28 -> (obj as BuildQueueState).copy(loadingState = LoadingState)
            else -> (obj as BuildQueueState).copy(loadingState = LoadingState)
        }
    }
}
