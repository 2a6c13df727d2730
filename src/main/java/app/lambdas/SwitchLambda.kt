/*
 * Routes one Any?-to-Any? function object to one of many behaviours chosen by the integer
 * selector. The behaviours include checking and discarding events, building web-view page events
 * from the current URL, clearing caption cues on video state, running queries against the
 * tpd_usage table, installing an HTTP client pipeline hook, narrowing coroutine context elements,
 * encoding query pairs, and restoring pager and top-bar state from saved lists. Each branch casts
 * its argument to the type it expects, so a caller must pair each selector with the matching
 * argument type or get a ClassCastException.
 */
package app.lambdas

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.sqlite.SQLiteConnection
import app.billing3.BillingEntry
import app.coroutines.ScopedContextElement
import app.coroutines.TrackedContextElement
import app.dbutil.CursorUtil
import app.helpers2.AppUtils
import app.http.pipeline.PipelineConfig
import app.http.pipeline.RouteHandlerInstaller
import app.http.pipeline.SessionRelay
import app.identity.IdentityEvent
import app.json2.MapJson
import app.layout.LayoutEvent
import app.lifecycle3.ListInvoker
import app.salesforce.webview.PageClosed
import app.salesforce.webview.PageFinished
import app.salesforce.webview.PageShown
import app.salesforce.webview.PageStarted
import app.salesforce.webview.SalesforceWebViewViewModel
import app.salesforce.webview.WebViewState
import semantics.SemanticsHelper
import app.ui.bars.BarValue
import app.ui.bars.TopBarDefaults
import app.ui.bars.TopBarKeys
import app.ui.bars.TopBarState
import app.ui.scroll.DynamicPagerState
import app.uinode.ValueProviderScope
import app.video2.VideoPlayerState
import io.ktor.client.plugins.api.ClientPluginBuilder
import java.util.Date
import kotlin.coroutines.CoroutineContext
import soltavan.SoltaVanUsageEntity

