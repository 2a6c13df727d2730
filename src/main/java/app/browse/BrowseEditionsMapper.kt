/*
 * Packs many unrelated one-argument functions into one class, picking the body by the kind fixed
 * at construction. Callers pass an untyped value, and each branch casts it to the type it expects
 * and returns either a derived value or Unit. Kind 12 builds a fresh kind-13 instance to configure
 * popUpTo, the only branch that depends on another.
 */
package app.browse

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.content.ContentItem
import app.editions.Edition
import app.items.ItemsState
import app.query.QueryStates
import app.screen.ContentState
import app.screen.LoadingState
import app.core.coroutines.OfflineErrorState
import app.screen.ScreenState
import app.core.coroutines.SystemErrorState
import app.videohome.tabs.VideoHomeTabState
import app.videohome.tabs.VideoHomeTabViewModel
import com.priraro.liskov.core.model.Tag
import com.welredor.android.state.api.model.StateResponse
import callbacks.ClientPluginBuilder
import java.util.concurrent.TimeUnit

/**
 * Single-argument function whose body is chosen by [kind].
 */
class BrowseEditionsMapper(private val kind: Int) : (Any?) -> Any? {

    /**
     * Every cast is unchecked against the kind, so a value of the wrong type throws
     * ClassCastException; any kind outside 0 to 28 falls through to the ContentState branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast only enforces that the value is an Int; its result is discarded.
                value as Int
                Unit
            }
            1 -> (value as ItemsState).copy(items = emptyList())
            2 -> (value as Tag).name
            // Returns the pair's second element, which must be a QueryStates.
            3 -> (value as Pair<*, *>).second as QueryStates
            4 -> mx.f_2(value as StateResponse)
            // Reads a count of seconds from the value and converts it to milliseconds, so 45
            // becomes 45000.
            5 -> TimeUnit.SECONDS.toMillis(((value as bf1.x_2<*, *, *>).c as Number).toLong())
            6 -> kotlin.text.k_2.a(value as String)
            7 -> kotlin.text.k_2.a(value as String)
            8 -> {
                // Reads two values from the plugin config and passes them, with the builder, to
                // two hook registrations.
                val builder = value as ClientPluginBuilder<*>
                val config = builder.pluginConfig as nd1.b_2
                val list = config.b
                val set = config.a
                builder.on(md1.i_2.d, dr0.q1(null, list, set, builder))
                builder.on(md1.i_2.e, nd1.d_2(null, list, set, builder))
                Unit
            }
            9 -> (value as nd1.a_2).a.toString()
            // Formats a query-string pair with only the value percent-encoded, so (q, "a b") gives
            // q=a%20b, while the key is used as it is.
            10 -> {
                val pair = value as Pair<*, *>
                "${pair.component1() as String}=${Uri.encode(pair.component2() as String)}"
            }
            // Yields the item's text unless it is null, empty or whitespace-only, so "  " maps to
            // null.
            11 -> {
                val text = (value as ContentItem).text
                if (text != null && !text.isBlank()) text else null
            }
            12 -> {
                val builder = value as NavOptionsBuilder
                // Reuses an existing top entry and restores saved state when navigating back to a
                // destination.
                builder.launchSingleTop = true
                builder.restoreState = true
                // The pop-up options are set by a kind-13 mapper applied to the PopUpToBuilder
                // receiver.
                builder.popUpTo(com.priraro.lamarr.R.id.navigationHome) { BrowseEditionsMapper(13)(this) }
                Unit
            }
            13 -> {
                val builder = value as PopUpToBuilder
                // The home destination itself stays on the back stack, while popped entries keep
                // their saved state for a later restore.
                builder.inclusive = false
                builder.saveState = true
                Unit
            }
            14 -> {
                wn.c0_2.a(value as SemanticsPropertyReceiver)
                Unit
            }
            15 -> {
                value as String
                Unit
            }
            16 -> {
                val receiver = value as SemanticsPropertyReceiver
                wn.c0_2.a(receiver)
                wn.b0_2.q(receiver, 0)
                Unit
            }
            17 -> {
                wn.c0_2.a(value as SemanticsPropertyReceiver)
                Unit
            }
            18 -> (value as Edition).id
            // Every edition gets the same tag string; the cast only enforces the argument type.
            19 -> {
                value as Edition
                "edition-card"
            }
            20 -> {
                wn.b0_2.q(value as SemanticsPropertyReceiver, 0)
                Unit
            }
            21 -> {
                wn.c0_2.a(value as SemanticsPropertyReceiver)
                Unit
            }
            22 -> {
                wn.b0_2.d(value as SemanticsPropertyReceiver)
                Unit
            }
            23 -> {
                // The view model is ignored, and the VideoHomeTabState object itself is returned.
                value as VideoHomeTabViewModel
                VideoHomeTabState
            }
            // Kinds 24 to 28 rewrap the screen's data in a new state type, with 26 and 27 both
            // giving ContentState.
            24 -> LoadingState((value as ScreenState).data)
            25 -> OfflineErrorState((value as ScreenState).data)
            26 -> ContentState((value as ScreenState).data)
            27 -> ContentState((value as ScreenState).data)
            28 -> SystemErrorState((value as ScreenState).data)
            else -> ContentState((value as ScreenState).data)
        }
    }
}
