/*
 * Runs one of four unrelated actions chosen by id, casting the three untyped slots back to the
 * types each branch expects. Branch 0 syncs a PullRefreshState with the latest refreshing flag and
 * pixel sizes, animating its offset. Branch 1 routes a chapter event to one of two callbacks.
 * Branch 2 makes a PKCE verifier, stores or clears it, and returns an authorization URL. The last
 * branch opens a podcast or plays an episode. The boolean picks the path inside every branch, so
 * each caller must pass the matching id and slot order.
 */
package app.pullrefresh

import androidx.compose.animation.core.animate
import chapters.ChapterEvent
import com.google.crypto.tink.internal.r_2
import continuelistening.ContinuePlayingItem
import continuelistening.VideoEpisodeItem
import encoding.Base64Codec
import featureflags.FeatureFlag
import app.transport.FeatureGate
import java.security.SecureRandom
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.logging.LogPriority
import app.logging.Logger
import app.broadcast.PlaybackMode
import securestorage.SecureStorageUnavailableException
import app.securestore.SecureStore
import app.bugs2.AppSupport
import urlparsing.UrlParsing

/** Shared action body; [id] selects which behaviour [invoke] runs. */
class SideEffectAction(
    val id: Int,
    val step: Any?,
    val versionName: Any?,
    val targetVersion: Any?,
    val withChangelog: Boolean
) : Function0<Any?> {

    /**
     * Packs its arguments for branch 2: step, the base URL, the client id, and the flag that
     * decides whether a login prompt is forced.
     */
    constructor(r_22: r_2, string: String, string2: String, bl: Boolean) : this(2, r_22, string, string2, bl)

    /**
     * Packs its arguments for the final branch, reordering them so the Function1 lands in step,
     * the item in versionName and the Function2 in targetVersion.
     */
    constructor(
        bl: Boolean,
        function1: Function1<*, *>,
        continuePlayingItem: ContinuePlayingItem,
        function2: Function2<*, *, *>
    ) : this(3, function1, continuePlayingItem, function2, bl)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val bl = withChangelog
        when (id) {
            0 -> {
                val state = step as PullRefreshState
                val thresholdRef = versionName as Ref.FloatRef
                val refreshingOffsetRef = targetVersion as Ref.FloatRef
                val wasRefreshing = state.isRefreshing()
                val scope = state.scope
                val refreshingOffset = state.refreshingOffset
                // Only a real change of the refreshing flag resets the drag and starts an
                // animation, so repeated runs with the same flag leave a running animation alone.
                // Example: going from false to true with offset 100 animates animatedOffset from
                // its current value to 100; going from true to false animates back to 0.
                if (wasRefreshing != bl) {
                    state.refreshing.value = bl
                    state.dragOffset.floatValue = 0f
                    val target = if (bl) refreshingOffset.floatValue else 0f
                    scope.launch {
                        animate(state.animatedOffset.floatValue, target) { value, _ ->
                            state.animatedOffset.floatValue = value
                        }
                    }
                }
                // The threshold is copied on every run. The offset is compared first, so an
                // unchanged value starts no animation.
                state.threshold.floatValue = thresholdRef.element
                val newOffset = refreshingOffsetRef.element
                if (refreshingOffset.floatValue != newOffset) {
                    refreshingOffset.floatValue = newOffset
                    // While refreshing, the indicator moves to the new resting offset; otherwise
                    // the stored value only takes effect at the next refresh.
                    if (state.isRefreshing()) {
                        scope.launch {
                            animate(state.animatedOffset.floatValue, newOffset) { value, _ ->
                                state.animatedOffset.floatValue = value
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val chapterEvent = step as ChapterEvent
                val function2 = versionName as Function2<Any?, Any?, Any?>
                val function3 = targetVersion as Function3<Any?, Any?, Any?, Any?>
                val position = 0
                // The two-argument callback runs only for a LIVE or REPLAY event that has a
                // non-null source and the flag set. Every other event, including a live one
                // without a source, goes to the three-argument callback. Both receive position 0.
                if (listOf(PlaybackMode.LIVE, PlaybackMode.REPLAY).contains(chapterEvent.playbackMode) &&
                    chapterEvent.source != null && bl
                ) {
                    function2.invoke(chapterEvent, position)
                } else {
                    function3.invoke(chapterEvent, position, position)
                }
                return Unit
            }
            2 -> {
                // Builds the OAuth authorization URL with a fresh PKCE code verifier.
                val r_22 = step as r_2
                val secureStore = r_22.d as SecureStore
                val string = versionName as String
                val string2 = targetVersion as String
                val appSupport = r_22.f as AppSupport
                // The verifier is 32 bytes from SecureRandom, URL-safe Base64 encoded. It is kept
                // on step and turned into the challenge below.
                val byArray = ByteArray(32)
                SecureRandom().nextBytes(byArray)
                r_22.b = Base64Codec.encode(Base64Codec.urlSafe, byArray)
                // With the flag on, the verifier is saved under key_oauth_code_verifier. With it
                // off, any stored one is removed, so no stale verifier outlives a flag switch.
                if ((r_22.e as FeatureGate).isEnabled(FeatureFlag.OAUTH_PKCE_VERIFIER_PERSIST_ENABLED)) {
                    try {
                        val string4 = r_22.b as String?
                        secureStore.preferences.editor().putString("key_oauth_code_verifier", string4).apply()
                    } catch (error: SecureStorageUnavailableException) {
                        // A storage failure is only logged, and URL building goes on with the
                        // in-memory verifier.
                        Logger.log(
                            LogPriority.WARNING,
                            "OAuthHelper",
                            error,
                            "code_verifier persist skipped: secure storage unavailable"
                        )
                    }
                } else {
                    try {
                        secureStore.remove("key_oauth_code_verifier")
                    } catch (error: SecureStorageUnavailableException) {
                        Logger.log(
                            LogPriority.WARNING,
                            "OAuthHelper",
                            error,
                            "code_verifier remove skipped: secure storage unavailable"
                        )
                    }
                }
                // The challenge is derived from the same verifier, and the URL declares S256 as
                // its method.
                val string5 = appSupport.codeChallenge(r_22.b as String?)
                Logger.d("generateOAuthUrl challenge=" + string5, "OAuthHelper")
                val builder = UrlParsing.builderFor(string)
                builder.parameters.append("client_id", string2)
                builder.parameters.append(
                    "redirect_uri",
                    "com.example.reader://www.reader.example/com.example.reader/login-callback"
                )
                builder.parameters.append("response_type", "code")
                builder.parameters.append("code_challenge", string5)
                builder.parameters.append("code_challenge_method", "S256")
                // Without the flag, the provider is asked to force a fresh login instead of
                // reusing an existing session.
                if (!bl) {
                    builder.parameters.append("prompt", "login")
                }
                return builder.build().urlString
            }
            else -> {
                val function1 = step as Function1<Any?, Any?>
                val continuePlayingItem = versionName as ContinuePlayingItem
                val function2 = targetVersion as Function2<Any?, Any?, Any?>
                // The flag path casts the item to VideoEpisodeItem, so the flag must only be set
                // for such items. Otherwise the item's episode is passed along with the string
                // continue_listen_podcast.
                if (bl) {
                    function1.invoke((continuePlayingItem as VideoEpisodeItem).podcast)
                } else {
                    function2.invoke(continuePlayingItem.episode(), "continue_listen_podcast")
                }
                return Unit
            }
        }
    }
}
