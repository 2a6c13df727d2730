/*
 * Lets one function object stand for many unrelated behaviours: the constructor fixes a captured
 * value and an integer id, and each call to invoke casts the captured value and the argument to
 * the types that id expects, then runs that branch. The branches cover a database read that pairs
 * interests with their events, installing a client plugin, building border draw steps for three
 * outline shapes, applying scroll deltas, handling fragment events for navigation and sharing,
 * setting up a preferences migration, and copying UI states. The branches share nothing except the
 * two constructor fields, so the id chosen at construction decides all later behaviour. If the
 * captured value does not match the type its id expects, the first cast fails.
 */
package app.continuation

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.j3
import androidx.compose.foundation.layout.o3_2
import androidx.compose.foundation.v_2
import androidx.compose.foundation.w
import androidx.compose.foundation.x_2
import androidx.compose.foundation.y
import androidx.compose.foundation.z_2
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.platform.InspectorInfo
import androidx.viewpager2.widget.ViewPager2
import com.priraro.liskov.MainApplication
import com.priraro.liskov.feature.insider.onboarding.upgrade.InsiderUpgradeOnboardingFragment
import com.priraro.liskov.feature.paywall.debug.editor.PaywallEditorDebugFragment
import com.priraro.liskov.feature.paywall.upgrade.PaywallUpgradeFragment
import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.model.LookalikeData
import com.sourcepoint.cmplibrary.mobile_core.SPConsentWebView
import com.sourcepoint.cmplibrary.mobile_core.`SPConsentWebView$1`
import app.video.VerticalVideoPlayerFragment
import app.video.VerticalVideoUiState
import app.video.VideoCarouselAdapter
import app.paywall.upgrade.CloseUpgrade
import app.paywall.upgrade.OpenAuthenticatedWebUrl
import app.paywall.upgrade.PaywallUpgradeProvider
import app.insider.model.EventEntity
import app.insider.model.InterestWithEvent
import app.insider.model.InterestsEntity
import attributes.AttributeMap
import bitmaps.ImageBitmaps
import client.ClientLambda
import client.ClientScope
import collect.ArrayBackedMap
import db.DbConnection
import dbutil.StatementUtils
import draw.CacheScope
import drawing.DrawContentLambda
import drawscope.CanvasScope
import drawscope.DrawingScope
import drawscope.FillStyle
import drawscope.StrokeStyle
import epaper.EpaperViewerEvent
import geometry.PackedOffset
import geometry.RoundedBounds
import geometry.SizeFunctions
import app.gifting.GiftingData
import gifting.GiftingState
import graphics.BitmapConfig
import graphics.ColorFilters
import graphics.Colors
import graphics.GenericOutline
import graphics.GraphicsPath
import graphics.Paths
import graphics.PlatformPath
import graphics.RectangleOutline
import graphics.RoundedOutline
import graphics.SolidBrush
import graphicsutil.GraphicsFunctions
import insideronboarding.CompleteOnboarding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.t0_2
import kotlin.jvm.internal.x0_2
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import links.LinkItem
import loaderrors.LoadFailure
import log.AppLog
import navigation.HostNavigator
import nodes.NodeEntry
import paywallflow.PaywallUpgradeViewModel
import paywalleditor.CloseEditor
import paywalleditor.ShareConfig
import playlist.PlaylistResult
import plugins.ClientPlugin
import plugins.ClientPlugins
import prefs.PreferencesStoreSpec
import prefskeys.MigrationCondition
import prefskeys.MigrationKeys
import prefsmigration.MigrationDefaults
import prefsmigration.PrefsMigration
import prefstasks.MigrationLambda
import render.DrawTracker
import resources.ClosableResource
import scroll.ScrollHandler
import sheet.SheetDimens
import sheet.SheetNode
import text.LinkHandler
import text.TextNode
import transform.ScopeTransform
import unit.DpValue
import unit.IntSizes
import unit.PackedIntOffset
import unit.PixelDensity
import webcontent.ContentReceived
import webcontent.WebContentError
import webcontent.WebContentLoaded

