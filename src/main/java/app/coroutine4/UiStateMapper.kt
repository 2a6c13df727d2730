/*
 * Applies one of many small mappings to its argument, chosen by kind: some return an updated copy
 * of a UI state, some read a single field, and some navigate or set semantics and return Unit. The
 * argument must have the type the chosen kind casts to, or a ClassCastException is thrown.
 */
package app.coroutine4

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.datastore.core.CorruptionException
import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import navigation.ForYouDownloadsUiState
import app.insider.OrientationState
import app.network.AudioClickLambda2
import app.onboarding.DefaultOnboardingState
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Tag
import com.priraro.liskov.feature.main.MainFragment
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import okhttp3.Interceptor

// Groups several unrelated single-argument lambdas; kind selects which one runs.
class UiStateMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 2 return a new BookmarkToggleLambda and leave the argument unchanged;
            // kinds 1 and 2 give the same result.
            0 -> {
                val state = arg as BookmarkToggleLambda
                state.copy(showExploreTupVirtualizerMenu = true)
            }
            1 -> {
                val state = arg as BookmarkToggleLambda
                state.copy(articleIdsToScrollTo = null)
            }
            2 -> {
                val state = arg as BookmarkToggleLambda
                state.copy(articleIdsToScrollTo = null)
            }
            // Logs the corruption as a warning and returns a fixed value instead of rethrowing, so
            // the failed read does not propagate to the caller.
            3 -> {
                val exception = arg as CorruptionException
                LogInstrumentation.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                t41.h_2.b
            }
            // Kinds 4 and 5 both return just the tag's name.
            4 -> {
                val tag = arg as Tag
                tag.name
            }
            5 -> {
                val tag = arg as Tag
                tag.name
            }
            // Returns a Boolean, true only for an AudioClickLambda2 instance, unlike the
            // neighbouring kinds.
            6 -> {
                val interceptor = arg as Interceptor
                interceptor is AudioClickLambda2
            }
            // Kinds 7, 24 and 25 pass the semantics receiver to wn and return Unit.
            7 -> {
                val scope = arg as SemanticsPropertyReceiver
                wn.b0_2.q(scope, 0)
                Unit
            }
            // Kinds 8, 9, 26 and 27 ignore the argument and return Unit, as does any kind not
            // listed.
            8 -> {
                Unit
            }
            9 -> {
                Unit
            }
            // Kinds 10 to 14 return ForYouDownloadsUiState copies; kinds 12 and 14 both clear
            // tegImageUrls.
            10 -> {
                val state = arg as ForYouDownloadsUiState
                state.copy(startPolling = true)
            }
            11 -> {
                val state = arg as ForYouDownloadsUiState
                state.copy(startPolling = false)
            }
            12 -> {
                val state = arg as ForYouDownloadsUiState
                state.copy(tegImageUrls = null)
            }
            // Both fields change in one copy, so the refresh request and the cleared event arrive
            // together.
            13 -> {
                val state = arg as ForYouDownloadsUiState
                state.copy(shouldRefresh = true, headCardActionEvent = null)
            }
            14 -> {
                val state = arg as ForYouDownloadsUiState
                state.copy(tegImageUrls = null)
            }
            15 -> {
                val state = arg as OrientationState
                state.newAppVersion
            }
            16 -> {
                val state = arg as OrientationState
                state.tickerHeight
            }
            17 -> {
                val state = arg as OrientationState
                state.copy(isFirstFlow = true)
            }
            18 -> {
                // The safe call skips navigation when navController is null; otherwise the screen
                // opens with an empty bundle and default options.
                val fragment = arg as MainFragment
                fragment.navController?.navigate(R.id.navigationAuthWebViewScreen, Bundle.EMPTY, null)
                Unit
            }
            // Kinds 19 and 21 do the same thing.
            19 -> {
                val fragment = arg as MainFragment
                fragment.navigateToHome(removeAllAboveCurrent = true)
                Unit
            }
            // Zero for exit and pop-enter means those transitions run without animation.
            20 -> {
                val fragment = arg as MainFragment
                val builder = NavOptions.Builder()
                builder.setEnterAnim(R.anim.slide_in_top)
                builder.setExitAnim(0)
                builder.setPopEnterAnim(0)
                builder.setPopExitAnim(R.anim.slide_out_top)
                fragment.findNavController().navigate(R.id.navigationUnifiedPlayer, null, builder.build())
                Unit
            }
            21 -> {
                val fragment = arg as MainFragment
                fragment.navigateToHome(removeAllAboveCurrent = true)
                Unit
            }
            // Mutates the builder in place; only enter and exit are cleared, and the pop
            // animations stay as they were.
            22 -> {
                val animBuilder = arg as AnimBuilder
                animBuilder.enter = 0
                animBuilder.exit = 0
                Unit
            }
            23 -> {
                val item = arg as ou.a0_2
                item.c
            }
            24 -> {
                val scope = arg as SemanticsPropertyReceiver
                wn.c0_2.a(scope)
                Unit
            }
            25 -> {
                val scope = arg as SemanticsPropertyReceiver
                wn.b0_2.d(scope)
                Unit
            }
            26 -> {
                Unit
            }
            27 -> {
                Unit
            }
            // Never reads arg, so null is accepted here.
            28 -> {
                DefaultOnboardingState
            }
            else -> Unit
        }
    }
}
