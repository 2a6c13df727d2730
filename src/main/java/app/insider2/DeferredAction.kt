/*
 * Packs four unrelated zero-argument actions into one function object. The kind picks the branch,
 * and the three untyped slots and the flag are cast back to that branch's inputs. Kind 0 routes an
 * event tap to video playback or to its call to action, and kind 1 syncs a pull-refresh state with
 * drag offsets. Kind 2 builds an OAuth authorization URL with PKCE and keeps the verifier on the
 * telemetry core, and every other kind handles a continue-playing tap. The secondary constructors
 * set kinds 2 and 3, while kinds 0 and 1 go through the primary constructor.
 */
package app.insider2

import app.config.FeatureFlag
import episodes.ContinuePlayingItem
import episodes.VideoItem
import app.features3.parseUrl
import app.insider.ui.EventUiModel
import app.logging7.LogDispatcher
import app.storage.KeyValueStore
import app.telemetry2.TelemetryCore
import ki1.d0_2
import io.reactivex.internal.functions.j_2
import kotlin.jvm.internal.Ref
import java.security.SecureRandom
import kotlin.collections.listOf
import app.event.EventLiveStatus

// Deferred actions
internal class DeferredAction(val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?, private val flag: Boolean) : () -> Any? {
    /**
     * Each branch casts its slots unchecked, so building an instance with slots of the wrong types
     * fails here with ClassCastException rather than at construction.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val event = first as EventUiModel
                val onPlayVideo = second as (EventUiModel, Int) -> Unit
                val onEventCta = third as (EventUiModel, Int, Int) -> Unit
                val eventPosition = 0
                // Playback needs all three conditions. For example, a REPLAY event with a video
                // but flag false goes to onEventCta(event, 0, 0).
                if (event.liveStatus in listOf(EventLiveStatus.LIVE, EventLiveStatus.REPLAY) && event.video != null && flag) {
                    onPlayVideo(event, eventPosition)
                } else {
                    onEventCta(event, eventPosition, 0)
                }
                return Unit
            }
            1 -> {
                // Applies the refreshing flag, threshold and indicator offset to the pull-refresh state
                val state = first as im.k_2
                val offsetLastDragY = second as Ref.FloatRef
                val offsetOrientedLastDragY = third as Ref.FloatRef
                // The offset work runs only when the refreshing flag actually changes, so repeated
                // calls with the same flag do not restart it. The target is state.h when
                // refreshing starts and 0 when it ends, e.g. 40 or 0.
                if (state.a() != flag ) {
                    state.d.value = flag
                    state.f.floatValue = 0f
                    val offset = if (flag) {
                        state.h.floatValue
                    } else {
                        0f
                    }
                    d0_2.C(state.a, null, null, dm.b_2(state, offset, null, 2), 3)
                }
                // The last drag Y is copied on every call, but h is rewritten only on change and
                // re-submitted only while refreshing.
                state.g.floatValue = offsetLastDragY.element
                if (state.h.floatValue != offsetOrientedLastDragY.element ) {
                    state.h.floatValue = offsetOrientedLastDragY.element
                    val translateDistance = state.h.floatValue
                    if (state.a()) {
                        d0_2.C(state.a, null, null, dm.b_2(state, translateDistance, null, 2), 3)
                    }
                }
                return Unit
            }
            2 -> {
                // Builds the OAuth authorization URL with a PKCE code challenge
                val telemetryCore = first as TelemetryCore
                val oAuthAuthUrl = second as String
                val clientId = third as String
                val isExistingUser = flag
                val crypto = telemetryCore.flags as j_2
                val store = telemetryCore.store as KeyValueStore
                // The 32 random bytes become the verifier on telemetryCore.state. PKCE needs that
                // same verifier again at token exchange, so it must outlive this call.
                val codeVerifierBytes = ByteArray(32)
                SecureRandom().nextBytes(codeVerifierBytes)
                telemetryCore.state = gf1.b_2.a(gf1.b_2.g, codeVerifierBytes)
                // With the flag on, the verifier is persisted under key_oauth_code_verifier. With
                // it off, any earlier stored verifier is removed so a stale one is not left
                // behind.
                if (!telemetryCore.helper.isKeyEnabled(FeatureFlag.OAUTH_PKCE_VERIFIER_PERSIST_ENABLED)) {
                    store.remove("key_oauth_code_verifier")
                } else {
                    store.put("key_oauth_code_verifier", telemetryCore.state)
                }
                // Only the challenge derived from the verifier goes into the URL. The verifier
                // itself stays local.
                val codeChallenge = crypto.w(telemetryCore.state)
                LogDispatcher.info("generateOAuthUrl challenge=$codeChallenge", "OAuthHelper")
                return oAuthAuthUrl.parseUrl().apply {
                    params.addParam("client_id", clientId)
                    params.addParam("redirect_uri", "org.sample.reader://www.newsreader.example/org.sample.reader/login-callback")
                    params.addParam("response_type", "code")
                    params.addParam("code_challenge", codeChallenge)
                    params.addParam("code_challenge_method", "S256")
                    // New users get prompt=login, which asks the server to show its login screen.
                    // Existing users omit it.
                    if (!isExistingUser) params.addParam("prompt", "login")
                }.build().url
            }
            else -> {
                val onEpisodeClick = first as (String) -> Unit
                val contentItem = third as ContinuePlayingItem
                val onNavigateToShow = second as (String, String) -> Unit
                // When flag is true the item must be a VideoItem, or the cast throws. When false,
                // only showId is used, tagged with the source "continue_listen_podcast".
                if (flag) {
                    onEpisodeClick.invoke((contentItem as VideoItem).episodeId)
                } else {
                    onNavigateToShow.invoke(contentItem.showId, "continue_listen_podcast")
                }
                return Unit
            }
        }
    }

    constructor(telemetryCore: TelemetryCore, oAuthAuthUrl: String, clientId: String, isExistingUser: Boolean) :
        this(2, telemetryCore, oAuthAuthUrl, clientId, isExistingUser)

    /**
     * The arguments are reordered: the navigate callback lands in the second slot and the item in
     * the third, which is the order the else branch reads them in.
     */
    constructor(flag: Boolean, onEpisodeClick: (String) -> Unit, contentItem: ContinuePlayingItem, onNavigateToShow: (String, String) -> Unit) :
        this(3, onEpisodeClick, onNavigateToShow, contentItem, flag)
}