/** One function object shared by several call sites; [selector] picks the behaviour. */
class SwitchLambda(val selector: Int) : (Any?) -> Any? {
    /**
     * The selector is fixed at construction, so an instance takes the same branch on every call.
     */
    override fun invoke(it: Any?): Any? = when (selector) {
        // Selectors 0, 1 and 3 only check that the argument is an IdentityEvent and return Unit.
        0 -> {
            it as IdentityEvent
            Unit
        }
        1 -> {
            it as IdentityEvent
            Unit
        }
        2 -> {
            SemanticsHelper.applyIntProperty(it as SemanticsPropertyReceiver, 0)
            Unit
        }
        3 -> {
            it as IdentityEvent
            Unit
        }
        4 -> {
            it as SemanticsPropertyReceiver
            Unit
        }
        5 -> {
            // Selectors 5, 6 and 7 wrap the state's current URL in a PageStarted, PageFinished or
            // PageShown event respectively.
            val state = it as WebViewState
            SalesforceWebViewViewModel.blockedPaths
            PageStarted(state.url())
        }
        6 -> {
            val state = it as WebViewState
            SalesforceWebViewViewModel.blockedPaths
            PageFinished(state.url())
        }
        7 -> {
            val state = it as WebViewState
            SalesforceWebViewViewModel.blockedPaths
            PageShown(state.url())
        }
        // Selectors 8 and 10 build the same PageShown event as 7, and 9 builds PageClosed.
        8 -> PageShown((it as WebViewState).url())
        9 -> PageClosed((it as WebViewState).url())
        10 -> PageShown((it as WebViewState).url())
        // The data-class copy empties the caption cues and keeps every other field.
        11 -> (it as VideoPlayerState).copy(captionCues = emptyList())
        // This also unmutes: a muted state with three cues comes back unmuted with none.
        12 -> (it as VideoPlayerState).copy(isMuted = false, captionCues = emptyList())
        13 -> {
            // Any BillingEntry gives false.
            it as BillingEntry
            false
        }
        14 -> {
            // Selectors 14 and 15 behave identically.
            SemanticsHelper.applyFlag(it as SemanticsPropertyReceiver)
            Unit
        }
        15 -> {
            SemanticsHelper.applyFlag(it as SemanticsPropertyReceiver)
            Unit
        }
        16 -> {
            // Deletes every row of tpd_usage in one step; close() sits in finally so the statement
            // is released even if step() throws, and the branch returns null.
            val stmt = (it as SQLiteConnection).prepare("\n        DELETE FROM tpd_usage\n    ")
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
            null
        }
        17 -> {
            // Reads all rows, oldest time first, into a list; an empty table gives an empty list.
            val stmt = (it as SQLiteConnection).prepare("\n        SELECT * from tpd_usage \n        ORDER BY time ASC\n        ")
            try {
                // Column positions are looked up by name once, before the loop, so the column
                // order of SELECT * does not matter.
                val _cursorIndexOfId = CursorUtil.columnIndexOf(stmt, "id")
                val _cursorIndexOfTime = CursorUtil.columnIndexOf(stmt, "time")
                val _cursorIndexOfUserId = CursorUtil.columnIndexOf(stmt, "userId")
                val _cursorIndexOfTpdSegments = CursorUtil.columnIndexOf(stmt, "tpdSegments")
                ArrayList<SoltaVanUsageEntity>().apply {
                    while (stmt.step()) {
                        val _tmpId: Long
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                        // time, userId and tpdSegments may be NULL, so each is checked with isNull
                        // and mapped to Kotlin null before any getter is called.
                        val _tmpTime: Long?
                        if (stmt.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null
                        } else {
                            _tmpTime = stmt.getLong(_cursorIndexOfTime)
                        }
                        // AppUtils.longToDate receives null whenever the time column was NULL.
                        val _tmp: Date? =
                            AppUtils.longToDate(_tmpTime)
                        val _tmpUserId: String?
                        if (stmt.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = stmt.getText(_cursorIndexOfUserId)
                        }
                        val _tmpTpdSegments: String?
                        if (stmt.isNull(_cursorIndexOfTpdSegments)) {
                            _tmpTpdSegments = null
                        } else {
                            _tmpTpdSegments = stmt.getText(_cursorIndexOfTpdSegments)
                        }
                        this.add(
                            SoltaVanUsageEntity(
                                id = _tmpId,
                                time = _tmp,
                                userId = _tmpUserId,
                                tpdSegments = MapJson.deserialize(_tmpTpdSegments)
                            )
                        )
                    }
                }
            } finally {
                stmt.close()
            }
        }

        18 -> {
            // COUNT(*) always returns one row, so the else branch giving 0 only covers a step that
            // finds no row.
            val stmt = (it as SQLiteConnection).prepare("\n        SELECT COUNT(*) from tpd_usage \n        ")
            try {
                if (stmt.step()) {
                    val _tmpCount: Int
                    _tmpCount = stmt.getLong(0).toInt()
                    _tmpCount
                } else {
                    0
                }
            } finally {
                stmt.close()
            }
        }
        19 -> {
            // Takes the handler and session from the plugin config and registers a SessionRelay on
            // the RouteHandlerInstaller hook; the config must be a PipelineConfig and the handler
            // a Function2, or the casts throw.
            val builder = it as ClientPluginBuilder<*>
            val config = builder.pluginConfig as PipelineConfig
            val handler = config.handler
            val session = config.session
            builder.on(RouteHandlerInstaller, SessionRelay(session, builder, handler as Function2<Any?, Any?, Any?>, null))
            Unit
        }
        // Returns the element only if it is a TrackedContextElement, otherwise null; a null
        // argument also gives null.
        20 -> (it as CoroutineContext.Element?) as? TrackedContextElement
        // Same narrowing as selector 20, but for ScopedContextElement.
        21 -> (it as CoroutineContext.Element?) as? ScopedContextElement
        // Only the value is URI-encoded, not the key, so ("q", "a b") becomes "q=a%20b".
        22 -> (it as Pair<String, String>).let { (key, value) ->
            "$key=${Uri.encode(value)}"
        }

        23 -> {
            // Restores a pager state saved as [page, offset, ...]
            val list = it as List<*>
            DynamicPagerState.StateSaver
            // list[0] must be an Int and list[1] a Float, or the casts throw; a list with fewer
            // than two entries throws IndexOutOfBoundsException.
            DynamicPagerState(list[0] as Int, list[1] as Float, ListInvoker(list, 3))
        }
        24 -> {
            // Selectors 24, 25 and 26 also accept null and return Unit.
            it as LayoutEvent?
            Unit
        }
        25 -> {
            it as SemanticsPropertyReceiver?
            Unit
        }
        26 -> {
            it as SemanticsPropertyReceiver?
            Unit
        }
        27 -> {
            val scope = it as ValueProviderScope
            val key = TopBarKeys.widthKey
            // The packed size keeps the width in its upper 32 bits
            scope.provide(key, (scope.coordinates().packedSize() shr 32).toInt().toFloat())
            // The offset is set back to 0 each time the width is provided.
            scope.provide(TopBarKeys.offsetKey, 0.0f)
            Unit
        }
        28 -> {
            val values = it as List<*>
            // Entries may be any Number, so an Int 56 and a Double 4.0 both become floats; the
            // list needs at least three entries.
            val first = (values[0] as Number).toFloat()
            val second = (values[1] as Number).toFloat()
            val third = (values[2] as Number).toFloat()
            TopBarDefaults.topBarHeight
            TopBarState(first, second, third)
        }
        else -> {
            // Every selector not listed above, including negative ones, checks that the argument
            // is a BarValue or null and returns true.
            it as BarValue?
            true
        }
    }
}