/**
 * The captured value and id never change after construction, so each instance runs the same branch
 * on every call.
 */
class LambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val id: Int
) : Function1<Any?, Any?> {
    /**
     * Returns the branch's result, or Unit for branches run only for their effect; ids 0 through
     * 28 each select a named branch, and any other id reaches the last branch.
     */
    override fun invoke(p: Any?): Any? {
        return when (id) {
            0 -> {
                // Loads every interest flagged as added to the calendar and pairs each row with
                // its event, using two passes over one statement.
                val dao = captured as InterestDaoImpl
                val connection = p as DbConnection
                // The query filters on added_to_calendar = 1, so every row read below reports
                // addedToCalendar as true.
                val statement = connection.prepare("SELECT * FROM interests WHERE added_to_calendar = 1")
                try {
                    // Column indexes are looked up once by name; a missing column throws before
                    // any row is read, and the finally block still closes the statement.
                    val eventIdIndex = StatementUtils.columnIndexOrThrow(statement, "event_id")
                    val isInterestedIndex = StatementUtils.columnIndexOrThrow(statement, "is_interested")
                    val addedToCalendarIndex = StatementUtils.columnIndexOrThrow(statement, "added_to_calendar")
                    // The first pass stores each row's event id as a key with a null value; the
                    // map is then handed to fetchEvents, and the second pass reads EventEntity
                    // values back from it under the same keys.
                    val eventsById = ArrayBackedMap(0)
                    while (statement.step()) {
                        eventsById.put(statement.getText(eventIdIndex), null)
                    }
                    // reset rewinds the statement so the second loop steps through the same rows
                    // again from the first one.
                    statement.reset()
                    dao.fetchEvents(connection, eventsById)
                    val list = ArrayList<InterestWithEvent>()
                    while (statement.step()) {
                        val eventId = statement.getText(eventIdIndex)
                        // Flag columns are read as longs and any nonzero value means true, so 1
                        // and 2 both give true and only 0 gives false.
                        val isInterested = statement.getLong(isInterestedIndex).toInt() != 0
                        val addedToCalendar = statement.getLong(addedToCalendarIndex).toInt() != 0
                        val interest = InterestsEntity(eventId, isInterested, addedToCalendar)
                        // The lookup result is nullable, so an interest whose id has no stored
                        // event is paired with a null event rather than skipped.
                        val event = eventsById.get(statement.getText(eventIdIndex)) as EventEntity?
                        list.add(InterestWithEvent(interest, event))
                    }
                    // The list keeps the statement's row order; a query with no matching rows
                    // returns an empty list.
                    list
                } finally {
                    // Closing in finally releases the statement after a normal return and after
                    // any exception alike.
                    statement.close()
                }
            }

            1 -> {
                (captured as RelationshipFetcher).fetch(p as ArrayBackedMap)
                // The fetcher is called only for its effect on the map argument; callers get Unit
                // back.
                Unit
            }

            2 -> {
                // Installs one plugin into a client scope and records the prepared instance among
                // the installed plugins.
                val plugin = captured as ClientPlugin
                val scope = p as ClientScope
                // computeIfAbsent creates the installed-plugins map on first use and stores it in
                // the scope attributes, so later installs add to that same map.
                val installedPlugins = scope.attributes.computeIfAbsent(
                        ClientPlugins.INSTALLED_PLUGINS, ClientLambda(0)) as AttributeMap
                // The !! makes installation throw a NullPointerException when no configuration is
                // registered under the plugin's key.
                val config = scope.config.pluginConfigurations[plugin.key]!!
                val pluginInstance = plugin.prepare(config as Function1<*, *>)
                plugin.install(pluginInstance, scope)
                // The instance is recorded only after install returns, so an install that throws
                // leaves no entry under the key.
                installedPlugins.put(plugin.key, pluginInstance)
                Unit
            }

            3 -> {
                (captured as ClosableResource).close()
                Unit
            }

            4 -> {
                // Builds the border draw step: the dp value in node.d becomes a pixel stroke
                // width, and the outline type picks the drawing strategy.
                val node = captured as z_2
                val scope = p as CacheScope
                // A border is built only when the converted width is not negative and the smaller
                // side of the area is above zero; otherwise the branch at the end draws the
                // content alone.
                if (scope.toPx_0680j_4(node.d) >= 0.0f
                        && SizeFunctions.minDimension(scope.params.size()) > 0.0f) {
                    // A width equal to 0 dp still gives a 1-pixel stroke, and other widths round
                    // up, so 2.3 px becomes 3.
                    val strokeWidthPx = if (DpValue.isEqual(node.d, 0.0f)) 1.0f
                            else ceil(scope.toPx_0680j_4(node.d))
                    val minDimension = SizeFunctions.minDimension(scope.params.size())
                    // The stroke is capped at half the smaller side, rounded up: a 100 x 7 area
                    // caps a 6-pixel stroke at ceil(3.5) = 4.
                    val strokeWidth = min(strokeWidthPx, ceil(minDimension / 2f))
                    // A stroke is centered on its path, so the border rectangle starts half a
                    // stroke in from each edge; a 4-pixel stroke gives topLeft (2, 2).
                    val halfStroke = strokeWidth / 2f
                    // Sizes and offsets are two floats packed into one long: x in the high bits, y in the low bits.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                            (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // Width and height each shrink by one full stroke, half per side, so a 100 x
                    // 50 area with a 4-pixel stroke gives a 96 x 46 border rectangle.
                    val borderWidth = Float.fromBits((scope.params.size() shr 32).toInt()) - strokeWidth
                    val borderHeight = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (borderWidth.toRawBits().toLong() shl 32) or
                            (borderHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * 2f
                    // fillArea is set when two strokes exceed the smaller side, meaning the border
                    // would cover the whole area; side 7 with stroke 4 gives 8 > 7 and sets it.
                    val fillArea = doubleStroke > SizeFunctions.minDimension(scope.params.size())
                    // The outline is rebuilt from the current size and layout direction every time
                    // this branch runs.
                    val outline = node.f.createOutline(scope.params.size(), scope.params.layoutDirection, scope)
                    when (outline) {
                        is GenericOutline -> {
                            val brush = node.e
                            val path = outline.path
                            if (fillArea) {
                                // With fillArea set, the outline and brush go straight to the draw
                                // step and no mask bitmap is built here.
                                scope.onDrawWithContent(OutlineDrawLambda(11, outline, brush))
                            } else {
                                // A solid brush leads to a tint of its colour at full alpha and
                                // bitmap config 1; any other brush gets no tint and config 0.
                                val tint = if (brush is SolidBrush) {
                                    ColorFilters.tint(Colors.copyWithAlpha(1.0f, brush.color))
                                } else {
                                    null
                                }
                                val config = if (brush is SolidBrush) 1 else 0
                                val pathBounds = (path as PlatformPath).bounds()
                                val top = pathBounds.top
                                val left = pathBounds.left
                                // The cache on node is created once and reused on later calls, as
                                // is its path, which is reset before each use.
                                if (node.c == null) {
                                    node.c = v_2()
                                }
                                val pathCache = node.c!!
                                var borderPath = pathCache.d
                                if (borderPath == null) {
                                    borderPath = Paths.create()
                                    pathCache.d = borderPath
                                }
                                borderPath.reset()
                                // The path is the outline's bounding rectangle, combined with the
                                // outline path through op mode 0.
                                GraphicsPath.addRect(borderPath, pathBounds)
                                borderPath.op(borderPath, path, 0)
                                val cachedImage = x0_2(0)
                                // The bitmap size is the path bounds rounded up on each side and
                                // packed like the other sizes: bounds 10.2 wide and 5.5 tall give
                                // 11 x 6.
                                val pathBoundsSize = (ceil(pathBounds.right - left).toInt().toLong() shl 32) or
                                        (ceil(pathBounds.bottom - top).toInt().toLong() and 0xffffffffL)
                                val cache = node.c!!
                                var image = cache.a
                                var canvas = cache.b
                                val currentConfig = if (image != null) BitmapConfig(image.config()) else null
                                val configMatches: Boolean
                                // If the cached image reports config 0 it counts as matching
                                // whatever config is requested; otherwise the two configs must be
                                // equal, and with no cached image there is no match.
                                if (currentConfig == null || currentConfig.value != 0) {
                                    val imageConfig = if (image != null) BitmapConfig(image.config()) else null
                                    configMatches = imageConfig != null && config == imageConfig.value
                                } else {
                                    configMatches = true
                                }
                                // Reuse the cached bitmap only when it is large enough and has a fitting config.
                                if (image == null || canvas == null
                                        || (pathBoundsSize shr 32).toInt() > image.bitmap.width
                                        || (pathBoundsSize and 0xffffffffL).toInt() > image.bitmap.height
                                        || !configMatches) {
                                    // A new bitmap replaces the cached one when it is missing,
                                    // smaller than needed on either side, or mismatched; a larger
                                    // one is reused as is, so a 20 x 20 cache serves an 11 x 6
                                    // request.
                                    image = ImageBitmaps.create((pathBoundsSize shr 32).toInt(),
                                            (pathBoundsSize and 0xffffffffL).toInt(), config)
                                    cache.a = image
                                    canvas = GraphicsFunctions.canvasOf(image)
                                    cache.b = canvas
                                }
                                var drawScope = cache.c
                                if (drawScope == null) {
                                    drawScope = CanvasScope()
                                    cache.c = drawScope
                                }
                                val drawContext = drawScope.drawContext
                                val drawParams = drawScope.drawParams
                                val drawSize = IntSizes.toSize_ozmzZPI(pathBoundsSize)
                                val layoutDirection = scope.params.layoutDirection
                                // The shared scope's density, direction, canvas and size are
                                // saved, pointed at the cache bitmap, and put back after drawing,
                                // so the scope is left unchanged for later users.
                                val previousDensity = drawParams.density
                                val previousLayoutDirection = drawParams.layoutDirection
                                val previousCanvas = drawParams.canvas
                                val previousSize = drawParams.size
                                drawParams.density = scope
                                drawParams.layoutDirection = layoutDirection
                                drawParams.canvas = canvas
                                drawParams.size = drawSize
                                canvas.save()
                                // A black rectangle the size of the bitmap is drawn before the
                                // outline.
                                DrawingScope.drawRect(drawScope, Colors.BLACK, 0L, drawSize, 0.0f, null, null, 58)
                                // Translating by the negated top-left of the bounds moves the path
                                // into bitmap coordinates, so bounds starting at (30, 40) are
                                // drawn from the origin.
                                val translateLeft = -left
                                val translateTop = -top
                                (drawContext.transform as ScopeTransform).translate(translateLeft, translateTop)
                                try {
                                    // The outline is stroked at twice the stroke width, so the
                                    // half of the stroke lying inside the outline is one stroke
                                    // width wide.
                                    DrawingScope.drawPath(drawScope, outline.path, brush, 0.0f,
                                            StrokeStyle(doubleStroke, 0.0f, 0, 0, null, 30), null, 0, 52)
                                    // These factors widen the path by one pixel in total on each
                                    // axis, about the center: a scope 10 pixels wide gives scaleX
                                    // = 11 / 10 = 1.1.
                                    val scaleX = (Float.fromBits((drawScope.size() shr 32).toInt()) + 1f) /
                                            Float.fromBits((drawScope.size() shr 32).toInt())
                                    val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + 1f) /
                                            Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                                    val center = drawScope.center()
                                    val savedSize = drawContext.currentSize()
                                    drawContext.canvas().save()
                                    // The nested save and restore undo the scale, and updateSize
                                    // puts back the size recorded before it, even when drawing
                                    // throws.
                                    try {
                                        (drawContext.transform as ScopeTransform).scale(scaleX, scaleY, center)
                                        DrawingScope.drawPath(drawScope, borderPath, brush, 0.0f, null, null, 0, 28)
                                    } finally {
                                        drawContext.canvas().restore()
                                        drawContext.updateSize(savedSize)
                                    }
                                } finally {
                                    (drawContext.transform as ScopeTransform).translate(-translateLeft, -translateTop)
                                }
                                canvas.restore()
                                drawParams.density = previousDensity
                                drawParams.layoutDirection = previousLayoutDirection
                                drawParams.canvas = previousCanvas
                                drawParams.size = previousSize
                                // The bitmap is prepared for drawing only once drawing into it has
                                // finished, then placed in the holder that the draw step receives.
                                image.bitmap.prepareToDraw()
                                cachedImage.a = image
                                scope.onDrawWithContent(y(pathBounds, cachedImage, pathBoundsSize, tint, 0))
                            }
                        }

                        is RoundedOutline -> {
                            val brush = node.e
                            val roundRect = outline.roundRect
                            // When GraphicsFunctions.isSimple accepts the round rect, only its
                            // top-left radius is passed on, together with the inset rectangle and
                            // a stroke of the capped width.
                            if (GraphicsFunctions.isSimple(roundRect)) {
                                val cornerRadius = roundRect.topLeftRadius
                                val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30)
                                scope.onDrawWithContent(x_2(fillArea, brush, cornerRadius, halfStroke,
                                        strokeWidth, topLeft, borderSize, stroke))
                            } else {
                                if (node.c == null) {
                                    node.c = v_2()
                                }
                                val pathCache = node.c!!
                                var borderPath = pathCache.d
                                if (borderPath == null) {
                                    borderPath = Paths.create()
                                    pathCache.d = borderPath
                                }
                                borderPath.reset()
                                GraphicsPath.addRoundRect(borderPath, roundRect)
                                if (!fillArea) {
                                    // Cut the inner rounded rectangle out so only the border ring stays.
                                    val insetPath = Paths.create()
                                    // The inner rectangle runs from strokeWidth to the outer size
                                    // minus strokeWidth on each axis, so a 100-wide rect with a
                                    // 4-pixel stroke spans 4 to 96.
                                    val right = roundRect.width() - strokeWidth
                                    val bottom = roundRect.height() - strokeWidth
                                    // Each inner corner radius comes from w.b applied to the
                                    // stroke width and the outer radius of the same corner.
                                    val topLeftRadius = w.b(strokeWidth, roundRect.topLeftRadius)
                                    val topRightRadius = w.b(strokeWidth, roundRect.topRightRadius)
                                    val bottomLeftRadius = w.b(strokeWidth, roundRect.bottomLeftRadius)
                                    val bottomRightRadius = w.b(strokeWidth, roundRect.bottomRightRadius)
                                    // RoundedBounds takes the radii in top-left, top-right,
                                    // bottom-right, bottom-left order, so the last two are given
                                    // in the opposite order to the lines that compute them.
                                    GraphicsPath.addRoundRect(insetPath, RoundedBounds(strokeWidth, strokeWidth,
                                            right, bottom, topLeftRadius, topRightRadius, bottomRightRadius,
                                            bottomLeftRadius))
                                    borderPath.op(borderPath, insetPath, 0)
                                }
                                // The finished path, a plain round rect when fillArea is set, goes
                                // to the draw step with the brush.
                                scope.onDrawWithContent(OutlineDrawLambda(10, borderPath, brush))
                            }
                        }

                        is RectangleOutline -> {
                            val brush = node.e
                            // With fillArea the whole area is filled from the origin; otherwise
                            // the inset rectangle is stroked, for example from (2, 2) at 96 x 46
                            // in a 100 x 50 area with a 4-pixel stroke.
                            val rectTopLeft = if (fillArea) 0L else topLeft
                            val rectSize = if (fillArea) scope.params.size() else borderSize
                            val style = if (fillArea) FillStyle else StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30)
                            scope.onDrawWithContent(RectDrawLambda(brush, rectTopLeft, rectSize, style, 1))
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // A negative width, or an area with no positive side, draws only the content,
                    // with no border.
                    scope.onDrawWithContent(DrawContentLambda(22))
                }
            }

            5 -> {
                (captured as DrawTracker).recordDraw()
                Unit
            }

            6 -> {
                // Applies a scroll delta to an integer position, storing the fractional remainder
                // between calls and returning how much of the delta was used.
                val scrollState = captured as j3
                val delta = p as Float
                val value = scrollState.a
                // The remainder stored by the previous call is added back, so small deltas build
                // up instead of being lost to rounding.
                val absolute = value.intValue + delta + scrollState.f
                // The target is clamped between 0 and the integer read from scrollState.e.
                val newValue = absolute.coerceIn(0.0f, scrollState.e.intValue.toFloat())
                val withinBounds = absolute == newValue
                val consumed = newValue - value.intValue
                // Only the rounded part moves the integer position and the rest is stored: at 10
                // with delta 2.7 and no remainder, 3 is added and -0.3 kept.
                val rounded = Math.round(consumed)
                value.intValue = value.intValue + rounded
                scrollState.f = consumed - rounded
                // Inside the range the whole delta is reported as used; at an edge only the
                // clamped part is, so at position 0 a delta of -5 reports 0.
                if (!withinBounds) consumed else delta
            }

            7 -> {
                val vector = captured as MutableVector<*>
                // Invalidates each node entry in the vector in order; an empty vector does
                // nothing.
                vector.forEach { (it as NodeEntry).invalidate() }
                Unit
            }

            8 -> {
                val paddingValues = captured as o3_2
                val info = p as InspectorInfo
                // Describes a padding modifier to the inspector: its name and the padding values
                // stored under paddingValues.
                info.name = "padding"
                info.properties.set("paddingValues", paddingValues)
                Unit
            }

            // Forwards the reference to a static helper on the captured slot table and returns its
            // result.
            9 -> SlotTable.b(captured as SlotTable, p as MovableContentStateReference)

            10 -> SnapshotStateObserver.c(captured as SnapshotStateObserver, p)

            11 -> {
                // Handles paywall editor debug events: closing leaves the screen, and sharing
                // sends the config as plain text.
                val paywallEditorDebugFragment = captured as PaywallEditorDebugFragment
                val paywallEditorDebugEvent = p
                when (paywallEditorDebugEvent) {
                    is CloseEditor -> {
                        // The navigator is popped directly unless it is a HostNavigator, in which
                        // case the pop goes through NavigationController.popBackStack.
                        val navigator = com.uber.rxdogtag.p.p(paywallEditorDebugFragment)
                        if (navigator !is HostNavigator) {
                            navigator.popBackStack()
                        } else {
                            NavigationController.popBackStack(navigator)
                        }
                    }
                    is ShareConfig -> {
                        // ACTION_SEND with EXTRA_TEXT and type text/plain offers the config to
                        // apps that accept shared text, and the chooser titled Share Config lets
                        // the user pick one.
                        val shareConfigIntent = Intent()
                        shareConfigIntent.action = "android.intent.action.SEND"
                        shareConfigIntent.putExtra("android.intent.extra.TEXT",
                                paywallEditorDebugEvent.config)
                        shareConfigIntent.type = "text/plain"
                        val shareConfigIntentChoose = Intent.createChooser(shareConfigIntent,
                                "Share Config")
                        paywallEditorDebugFragment.startActivity(shareConfigIntentChoose)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            12 -> {
                // Returns a one-item list holding a migration built from the context, the store's
                // name, a key set, a run condition over MigrationKeys.KEYS and a migration step.
                val storeSpec = captured as PreferencesStoreSpec
                val context = p as Context
                val sharedPreferencesName = storeSpec.name
                val keysToMigrate = MigrationKeys.KEYS
                val shouldRunMigration = MigrationCondition(keysToMigrate, null, 0)
                val migrate = MigrationLambda(3, 7, null)
                listOf(PrefsMigration(context, sharedPreferencesName, MigrationDefaults.KEYS,
                        shouldRunMigration, migrate))
            }

            13 -> {
                // Finishes the insider upgrade onboarding: it logs, leaves the screen, then tells
                // the upgrade view model the flow is complete.
                val upgradeOnboardingFragment = captured as InsiderUpgradeOnboardingFragment
                val event = p as CompleteOnboarding
                // Any value other than the CompleteOnboarding object throws, so that object is the
                // only event accepted.
                if (event != CompleteOnboarding) {
                    throw NoWhenBranchMatchedException()
                }
                AppLog.forest.debug("UpgradeOnboardingFragment: CompleteOnboarding")
                val parentViewController = com.uber.rxdogtag.p.p(upgradeOnboardingFragment)
                if (parentViewController !is HostNavigator) {
                    parentViewController.popBackStack()
                } else {
                    NavigationController.popBackStack(parentViewController)
                }
                val paywallUpgradeViewModel = upgradeOnboardingFragment.upgradeViewModelLazy.value
                (paywallUpgradeViewModel as PaywallUpgradeViewModel).completeFlow()
                Unit
            }

            14 -> {
                // Hands the playlist to the pager only when the state has videos and the adapter
                // is still empty, so later states do not replace a list already shown.
                val fragment = captured as VerticalVideoPlayerFragment
                val state = p as VerticalVideoUiState
                if (!state.playlist.isEmpty()) {
                    val binding = fragment.binding!!
                    val viewPager = binding.pager as ViewPager2
                    val adapter = viewPager.adapter as VideoCarouselAdapter
                    if (adapter.itemCount() == 0) {
                        adapter.differ.submitList(state.playlist)
                        val pager = fragment.binding!!.pager as ViewPager2
                        // The adapter's position is set to the state's index before the pager is
                        // moved to that same index.
                        adapter.currentPosition = state.currentIndex
                        pager.b(state.currentIndex, false)
                    }
                }
                Unit
            }

            15 -> {
                // Produces a state with the result's videos, the first video selected, loading
                // ended and any error cleared.
                val action = captured as PlaylistResult
                (p as VerticalVideoUiState).copy(playlist = action.videos, currentIndex = 0,
                        isLoading = false, error = null)
            }

            16 -> {
                val lookAlikeData = captured as LookalikeData
                io.reactivex.y.e(lookAlikeData)
            }

            17 -> {
                // Unpacks the offset, dispatches it with the handler's own scope and source, and
                // wraps the packed value returned.
                val scrollHandler = captured as ScrollHandler
                val offset = p as PackedOffset
                PackedOffset(scrollHandler.dispatchScroll(scrollHandler.scrollScope, offset.packedValue,
                        scrollHandler.scrollSource))
            }

            18 -> {
                val clickHandler = captured as LinkHandler
                val link = p as LinkItem
                // Only a link whose key the handler matches is activated; other links are left as
                // they are.
                if (clickHandler.matches(link.key)) {
                    link.activate()
                }
                Unit
            }

            19 -> {
                // Sets field a of the captured holder to false when a text node has any text;
                // nothing here sets it back to true, so one non-empty node keeps it false.
                val isEmpty = captured as t0_2
                if ((p as TextNode).layoutResult.layoutInput.annotatedText.text.length > 0) {
                    isEmpty.a = false
                }
                Unit
            }

            20 -> `SPConsentWebView$1`.a(captured as SPConsentWebView, p as String)

            21 -> {
                // Handles upgrade screen events: closing leaves the screen or completes the flow,
                // and the URL event opens the general web view destination.
                val inSuccesfulUpgradeFragment = captured as PaywallUpgradeFragment
                val paywallUpgradeViewModel = inSuccesfulUpgradeFragment.upgradeViewModelLazy
                val event = p as PaywallUpgradeProvider
                if (event == CloseUpgrade) {
                    val arguments = inSuccesfulUpgradeFragment.arguments
                    val fromDeepLinkKey = "PARAM_IS_FROM_SHORTS_DEEPLINK"
                    // A missing argument bundle or a missing flag counts as false; only when the
                    // flag is true is the pending destination cleared before leaving.
                    if (arguments?.getBoolean(fromDeepLinkKey, false) == true) {
                        (paywallUpgradeViewModel.value as PaywallUpgradeViewModel).pendingDestination = null
                    }

                    val parentViewController = com.uber.rxdogtag.p.p(inSuccesfulUpgradeFragment)
                    val canPop = if (parentViewController !is HostNavigator) {
                        parentViewController.popBackStack()
                    } else {
                        NavigationController.popBackStack(parentViewController)
                    }

                    // When nothing could be popped, completeFlow is called instead of leaving the
                    // screen.
                    if (!canPop) {
                        (paywallUpgradeViewModel.value as PaywallUpgradeViewModel).completeFlow()
                    }
                } else {
                    if (event !is OpenAuthenticatedWebUrl) {
                        throw NoWhenBranchMatchedException()
                    }
                    val openAuthenticatedWebViewController = com.uber.rxdogtag.p.p(inSuccesfulUpgradeFragment)
                    // Navigates to the general web view with arguments built from the event's URL.
                    openAuthenticatedWebViewController.navigate(
                            com.priraro.lamarr.R.id.navigationGeneralWebview,
                            io.talbelia.internal.functions.b_2.m(event.url, null), null)
                }
                Unit
            }

            22 -> {
                val mainApplication = captured as MainApplication
                val throwable = p as Throwable
                // Passes each throwable it receives to the application's crash logger.
                mainApplication.crashlyticsLogger.logException(throwable)
                Unit
            }

            23 -> {
                @Suppress("UNCHECKED_CAST")
                val configSubject = captured as io.reactivex.subjects.d_2<Any?>
                val config = p as SdkConfiguration
                // Each configuration received sends its field e to the captured subject.
                configSubject.onNext(config.e)
                Unit
            }

            // Converts the sheet's positional threshold to pixels with the captured density.
            24 -> (captured as PixelDensity).toPx_0680j_4(SheetDimens.POSITIONAL_THRESHOLD)

            25 -> {
                val sheetNode = captured as SheetNode
                // Packs x = 0 and the rounded sheet offset as y.
                val packed = (0L shl 32) or
                        (sheetNode.state.requireOffset().roundToInt().toLong() and 0xffffffffL)
                PackedIntOffset(packed)
            }

            26 -> {
                val event = captured as ContentReceived
                val content = event.content
                // Builds a loaded event by copying every field of the received content, with true
                // as the fourth argument.
                WebContentLoaded(content.title, content.url, content.position, true,
                        content.recommenderInfo, content.contentInfo, content.navigationInfo)
            }

            // The error event keeps only the failure's code.
            27 -> WebContentError((captured as LoadFailure).code)

            28 -> {
                val fragment = captured as EpaperPdfViewerFragment
                val epaperViewModelEvent = p as EpaperViewerEvent
                // Forwards each viewer event unchanged to the fragment's view model.
                fragment.requireViewModel().onEvent(epaperViewModelEvent)
                Unit
            }

            else -> {
                // Every id not matched above lands here, and the state is copied with only its
                // gifting data replaced.
                val giftingData = captured as GiftingData
                (p as GiftingState).copy(giftingData = giftingData)
            }
        }
    }
}
