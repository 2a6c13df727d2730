/*
 * Implements many unrelated one-argument callbacks as a single Function1, where the capacity value
 * given at construction picks the branch that every call to invoke runs. Each branch casts state
 * and arg to the types it expects, then either performs a side effect and returns Unit or returns
 * a computed value. A state or arg of the wrong type makes the cast throw ClassCastException, even
 * when the branch never uses arg. State can persist between calls: the border branch keeps its
 * bitmap, canvas, draw scope and path in border.c, the scroll branch carries a fractional
 * remainder in j3.f, and the counter branch decrements a shared AtomicInteger.
 */
package app.callbacks

import androidx.compose.foundation.j3
import androidx.compose.foundation.layout.o3_2
import androidx.compose.foundation.x_2
import androidx.compose.foundation.y
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.platform.InspectorInfo
import articles.ArticleItem
import articles.ArticleListState
import app.ui.node.Closeable2
import com.priraro.lamarr.R
import com.priraro.liskov.MainApplication
import com.priraro.liskov.core.model.foryou.ForYouFeedType
import com.priraro.liskov.feature.paywall.debug.PaywallDebugFragment
import com.google.android.gms.internal.measurement.k4_2
import com.sourcepoint.cmplibrary.mobile_core.SPConsentWebView
import com.sourcepoint.cmplibrary.mobile_core.`SPConsentWebView$1`
import consumers.PairCallback
import database.InterestsDaoImpl
import app.dispatch5.LegacySheetState
import app.dispatch5.Spacing
import drawing.BitmapDrawLambda
import drawing.OutlineDrawLambda
import events.EventHandler
import app.handlers2.ContentSourceFormatter
import ads.nativead.compose.ResetHandler
import app.debug.iaps.AuthDebugIapsUiState
import app.debug.iaps.PurchaseItemsLambda
import interests.EventEntity
import interests.InterestEntity
import interests.InterestWithEvent
import items.DisposableItem
import items.ItemCallback
import app.feed.compose.IndexedListLookup
import app.paywall.debug.PaywallDebugUiState
import app.paywall.debug.PaywallDebugViewModel
import app.paywall.debug.PaywallEvent
import app.paywall.debug.PaywallNavEvent
import app.paywall.debug.PaywallNoOp
import app.paywall.debug.PaywallTermsEvent
import app.paywall.debug.PaywallUpgradeEvent
import app.continuelistening.EmptyState
import app.continuelistening.FeedIntent
import app.continuelistening.Loaded
import app.continuelistening.PodcastsFeedUiState
import app.continuelistening.PodcastsFeedViewModel
import results.MaybeThrowable
import status.ArticleStatus
import status.NoPlatform
import vm.i_2
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlin.math.min

/**
 * Bodies of several small lambdas, chosen by [capacity] and run against [state].
 */
class LambdaDispatcher(
    val state: Any?,
    val capacity: Int,
) : Function1<Any?, Any?> {

    /**
     * Fixes capacity at 13, so every call runs the branch that calls c(null) on the bj1.d_2 passed
     * here; owner is accepted but never stored or used.
     */
    constructor(mutex: bj1.d_2, owner: bj1.c_2) : this(mutex, 13)

    @Suppress("CyclomaticComplexMethod")
    override fun invoke(arg: Any?): Any? {
        // The branch is chosen only by capacity, which never changes after construction. Any value
        // outside 0 to 28, negative ones included, falls through to the final else.
        return when (capacity) {
            0 -> {
                // arg must be a Pair, but only the cast uses it; the call to the stored lambda
                // ignores it and the branch returns Unit.
                val lambda = state as AudioClickLambda
                arg as Pair<*, *>
                lambda.invoke()
                Unit
            }
            1 -> {
                // Builds the cached border drawing for the node's outline.
                val border = state as y
                val cacheScope = arg as i_2
                // Both checks must pass before any drawing is built. Otherwise the else at the end
                // adds ContentDrawLambda(12) instead.
                if (cacheScope.toPx(border.d) >= 0.0F && xm.i_2.d(cacheScope.a.c()) > 0.0F) {
                    // Worked example: if toPx gives 3.2, ceil makes it 4; with minDimension 5 the
                    // limit is ceil(2.5) = 3, so strokeWidth is 3 and halfStroke is 1.5. When
                    // oo.h_2.a matches border.d against 0, the width starts at 1 px instead.
                    val strokeWidthPx = if (oo.h_2.a(border.d, 0.0F)) 1.0F else ceil(cacheScope.toPx(border.d))
                    val minDimension = xm.i_2.d(cacheScope.a.c())
                    val strokeWidth = min(strokeWidthPx, ceil(minDimension / 2))
                    val halfStroke = strokeWidth / 2
                    // Puts the bits of halfStroke in both the upper and lower 32 bits of one Long.
                    // The r0_2 case uses this value as the corner of the stroked rectangle, inset
                    // by half a stroke on each axis.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The upper 32 bits of cacheScope.a.c() are read as a Float and the lower 32
                    // as another, and the full stroke width is taken off each. A 100 by 40 area
                    // with strokeWidth 3 gives borderSize 97 by 37, packed like topLeft.
                    val width = Float.fromBits((cacheScope.a.c() shr 32).toInt()) - strokeWidth
                    val height = Float.fromBits((cacheScope.a.c() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (width.toRawBits().toLong() shl 32) or
                        (height.toRawBits().toLong() and 0xffffffffL)
                    // With strokeWidth 3 and a minDimension of 5, doubleStroke is 6, which exceeds
                    // 5, so fillArea becomes true.
                    val doubleStroke = strokeWidth * 2
                    // A stroke this wide covers the whole shape, so the shape is filled instead.
                    val fillArea = doubleStroke > xm.i_2.d(cacheScope.a.c())
                    // Only the ym.q0_2, ym.s0_2 and ym.r0_2 cases add a draw callback. Because
                    // this when is a statement, any other outline type adds nothing.
                    when (val outline = border.f.a(cacheScope.a.c(), cacheScope.a.getLayoutDirection(), cacheScope)) {
                        is ym.q0_2 -> {
                            val brush = border.e
                            val path = outline.a
                            if (fillArea) {
                                cacheScope.a(OutlineDrawLambda(5, outline, brush))
                            } else {
                                // A ym.h1 brush selects bitmap config 1 and a color filter built
                                // from brush.b. Any other brush selects config 0 and no filter.
                                val bitmapConfig: Int
                                val colorFilter: ym.w?
                                if (brush is ym.h1) {
                                    colorFilter = ym.v_2.a(ym.u.b(1.0F, brush.b))
                                    bitmapConfig = 1
                                } else {
                                    colorFilter = null
                                    bitmapConfig = 0
                                }
                                val pathBounds = (path as ym.g).e()
                                val top = pathBounds.b
                                val left = pathBounds.a
                                // border.c is created once and kept on border, so later calls
                                // reuse the bitmap, canvas, draw scope and path stored in it.
                                if (border.c == null) {
                                    border.c = androidx.compose.foundation.u()
                                }
                                val pathCache = border.c!!
                                var borderPath = pathCache.d
                                if (borderPath == null) {
                                    borderPath = ym.j_2.a()
                                    pathCache.d = borderPath
                                }
                                // The same path object stays in pathCache.d across calls, so it
                                // goes through i() before this call adds the bounds and combines
                                // them with the outline path.
                                borderPath.i()
                                ym.v0.c(borderPath, pathBounds)
                                borderPath.h(borderPath, path, 0)
                                val bitmapRef = kotlin.jvm.internal.w0(0)
                                // Both dimensions are rounded up to whole pixels. For bounds with
                                // left 10, right 30.4, top 5 and bottom 20.2, the width is 21 and
                                // the height is 16, so bitmapSize holds 21 in its upper 32 bits
                                // and 16 in its lower 32 bits.
                                val bitmapWidth = ceil(pathBounds.c - left).toInt()
                                val bitmapSize = (ceil(pathBounds.d - top).toInt().toLong() and 0xffffffffL) or
                                    (bitmapWidth.toLong() shl 32)
                                val cache = border.c!!
                                var imageBitmap = cache.a
                                var canvas = cache.b
                                val currentConfig = if (imageBitmap != null) ym.l0(imageBitmap.a()) else null
                                // A cached bitmap whose config field is 0 counts as matching
                                // whatever bitmapConfig is. Otherwise the cached config must equal
                                // bitmapConfig, and no cached bitmap means no match.
                                val configMatches = if (currentConfig == null || currentConfig.a != 0) {
                                    val config = if (imageBitmap != null) ym.l0(imageBitmap.a()) else null
                                    config != null && bitmapConfig == config.a
                                } else {
                                    true
                                }
                                // Reuse the cached bitmap only while it is large enough and of a matching config.
                                if (imageBitmap == null || canvas == null ||
                                    Float.fromBits((cacheScope.a.c() shr 32).toInt()) > imageBitmap.a.width ||
                                    Float.fromBits((cacheScope.a.c() and 0xffffffffL).toInt()) > imageBitmap.a.height ||
                                    !configMatches
                                ) {
                                    // A new bitmap and canvas replace the cached ones when either
                                    // is missing, when the area is wider or taller than the
                                    // bitmap, or when the config differs. Both are stored back in
                                    // cache so the next call can reuse them.
                                    imageBitmap = ed.d_2.h(
                                        (bitmapSize shr 32).toInt(),
                                        (bitmapSize and 0xffffffffL).toInt(),
                                        bitmapConfig,
                                    )
                                    cache.a = imageBitmap
                                    canvas = ed.a_2.b(imageBitmap)
                                    cache.b = canvas
                                }
                                // The draw scope is created lazily and kept in cache.c, like the
                                // bitmap.
                                var drawScope = cache.c
                                if (drawScope == null) {
                                    drawScope = an.b_2()
                                    cache.c = drawScope
                                }
                                val drawContext = drawScope.b
                                val drawParams = drawScope.a
                                val drawSize = oo.v_2.toSize(bitmapSize)
                                val layoutDirection = cacheScope.a.getLayoutDirection()
                                // The scope's four draw parameters are saved here and restored
                                // after drawing, so the shared scope leaves this branch in the
                                // state it had before.
                                val previousDensity = drawParams.a
                                val scope: an.e_2 = drawScope
                                val previousLayoutDirection = drawParams.b
                                val previousCanvas = drawParams.c
                                val previousSize = drawParams.d
                                drawParams.a = cacheScope
                                drawParams.b = layoutDirection
                                drawParams.c = canvas
                                drawParams.d = drawSize
                                // This p() is paired with the k() after the try blocks, so the two
                                // calls bracket all the drawing on the bitmap canvas.
                                canvas.p()
                                // The first call spans the whole drawSize from offset 0 before any
                                // path is drawn onto the reused bitmap.
                                an.e_2.E0(scope, ym.u.b, 0L, drawSize, 0.0F, null, null, 58)
                                // The translation moves the path bounds' top-left corner to the
                                // bitmap origin. The finally block applies the opposite
                                // translation even if drawing throws.
                                val translateLeft = -left
                                val translateTop = -top
                                (drawContext.b as f4.a_2).z(translateLeft, translateTop)
                                try {
                                    // The outline path is stroked with width doubleStroke, twice
                                    // the clamped strokeWidth.
                                    an.e_2.l(
                                        scope, outline.a, brush, 0.0F,
                                        an.i_2(doubleStroke, 0.0F, 0, 0, null, 30), null, 0, 52,
                                    )
                                    // Each scale factor is one pixel over the scope size on that
                                    // axis. A width of 20 gives 21/20 = 1.05, applied around the
                                    // scope center.
                                    val scaleX = (Float.fromBits((scope.c() shr 32).toInt()) + 1) /
                                        Float.fromBits((scope.c() shr 32).toInt())
                                    val scaleY = (Float.fromBits((scope.c() and 0xffffffffL).toInt()) + 1) /
                                        Float.fromBits((scope.c() and 0xffffffffL).toInt())
                                    val center = scope.w0()
                                    val savedSize = drawContext.q()
                                    drawContext.m().p()
                                    // The finally block pairs k() with the earlier p() and puts
                                    // back the saved size, so the scale affects only the
                                    // borderPath draw.
                                    try {
                                        (drawContext.b as f4.a_2).y(scaleX, scaleY, center)
                                        an.e_2.l(scope, borderPath, brush, 0.0F, null, null, 0, 28)
                                    } finally {
                                        drawContext.m().k()
                                        drawContext.C(savedSize)
                                    }
                                } finally {
                                    (drawContext.b as f4.a_2).z(-translateLeft, -translateTop)
                                }
                                canvas.k()
                                drawParams.a = previousDensity
                                drawParams.b = previousLayoutDirection
                                drawParams.c = previousCanvas
                                drawParams.d = previousSize
                                // prepareToDraw is the Android Bitmap call that builds drawing
                                // caches before the bitmap is used. bitmapRef then passes the
                                // finished bitmap to BitmapDrawLambda.
                                imageBitmap.a.prepareToDraw()
                                bitmapRef.a = imageBitmap
                                cacheScope.a(BitmapDrawLambda(pathBounds, bitmapRef, bitmapSize, colorFilter, 1))
                            }
                        }
                        is ym.s0_2 -> {
                            val brush = border.e
                            val roundRect = outline.a
                            // When c.a_2.I accepts the shape, a single x_2 callback draws it from
                            // the corner radius e, the inset topLeft, borderSize and the stroke.
                            // No path is built in that case.
                            if (c.a_2.I(roundRect)) {
                                val cornerRadius = roundRect.e
                                val stroke = an.i_2(strokeWidth, 0.0F, 0, 0, null, 30)
                                cacheScope.a(
                                    x_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke),
                                )
                            } else {
                                if (border.c == null) {
                                    border.c = androidx.compose.foundation.u()
                                }
                                val pathCache = border.c!!
                                var borderPath = pathCache.d
                                if (borderPath == null) {
                                    borderPath = ym.j_2.a()
                                    pathCache.d = borderPath
                                }
                                borderPath.i()
                                // The outer shape is added to the reused path. For a stroked
                                // border, the inner shape added next is combined with it using
                                // mode 0.
                                ym.v0.b(borderPath, roundRect)
                                if (!fillArea) {
                                    val innerPath = ym.j_2.a()
                                    // The inner shape starts at strokeWidth on both axes and ends
                                    // at b() and a() minus strokeWidth. With b() 100, a() 40 and
                                    // stroke 3, it spans from 3,3 to 97,37, and each corner radius
                                    // goes through w.b with strokeWidth.
                                    val innerRight = roundRect.b() - strokeWidth
                                    val innerBottom = roundRect.a() - strokeWidth
                                    val topLeftRadius = androidx.compose.foundation.w.b(strokeWidth, roundRect.e)
                                    val topRightRadius = androidx.compose.foundation.w.b(strokeWidth, roundRect.f)
                                    val bottomLeftRadius = androidx.compose.foundation.w.b(strokeWidth, roundRect.h)
                                    val bottomRightRadius = androidx.compose.foundation.w.b(strokeWidth, roundRect.g)
                                    ym.v0.b(
                                        innerPath,
                                        xm.h_2(
                                            strokeWidth, strokeWidth, innerRight, innerBottom,
                                            topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius,
                                        ),
                                    )
                                    borderPath.h(borderPath, innerPath, 0)
                                }
                                // Both the filled and the stroked results go out through the same
                                // OutlineDrawLambda mode 4 with the shared borderPath.
                                cacheScope.a(OutlineDrawLambda(4, borderPath, brush))
                            }
                        }
                        is ym.r0_2 -> {
                            val brush = border.e
                            // When fillArea is true, the rectangle covers the full area from
                            // offset 0 with style an.h_2.a. Otherwise it is inset to topLeft and
                            // sized to borderSize; for a 100 by 40 area with stroke 3, that is
                            // 1.5,1.5 with size 97 by 37.
                            val rectTopLeft = if (fillArea) 0L else topLeft
                            val rectSize = if (fillArea) cacheScope.a.c() else borderSize
                            val style: an.f_2 = if (fillArea) an.h_2.a else an.i_2(strokeWidth, 0.0F, 0, 0, null, 30)
                            cacheScope.a(androidx.compose.foundation.v_2(brush, rectTopLeft, rectSize, style, 0))
                        }
                    }
                } else {
                    // This branch is taken when toPx(border.d) is negative or the dimension from
                    // xm.i_2.d is not positive.
                    cacheScope.a(ContentDrawLambda(12))
                }
            }
            2 -> {
                val closeable = state as Closeable2
                arg as an.e_2
                // arg is cast to an.e_2 only as a type check; the stored closeable runs regardless
                // and the branch returns Unit.
                closeable.invoke()
                Unit
            }
            3 -> {
                val scrollState = state as j3
                val delta = arg as Float
                val value = scrollState.a
                // The fractional remainder in scrollState.f from earlier calls is added to the
                // integer value and the new delta before the result is bounded between 0 and
                // e.intValue.
                val absolute = value.intValue + delta + scrollState.f
                val newValue = tf1.t.d(absolute, 0.0F, scrollState.e.intValue.toFloat())
                val inRange = absolute == newValue
                val consumed = newValue - value.intValue
                // Only the rounded part goes into the integer value, and the rest stays in f for
                // the next call. Example: value 10, f 0.3 and delta 2.4 give 12.7; if tf1.t.d
                // returns it unchanged, consumed is 2.7, the value becomes 13, f becomes -0.3, and
                // the call returns 2.4.
                val rounded = Math.round(consumed)
                value.intValue = value.intValue + rounded
                scrollState.f = consumed - rounded
                // When tf1.t.d changes absolute, the branch returns consumed, the part of the
                // delta actually applied, instead of the full delta.
                if (!inRange) consumed else delta
            }
            4 -> {
                val vector = state as MutableVector<*>
                arg as ItemCallback
                // Every element must be a DisposableItem, or the cast inside the loop throws
                // partway through. Elements before the failing one stay disposed.
                vector.forEach { (it as DisposableItem).dispose() }
                Unit
            }
            5 -> {
                val paddingValues = state as o3_2
                val info = arg as InspectorInfo
                // Fills the inspector record with the name padding and the padding values under
                // the key paddingValues.
                info.name = "padding"
                info.properties["paddingValues"] = paddingValues
                Unit
            }
            6 -> SlotTable.b(state as SlotTable, arg as MovableContentStateReference)
            7 -> SnapshotStateObserver.c(state as SnapshotStateObserver, arg)
            8 -> {
                val handler: EventHandler = state as PodcastsFeedViewModel
                val scope = arg as mr.j_2
                // FeedIntent is sent to the view model before the ResetHandler is built and
                // returned with scope, handler and mode 2.
                handler.onEvent(FeedIntent)
                ResetHandler(scope, handler, 2)
            }
            9 -> {
                val uiState = state as AuthDebugIapsUiState
                val scope = arg as hl.m0_2
                val items = uiState.items
                val count = items.size
                // The same items list feeds both the content-type lookup and the composable item
                // lambda, so their indices line up with count.
                val contentType = IndexedListLookup(items, 1)
                val itemContent = ComposableLambdaKt.composableLambdaInstance(
                    2039820996,
                    true,
                    PurchaseItemsLambda(items),
                )
                (scope as hl.x_2).t(count, null, contentType, itemContent)
                Unit
            }
            10 -> {
                val navController = state as ou.q_2
                val createAccount = arg as Boolean
                // The Boolean is passed to the auth web view destination under the key
                // create_account.
                navController.e(
                    R.id.navigationAuthWebViewScreen,
                    k4_2.g("create_account" to createAccount),
                    null,
                )
                Unit
            }
            11 -> {
                val request = state as sd1.c_2
                val headers: ee1.q_2 = arg as xd1.p
                // The request goes through p4.a_2.c with xd1.d_2.a before the fixed
                // x-consumer-service header is added to headers.
                p4.a_2.c(request, xd1.d_2.a)
                headers.i("x-consumer-service", "liskov")
                Unit
            }
            12 -> {
                val listState = state as ArticleListState
                val article = arg as ArticleItem
                // The result joins the list's section id and the article id with an underscore
                // between them.
                ContentSourceFormatter.format(listState.section.id, "_", article.article.id.value)
            }
            13 -> {
                val mutex = state as bj1.d_2
                arg as Throwable
                // The throwable is only cast and then ignored; the branch always calls c(null) on
                // the stored bj1.d_2.
                mutex.c(null)
                Unit
            }
            14 -> {
                val counter = state as AtomicInteger
                val maybeThrowable = arg as MaybeThrowable
                // The decrement always runs because it is the left operand of &&, while isAbsent
                // is checked only once the count reaches 0. Starting from 2, the first call
                // returns false and the second returns true only if no throwable is present.
                counter.decrementAndGet() == 0 && maybeThrowable.isAbsent()
            }
            15 -> {
                val callback = state as PairCallback
                val pair = arg as Pair<*, *>
                val first = pair.first
                val second = pair.second
                // The pair's two values are passed in order to the two-argument callback.
                callback.invoke(first, second)
                Unit
            }
            16 -> {
                val feedType = state as ForYouFeedType
                val connection = arg as wv.a_2
                // Deletes every row whose feed_type equals the feed type's key, which is bound to
                // the first placeholder. The finally block closes the statement even if binding or
                // stepping throws.
                val statement = connection.v1("DELETE FROM for_you_collections WHERE feed_type = ?")
                try {
                    statement.V(1, feedType.key())
                    statement.r1()
                } finally {
                    statement.close()
                }
                Unit
            }
            17 -> {
                val selection = state as cl.j3
                val offset = arg as xm.d_2
                // selection.c receives k, the offset's a value and j, and its result is wrapped
                // back into a new xm.d_2.
                val position = selection.c(selection.k, offset.a, selection.j)
                xm.d_2(position)
            }
            18 -> {
                val node = state as cm.o_2
                val change = arg as ln.v_2
                // change.a() runs only when node.j accepts change.c; otherwise the change is left
                // untouched.
                if (node.j(change.c)) {
                    change.a()
                }
                Unit
            }
            19 -> {
                val emptyRef = state as kotlin.jvm.internal.s0_2
                // This branch only ever sets the shared flag to false, once a non-empty string is
                // reached through arg. An empty string leaves the flag as it was.
                if ((arg as cm.y).f.a.a.b.length > 0) {
                    emptyRef.a = false
                }
                Unit
            }
            20 -> `SPConsentWebView$1`.a(state as SPConsentWebView, arg as String)
            21 -> {
                val fragment: rq.a0_2 = state as PaywallDebugFragment
                when (val event = arg as PaywallEvent) {
                    is PaywallNavEvent -> {
                        // Each navigation event looks up the nav controller from the fragment and
                        // passes the event's fields as arguments keyed by the PARAM_ names.
                        val navController = ur.e_2.j(fragment)
                        val pricingOverride = event.entitlementPricingOverride
                        val manualEntitlement = event.manualEntitlement
                        val type = event.type
                        val freeArticlesConsumed = event.freeArticlesConsumed
                        val paymentTermOverride = event.currentActivePaymentTermOverride
                        navController.e(
                            R.id.action_paywall_debug_to_paywall,
                            k4_2.g(
                                "PARAM_TYPE" to type,
                                "PARAM_ENTITLEMENT_PRICING_OVERRIDE" to pricingOverride,
                                "PARAM_MANUAL_ENTITLEMENT" to manualEntitlement,
                                "PARAM_FREE_ARTICLES_CONSUMED" to freeArticlesConsumed,
                                "PARAM_CURRENT_ACTIVE_PAYMENT_TERM_OVERRIDE" to paymentTermOverride,
                            ),
                            null,
                        )
                    }
                    is PaywallUpgradeEvent -> {
                        val navController = ur.e_2.j(fragment)
                        val type = event.type
                        navController.e(
                            R.id.action_paywall_debug_to_paywall_upgrade,
                            k4_2.g("PARAM_TYPE" to type),
                            null,
                        )
                    }
                    // When no paywall is needed, no navigation happens; the branch shows the
                    // message Paywall not required.
                    PaywallNoOp -> i01.i_2.f(fragment.m0(), "Paywall not required", 0).g()
                }
            }
            22 -> {
                val handler: EventHandler = state as PaywallDebugViewModel
                // The cast makes the call throw unless arg is a PaywallTermsEvent, before the
                // event reaches the view model.
                handler.onEvent(arg as PaywallTermsEvent)
                Unit
            }
            23 -> {
                val status = state as ArticleStatus
                (arg as PaywallDebugUiState).copy(isPlatformAvailable = status != NoPlatform)
            }
            24 -> {
                val application = state as MainApplication
                val throwable = arg as Throwable
                // The throwable goes to the application's crash logger, and the branch returns
                // Unit.
                application.crashlyticsLogger.recordException(throwable)
                Unit
            }
            25 -> {
                val dao = state as InterestsDaoImpl
                val connection = arg as wv.a_2
                val statement = connection.v1("SELECT * FROM interests WHERE added_to_calendar = 1")
                try {
                    // Column positions are looked up by name once and reused for every row in both
                    // passes.
                    val eventIdIndex = ed.d_2.Q(statement, "event_id")
                    val isInterestedIndex = ed.d_2.Q(statement, "is_interested")
                    val addedToCalendarIndex = ed.d_2.Q(statement, "added_to_calendar")
                    // Collect the event ids first so the related events are loaded in one go.
                    val events = uk.e_2<String, EventEntity?>(0)
                    while (statement.r1()) {
                        events.put(statement.V0(eventIdIndex), null)
                    }
                    // After reset, the second loop reads the same rows again; their event ids now
                    // map to whatever fetchEvents stored.
                    statement.reset()
                    dao.fetchEvents(connection, events)
                    val list = ArrayList<InterestWithEvent>()
                    while (statement.r1()) {
                        val eventId = statement.V0(eventIdIndex)
                        // Integer columns become booleans, where any nonzero value is true.
                        val isInterested = statement.getLong(isInterestedIndex).toInt() != 0
                        val addedToCalendar = statement.getLong(addedToCalendarIndex).toInt() != 0
                        val interest = InterestEntity(eventId, isInterested, addedToCalendar)
                        // Rows whose event fetchEvents did not fill keep a null event in their
                        // InterestWithEvent.
                        val event = events[statement.V0(eventIdIndex)]
                        list.add(InterestWithEvent(interest, event))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val density = state as oo.d_2
                arg as Float
                // Returns Spacing.large in pixels for the given density; the Float argument is
                // only cast.
                density.toPx(Spacing.large)
            }
            27 -> {
                val sheetState = state as LegacySheetState
                arg as oo.d_2
                // The packed Long has 0 in its upper 32 bits and the value from pf1.c_2.b in its
                // lower 32 bits. A result of 120 gives 0x78 with the upper half zero.
                val offset = (0L shl 32) or
                    (pf1.c_2.b(sheetState.draggableState.requireOffset()).toLong() and 0xffffffffL)
                oo.p(offset)
            }
            28 -> {
                val episodes = state as ji1.b_2
                val uiState = arg as PodcastsFeedUiState
                // An empty episode list selects EmptyState.EMPTY and any other list selects
                // Loaded. Either way, loading is cleared.
                uiState.copy(
                    content = if (episodes.isEmpty()) EmptyState.EMPTY else Loaded(episodes),
                    isLoading = false,
                )
            }
            else -> {
                // Returns a copy of the podcasts UI state with the stored selection applied.
                val selection = state as ji1.c_2
                (arg as PodcastsFeedUiState).copy(selection = selection)
            }
        }
    }
}
