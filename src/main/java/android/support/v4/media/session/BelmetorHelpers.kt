/*
 * Gathers static helpers for an SDK in one companion object: capturing a live View tree into
 * ViewHierarchy nodes with screen and clipped bounds, decoding protocol buffer wire data from byte
 * arrays, parsing JsonMap documents into preference-center layouts and state actions, evaluating
 * survey conditions, managing SQLite tables and writing level-gated logs. inspectView and
 * addChildNodes call each other recursively, and a node's rectangles are filled before its
 * children are built, because computeVisibleRect reads the parent's. The decoding helpers take a
 * byte array and a position and return the next position. They leave decoded values and a nesting
 * depth in the shared d_2 registers argument, so a caller must read those fields before the next
 * call overwrites them. The logging helpers share the volatile logDispatcher; while it is set,
 * messages are also queued as LogTask objects on its executor.
 */
package android.support.v4.media.session

import ai.belmetor.library.util.TimeUtils
import alertbutton.AlertButtonParser
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.BadParcelableException
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.w3
import androidx.glance.appwidget.protobuf.d_2
import annotations.EmptyAnnotations
import appstate.SessionSnapshot
import appstate.SnapshotUtils
import appsupport.AppUtils
import appsupport.WindowListeners
import app.bugreport.util.BugReportUtils
import app.io.source.ByteSource
import bytesource.ByteSources
import com.bumptech.glide.c_2
import com.priraro.lamarr.R
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentRequest
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.g6_2
import com.google.android.gms.internal.measurement.m5_2
import com.google.android.gms.internal.measurement.n6_2
import com.google.android.gms.internal.measurement.r5_2
import com.google.android.gms.internal.measurement.r6_2
import com.google.android.gms.internal.measurement.u5
import com.google.android.gms.internal.measurement.z4_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import contactscope.ScopeParser
import app.error2.CoreUtils
import app.error2.FileUtils
import crashreport.CrashReport
import app.dates.DateFormats
import dateformats.DateStyles
import descriptorimpl.ValueParameterDescriptorImpl
import descriptors.CallableKind
import descriptors.DescriptorVisibilities
import descriptors.Modality
import descriptors.SourceElements
import deviceinfo.DeviceInfo
import featureflags.FeatureState
import filestore.FileStore
import functiondescriptors.FunctionClassDescriptor
import functiondescriptors.FunctionInvokeDescriptor
import graphics.Colors
import graphics.SolidColorBrush
import app.ads.state.HttpRequestData
import httpdata.HttpResponseBytes
import io.ktor.utils.io.m0_2
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import kotlintypes.Variance
import logdispatch.LogDispatcherHolder
import app.logs.LogTask
import measurelayout.Measurable
import names.Name
import org.json.JSONException
import org.json.JSONObject
import pointerinput.PointerChange
import pointerinput.PointerChanges
import pointerinput.PointerEvent
import pointerinput.PointerScope
import bravovel.AlertDisplay
import bravovel.AlertItem
import bravovel.ChannelSubscriptionItem
import bravovel.ContactSubscriptionGroupComponent
import bravovel.ContactSubscriptionGroupItem
import bravovel.ContactSubscriptionItem
import bravovel.LabeledSectionBreak
import app.config.options.Options
import bravovel.BravoVel
import bravovel.BravoVelDisplay
import bravovel.BravoVelSection
import bravovel.PreferenceSection
import app.history.BrirarixHistory
import stackframes.StackFrame
import stateactions.ClearStateAction
import stateactions.SetFormValueAction
import stateactions.SetStateAction
import stateactions.StateAction
import stateactions.StateActionType
import surveyattributes.SurveyAttributes
import surveyconditions.Condition
import timing.Duration
import timing.DurationUnit
import userevents.EventCounter
import userinfo.UserInfo
import validation.PrefixValidationOptions
import validation.SenderValidationOptions
import androidx.compose.ui.graphics.vector.ImageVector
import vector.ImageVectorBuilder
import vector.PathClose
import vector.PathLineTo
import vector.PathMoveTo
import vector.PathRelativeLineTo
import app.helpers3.ViewHierarchy
import windowcallbacks.WindowCallbackWrapper
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.max
import kotlin.math.min

/**
 * Base type whose only state is variant. toString recognizes instances that are
 * PrefixValidationOptions or SenderValidationOptions when variant is 7, and all helpers live in
 * the companion below.
 */
abstract class BelmetorHelpers(
    @JvmField val variant: Int,
) {
    /**
     * For variant 7, formats the prefix, or the sender and prefix, inside ValidationOptions(...).
     * For example, sender x and prefix y print ValidationOptions(sender = x, prefix = y). Every
     * other variant falls back to the default Any.toString.
     */
    override fun toString(): String {
        when (variant) {
            7 -> {
                val options =
                    if (this is PrefixValidationOptions) {
                        "prefix = " + this.prefix
                    } else {
                        // Variant 7 on an instance of neither type has no defined text, so
                        // toString throws NoWhenBranchMatchedException instead of printing.
                        if (this !is SenderValidationOptions) {
                            throw NoWhenBranchMatchedException()
                        }
                        "sender = " + this.sender + ", prefix = " + this.prefix
                    }
                return "ValidationOptions($options)"
            }

            else -> return super.toString()
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0
        const val NO_OFFSET: Int = 0
        const val NO_INDEX: Int = 0
        const val NO_STATE: Int = 0

        /**
         * Cache filled by getKeyboardArrowDown on its first call; null means the icon has not been
         * built yet.
         */
        @JvmField
        var keyboardArrowDownIcon: ImageVector? = null

        @JvmField
        var sharedState: support.SharedState? = null

        /**
         * Null disables queued logging. It is volatile so a dispatcher set on one thread becomes
         * visible to logging threads. Readers copy it into a local once before checking it, so a
         * concurrent reset cannot turn the checked value null before use.
         */
        @Volatile
        @JvmField
        var logDispatcher: LogDispatcherHolder? = null

        /**
         * Chunk size for logVerbose and logDebug: messages longer than this are printed in pieces
         * of at most this many characters.
         */
        private const val MAX_SERIALIZED_SIZE = 4000
        /**
         * Tag under which a logging helper reports an exception thrown by its own logging calls.
         */
        private const val LOG_TAG_SDK = "IB-BelmetorSDKLogger"

        /**
         * Exception texts for the wire-format readers below; each is passed to u5 when the
         * matching length, bounds, nesting, UTF-8 or tag check fails.
         */
        private const val NEGATIVE_SIZE_MESSAGE =
            "CodedInputStream encountered an embedded string or message which claimed to have negative size."
        private const val TRUNCATED_MESSAGE =
            "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
        private const val RECURSION_LIMIT_MESSAGE =
            "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit."
        private const val INVALID_UTF8_MESSAGE = "Protocol message had invalid UTF-8."
        private const val INVALID_TAG_MESSAGE = "Protocol message contained an invalid tag (zero)."

        /**
         * Creates one ViewHierarchy child for each child view of a ViewGroup, skipping the two
         * excluded button ids, and inspects each child before adding it. Together with inspectView
         * this recurses through the whole tree, since inspectView calls back here for every
         * visible ViewGroup. Views that are not groups are left unchanged.
         */
        @JvmStatic
        fun addChildNodes(parentBox: ViewHierarchy) {
            if (parentBox.view !is ViewGroup) {
                return
            }

            val viewGroup = parentBox.view as ViewGroup

            for (i in 0..<viewGroup.childCount) {
                // skip the Belmetor buttons
                if (viewGroup.getChildAt(i).id == R.id.instabug_extra_screenshot_button ||
                    viewGroup.getChildAt(i).id == R.id.instabug_floating_button
                ) {
                    continue
                }

                val childBox = ViewHierarchy()
                childBox.isRoot = false
                // Ids encode the path from the root: child 1 of node "0-2" becomes "0-2-1". The
                // index counts every child, including skipped buttons, so sibling ids can have
                // gaps.
                childBox.id = parentBox.id + "-" + i
                // view and parent must be set before inspectView runs, because computeVisibleRect
                // clips against the parent's rectangles and padding.
                childBox.view = viewGroup.getChildAt(i)
                childBox.parent = parentBox
                // Children reuse the parent's scale factor, so toJsonBounds divides every node of
                // one capture by the same value.
                childBox.scaleFactor = parentBox.scaleFactor
                inspectView(childBox)
                // Added only after inspectView returns, so the child already carries its own
                // bounds and subtree.
                parentBox.children.add(childBox)
            }
        }

        /**
         * Returns the clipped rectangle divided by the scale factor, or null when visibleRect was
         * never computed, as for a node whose view was missing or not visible. With left 300, top
         * 120, width 540 and scale factor 2, the object holds x 150, y 60 and w 270.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonBounds(node: ViewHierarchy): JSONObject? {
            if (node.visibleRect != null) {
                return JSONObject()
                    .put("x", node.visibleRect!!.left / node.scaleFactor)
                    .put("y", node.visibleRect!!.top / node.scaleFactor)
                    .put("w", node.visibleRect!!.width() / node.scaleFactor)
                    .put("h", node.visibleRect!!.height() / node.scaleFactor)
            } else return null
        }

        /**
         * Drops null messages. The console write through LogInstrumentation.i happens only when
         * CoreUtils enables level 3, but dispatchLog runs whatever the level, so the dispatcher
         * can receive messages the console omits. Any exception from either path is reported
         * through logErrorWithThrowable under LOG_TAG_SDK rather than thrown.
         */
        @JvmStatic
        fun logInfo(
            tag: String?,
            info: String?,
        ) {
            if (info == null) return

            try {
                if (CoreUtils.isLogLevelEnabled(3)) {
                    LogInstrumentation.i(tag, info)
                }
                dispatchLog(tag, info)
            } catch (e: Exception) {
                logErrorWithThrowable(LOG_TAG_SDK, e.message, e)
            }
        }

        /**
         * Clips a node's screen rectangle to the area its parent leaves visible. The root keeps
         * its originalRect. For other nodes, the parent's visibleRect is shrunk by the parent's
         * padding, measured from the parent's own screen rectangle, and then intersected with the
         * child's rectangle. No overlap, a missing originalRect or a missing parent each yield an
         * empty Rect(0, 0, 0, 0).
         */
        @JvmStatic
        fun computeVisibleRect(node: ViewHierarchy): Rect? {
            if (node.isRoot) return node.originalRect

            if (node.originalRect == null || node.parent == null) {
                return Rect(0, 0, 0, 0)
            }

            val viewRect = node.originalRect!!
            // Copied because Rect.intersect overwrites its receiver on success, and originalRect
            // must keep the unclipped screen position.
            val screenRect =
                Rect(
                    viewRect.left, viewRect.top, viewRect.right,
                    viewRect.bottom,
                )
            // A parent without a visibleRect contributes 0 for each edge below, so the clip area
            // shrinks toward the origin rather than failing.
            val parentRect = node.parent!!.visibleRect
            val parentStartPadding = node.parent!!.view?.paddingLeft ?: 0
            val parentScreenRectLeft = node.parent!!.originalRect?.left ?: 0
            // Each edge starts at the parent's visible edge and, when padding is set, moves inward
            // to the padded edge if that is tighter. Parent visible left 0, screen left 0 and
            // paddingLeft 16 give 16; if the parent was already clipped to 40, max keeps 40.
            var newLeft = parentRect?.left ?: 0
            if (parentStartPadding != 0) {
                newLeft = max(newLeft, parentScreenRectLeft + parentStartPadding)
            }

            val parentTopPadding = node.parent!!.view?.paddingTop ?: 0
            val parentScreenRectTop = node.parent!!.originalRect?.top ?: 0
            var newTop = parentRect?.top ?: 0
            if (parentTopPadding != 0) {
                newTop = max(newTop, parentScreenRectTop + parentTopPadding)
            }

            // Right and bottom tighten with min and subtract the padding: parent right 1080 with
            // paddingRight 16 clips at 1064, unless the visible right edge is already smaller.
            val parentEndPadding = node.parent!!.view?.paddingRight ?: 0
            val parentScreenRectRight = node.parent!!.originalRect?.right ?: 0
            var newRight = parentRect?.right ?: 0
            if (parentEndPadding != 0) {
                newRight =
                    min(
                        newRight,
                        parentScreenRectRight - parentEndPadding,
                    )
            }

            val parentBottomPadding = node.parent!!.view?.paddingBottom ?: 0
            val parentScreenRectBottom = node.parent!!.originalRect?.bottom ?: 0
            var newBottom = parentRect?.bottom ?: 0
            if (parentBottomPadding != 0) {
                newBottom =
                    min(
                        newBottom,
                        parentScreenRectBottom - parentBottomPadding,
                    )
            }

            val newParentRect =
                Rect(
                    newLeft,
                    newTop,
                    newRight,
                    newBottom,
                )
            // On overlap, screenRect becomes the intersection: a child spanning x 0..100 inside a
            // clip of 16..1064 ends up spanning 16..100. Without overlap intersect leaves
            // screenRect unchanged, so a fresh empty Rect is returned instead.
            return if (screenRect.intersect(newParentRect)) { // Will intersect this screen rect with the parent's
                screenRect
            } else {
                Rect(0, 0, 0, 0)
            }
        }

        /**
         * Fills a node from its view and, for ViewGroups, recurses into the children through
         * addChildNodes. Nodes whose view is null or not View.VISIBLE are returned untouched, so
         * they keep no bounds or children. The steps run in a fixed order: originalRect before
         * computeVisibleRect, visibleRect before toJsonBounds, and both before children are built,
         * since children read them. A JSONException is logged with the node id, and the partly
         * filled node is still returned.
         */
        @JvmStatic
        fun inspectView(root: ViewHierarchy): ViewHierarchy {
            if (root.view != null && root.view!!.visibility == View.VISIBLE) {
                try {
                    root.className = root.view!!.javaClass.simpleName
                    root.type = viewTypeName(root.view!!)
                    root.properties = viewToJson(root.view!!)

                    // getLocationOnScreen gives absolute screen coordinates, so originalRect is in
                    // the same space as the parent rectangles that computeVisibleRect compares
                    // against.
                    val loc = IntArray(2)
                    root.view!!.getLocationOnScreen(loc)

                    root.originalRect =
                        Rect(
                            loc[0], loc[1], loc[0] + root.view!!.width,
                            loc[1] + root.view!!.height,
                        )

                    root.visibleRect = computeVisibleRect(root)
                    root.bounds = toJsonBounds(root)

                    // hasChildren is true for any ViewGroup, even one with no children or only
                    // skipped buttons; flattenHierarchy relies on this flag to descend.
                    if (root.view is ViewGroup) {
                        root.hasChildren = true
                        addChildNodes(root)
                    } else {
                        root.hasChildren = false
                    }
                    return root
                } catch (e: JSONException) {
                    logErrorWithThrowable(
                        "BELMETOR-BR",
                        "inspect view hierarchy got error: " + e.message + ",View hierarchy id:" +
                                root.id,
                        e,
                    )
                }
                return root
            }
            return root
        }

        /**
         * Replaces each %s in the template, left to right, with the next argument's string form.
         * Null arguments print as null, and a null template becomes the text null. Surplus
         * arguments are appended in square brackets and surplus placeholders stay literal: ("a %s
         * b %s", 1) gives "a 1 b %s", and ("x=%s", 1, 2, 3) gives "x=1 [2, 3]". Formatting does
         * not throw when an argument's toString throws.
         */
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            val text = template.toString()

            // the arguments are replaced in place by their string forms
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] =
                    if (arg == null) {
                        "null"
                    } else {
                        try {
                            arg.toString()
                        } catch (e: Exception) {
                            // Default toString() behavior - see Object.toString()
                            val objectToString: String =
                                arg.javaClass.name + "@" +
                                        Integer.toHexString(
                                            System.identityHashCode(arg),
                                        )
                            // A failing toString is logged as a warning and replaced by a marker
                            // naming the object's class, its identity hash and the exception
                            // class, so one bad argument does not abort the whole message.
                            Logger.getLogger("com.google.common.base.Strings")
                                .log(
                                    Level.WARNING,
                                    "Exception during lenientFormat for $objectToString",
                                    e,
                                )
                            "<$objectToString threw ${e.javaClass.name}>"
                        }
                    }
            }

            // start substituting the arguments into the '%s' placeholders
            var i = 0
            var i2 = 0
            // The capacity is only a presize guess of 16 characters per argument; the builder
            // grows if needed.
            val builder = StringBuilder(text.length + (values.size * 16))
            while (i < values.size) {
                // i indexes the next argument and i2 the scan position in the template; the loop
                // ends when either runs out.
                val placeholderStart = text.indexOf("%s", i2)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(text, i2, placeholderStart)
                builder.append(values[i++])
                i2 = placeholderStart + 2
            }
            // Copies the template tail after the last substituted placeholder, including any %s
            // left without an argument.
            builder.append(text, i2, text.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i++])
                while (i < values.size) {
                    builder.append(", ")
                    builder.append(values[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Converts a history entry into a request. Returns null for an unknown content type, or
         * when durationMillis or listenedMillis is null or not positive. Both values are turned
         * into whole seconds with a floor of 1, and listened time is capped at the content
         * duration: 120500 ms of content and 150000 ms listened give 120 and 120.
         */
        @JvmStatic
        fun toContentRequest(item: BrirarixHistory): BrirarixContentRequest? {
            // Maps the stored type to the reported type and activity. Episode becomes podcast,
            // video uses watch, and article and twib keep their names with listen. Any other type
            // ends the conversion with null.
            val contentTypeAndActivity =
                when (item.contentType) {
                    "episode" -> "podcast" to "listen"
                    "article" -> "article" to "listen"
                    "twib" -> "twib" to "listen"
                    "video" -> "video" to "watch"
                    else -> return null
                }
            val (responseType, activity) = contentTypeAndActivity

            // Calculate durationSeconds (nullable)
            val durationSeconds =
                item.durationMillis?.takeIf { duration -> duration > 0 }?.let { millis ->
                    val seconds = (millis / 1000).toInt()
                    if (seconds < 1) 1 else seconds
                } ?: return null

            // Calculate listenedSeconds (nullable)
            val listenedSeconds =
                item.listenedMillis?.takeIf { listened -> listened > 0 }?.let { millis ->
                    val listened = (millis / 1000).toInt()
                    if (listened < 1) 1 else listened
                } ?: return null

            // Blank or missing locations are sent as null.
            val playbackLocation = item.playbackLocation?.takeIf { it.isNotBlank() }
            val completed = item.completed
            val startedAt = item.startedAt

            // Format the play start time in UTC
            val formatter = DateFormats.create(DateStyles.DEFAULT, Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val formattedStartedAt = formatter.format(Date(startedAt))

            return BrirarixContentRequest(
                contentId = item.contentId,
                type = responseType,
                activity = activity,
                playbackLocation = playbackLocation,
                contentDurationSeconds = durationSeconds,
                durationSeconds = listenedSeconds.coerceAtMost(durationSeconds),
                offsetStart = completed,
                playStart = formattedStartedAt,
            )
        }

        /**
         * Queues a message on the dispatcher's executor as a LogTask, or does nothing when the
         * message is null or no dispatcher is set. The thread name and time are captured here on
         * the caller's thread, because the task itself runs later on an executor thread.
         */
        @JvmStatic
        fun dispatchLog(
            tag: String?,
            logMessage: String?,
        ) {
            // Read once into a local, so the null check and the use below see the same dispatcher.
            val dispatcher = logDispatcher
            if (logMessage == null || dispatcher == null) return
            val threadName = Thread.currentThread().name
            val currentTimeMillis = System.currentTimeMillis()
            (dispatcher.executor as Executor).execute(
                LogTask(dispatcher, tag, logMessage, threadName, currentTimeMillis, 0),
            )
        }

        /**
         * Builds a BravoVel from JSON. It reads a required id and a list of sections, each parsed
         * by type into a PreferenceSection with its items or a LabeledSectionBreak. It also reads
         * an optional display, defaulting to BravoVelDisplay.EMPTY, and optional options. Any
         * missing required key, or any unknown section or item type, throws JsonException, so the
         * caller receives either a full result or none.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseBravoVel(json: JsonMap): BravoVel {
            val id =
                (json.get("id") ?: throw JsonException("Missing required field: 'id'", 0)).optString()

            val rawSections: List<BravoVelSection> =
                json
                    .opt("sections").optList()
                    .map { section ->
                        val sectionJson = section.optMap()
                        val sectionId =
                            (sectionJson.get("id") ?: throw JsonException("Missing required field: 'id'", 0))
                                .optString()

                        // The display is parsed only when getMap yields a map; an absent or
                        // non-map value falls back to BravoVelDisplay.EMPTY. Items repeat this
                        // pattern.
                        val sectionDisplay =
                            sectionJson.get("display")?.getMap()?.let(BugReportUtils::parseDisplay)
                                ?: BravoVelDisplay.EMPTY

                        // A missing type reaches the else branch with sectionType null, so the
                        // error text reads 'null'.
                        when (val sectionType = sectionJson.get("type")?.getString()) {
                            "section" -> {
                                val items =
                                    sectionJson
                                        .opt("items")
                                        .optList()
                                        .map { item ->
                                            val itemJson = item.optMap()
                                            val itemId =
                                                (itemJson.get("id")
                                                    ?: throw JsonException("Missing required field: 'id'", 0))
                                                    .optString()

                                            // Five item types are recognized; anything else,
                                            // including a missing type, aborts the whole parse.
                                            when (val itemType = itemJson.get("type")?.getString()) {
                                                "channel_subscription" -> {
                                                    val subscriptionId =
                                                        (itemJson.get("subscription_id")
                                                            ?: throw JsonException("Missing required field: 'subscription_id'", 0))
                                                            .optString()
                                                    val display =
                                                        itemJson.get("display")?.getMap()?.let(BugReportUtils::parseDisplay)
                                                            ?: BravoVelDisplay.EMPTY
                                                    ChannelSubscriptionItem(
                                                        itemId,
                                                        subscriptionId,
                                                        display,
                                                        FileUtils.parseConditions(itemJson.get("conditions")),
                                                    )
                                                }

                                                "contact_subscription_group" -> {
                                                    // Uses getList rather than optList, and orEmpty
                                                    // turns a missing or non-list components value into
                                                    // an empty list. Each component's scopes are parsed
                                                    // with ScopeParser.parse and collected into a set,
                                                    // which drops duplicates.
                                                    val components =
                                                        itemJson
                                                            .opt("components")
                                                            .getList()
                                                            ?.map { component ->
                                                                with(component.optMap()) {
                                                                    ContactSubscriptionGroupComponent(
                                                                        opt("scopes")
                                                                            .optList()
                                                                            .map(ScopeParser::parse)
                                                                            .toSet(),
                                                                        get("display")?.getMap()?.let(BugReportUtils::parseDisplay)
                                                                            ?: BravoVelDisplay.EMPTY,
                                                                    )
                                                                }
                                                            }.orEmpty()
                                                    val subscriptionId =
                                                        (itemJson.get("subscription_id")
                                                            ?: throw JsonException("Missing required field: 'subscription_id'", 0))
                                                            .optString()
                                                    val display =
                                                        itemJson.get("display")?.getMap()?.let(BugReportUtils::parseDisplay)
                                                            ?: BravoVelDisplay.EMPTY
                                                    ContactSubscriptionGroupItem(
                                                        itemId,
                                                        subscriptionId,
                                                        components,
                                                        display,
                                                        FileUtils.parseConditions(itemJson.get("conditions")),
                                                    )
                                                }

                                                "contact_management" -> {
                                                    // After the id check above, the whole item object is
                                                    // handed to AppUtils.parseRegistrationPayload; none
                                                    // of the subscription or display handling here
                                                    // applies to it.
                                                    AppUtils.parseRegistrationPayload(itemJson)
                                                }

                                                "contact_subscription" -> {
                                                    val subscriptionId =
                                                        (itemJson.get("subscription_id")
                                                            ?: throw JsonException("Missing required field: 'subscription_id'", 0))
                                                            .optString()
                                                    val display =
                                                        itemJson.get("display")?.getMap()?.let(BugReportUtils::parseDisplay)
                                                            ?: BravoVelDisplay.EMPTY
                                                    // toSet removes repeated scopes and keeps the order
                                                    // of first appearance.
                                                    val scopes =
                                                        itemJson
                                                            .opt("scopes")
                                                            .optList()
                                                            .map(ScopeParser::parse)
                                                            .toSet()
                                                    ContactSubscriptionItem(
                                                        itemId,
                                                        subscriptionId,
                                                        scopes,
                                                        display,
                                                        FileUtils.parseConditions(itemJson.get("conditions")),
                                                    )
                                                }

                                                "alert" -> {
                                                    // Unlike the other item types, an alert requires its
                                                    // display key. Icon, name and description inside it
                                                    // are each optional and may be null.
                                                    val alertDisplay =
                                                        itemJson.get("display") ?: throw JsonException(
                                                            "Missing required field: 'display'",
                                                            0,
                                                        )

                                                    val display = alertDisplay.optMap()
                                                    val alertContent =
                                                        AlertDisplay(
                                                            display.get("icon")?.optString(),
                                                            display.get("name")?.optString(),
                                                            display.get("description")?.optString(),
                                                        )
                                                    // A missing button passes null to
                                                    // AlertButtonParser.parse.
                                                    val button = AlertButtonParser.parse(itemJson.get("button")?.optMap())
                                                    AlertItem(
                                                        itemId,
                                                        alertContent,
                                                        button,
                                                        FileUtils.parseConditions(itemJson.get("conditions")),
                                                    )
                                                }

                                                else -> {
                                                    throw JsonException(
                                                        "Unknown Preference Center Item type: '$itemType'",
                                                        0,
                                                    )
                                                }
                                            }
                                        }
                                // Section conditions are parsed from the raw value, which is null
                                // when the key is absent.
                                val sectionConditions =
                                    FileUtils.parseConditions(sectionJson.get("conditions"))
                                PreferenceSection(
                                    sectionId,
                                    items,
                                    sectionDisplay,
                                    sectionConditions,
                                )
                            }

                            "labeled_section_break" -> {
                                val sectionConditions =
                                    FileUtils.parseConditions(sectionJson.get("conditions"))
                                LabeledSectionBreak(
                                    sectionId,
                                    sectionDisplay,
                                    sectionConditions,
                                )
                            }

                            else -> throw JsonException(
                                "Unknown Preference Center Section type: '$sectionType'",
                                0,
                            )
                        }
                    }

            val display =
                json.get("display")?.getMap()?.let(BugReportUtils::parseDisplay)
                    ?: BravoVelDisplay.EMPTY

            // options stays null when the key is absent or not a map;
            // merge_channel_data_to_contact defaults to false when missing.
            val optionsObj =
                json.get("options")?.getMap()?.let { optionsJson ->
                    Options(optionsJson.opt("merge_channel_data_to_contact").getBoolean(false))
                }
            return BravoVel(
                id,
                rawSections,
                display,
                optionsObj,
            )
        }

        /**
         * Unlike the other loggers, checks no log level and writes nothing to the console. It only
         * queues a LogTask tagged BELMETOR-Core, and does nothing while logDispatcher is null. A
         * null message is queued as is, and the time comes from TimeUtils rather than System.
         */
        @JvmStatic
        fun logCore(logMessage: String?) {
            val dispatcher = logDispatcher ?: return
            val threadName = Thread.currentThread().name
            val currentTimeMillis = TimeUtils.currentTimeMillis()
            (dispatcher.executor as Executor).execute(
                LogTask(dispatcher, "BELMETOR-Core", logMessage, threadName, currentTimeMillis, 1),
            )
        }

        /**
         * Suspends until the response body channel has been read into a byte array, then returns
         * the status, metadata, original content and those bytes together. The whole body is held
         * in memory as that array.
         */
        @JvmStatic
        suspend fun HttpRequestData.fetchBytes(): HttpResponseBytes {
            val source = m0_2.l(content().channel()) as ByteSource
            val bytes = ByteSources.readByteArray(source, -1)
            return HttpResponseBytes(
                status,
                metadata(),
                content(),
                bytes,
            )
        }

        /**
         * Splits on runs of anything outside ASCII letters and digits and joins the pieces without
         * separators, keeping case: "Hello, World 2!" becomes "HelloWorld2". Empty pieces from
         * leading or trailing separators are filtered out, so an input made only of symbols gives
         * an empty string.
         */
        @JvmStatic
        fun slugify(name: String): String {
            val words =
                name.split(Regex("[^a-zA-Z0-9]+")).filter { it.isNotBlank() }
            return words.joinToString("") { it }
        }

        /**
         * Joins entries as key=value pairs separated by & in the map's iteration order, then drops
         * the final &. Entries a=1 and b=2 give "a=1&b=2", and an empty map gives an empty string.
         */
        @JvmStatic
        fun toQueryString(headers: Map<String, String>): String {
            val builder = StringBuilder("")
            for ((key, value) in headers) {
                builder.append("$key=$value&")
            }
            return (if (builder.endsWith("&")) builder.subSequence(0, builder.length - 1) else builder.subSequence(
                0,
                builder.length,
            )).toString()
        }

        /**
         * Returns the bundle once its contents can be unparcelled, or null when they cannot.
         */
        @JvmStatic
        fun safeUnparcel(bundle: Bundle?): Bundle? {
            if (bundle == null) {
                return null
            }
            // The class loader must be set before anything reads the bundle, so that its
            // Parcelable values can be resolved with this library's classes.
            bundle.classLoader = BelmetorHelpers::class.java.classLoader
            try {
                // isEmpty forces the lazy unparcelling, so a BadParcelableException surfaces here,
                // where it is caught, instead of at a later read.
                bundle.isEmpty()
                return bundle
            } catch (bpe: BadParcelableException) {
                Log.e(
                    "MediaSessionCompat",
                    "Could not unparcel the data.",
                )
                return null
            }
        }

        /**
         * Writes verbose output through LogInstrumentation.v only when level 4 is enabled.
         * Messages over MAX_SERIALIZED_SIZE are split into numbered chunks after a header line:
         * 9000 characters give chunkCount 2 and three chunks, 0..4000, 4000..8000 and 8000..9000.
         * The dispatcher, when set, receives the whole message once, whatever the level.
         * Exceptions are reported under LOG_TAG_SDK.
         */
        @JvmStatic
        fun logVerbose(
            tag: String?,
            tx: String?,
        ) {
            if (tx == null) return

            try {
                if (CoreUtils.isLogLevelEnabled(4)) {
                    if (tx.length > MAX_SERIALIZED_SIZE) {
                        val chunkCount = tx.length / MAX_SERIALIZED_SIZE
                        LogInstrumentation.v(tag, "logMessage length = ${tx.length} divided to ${chunkCount + 1} chunks")
                        for (i in 0..chunkCount) {
                            val max = MAX_SERIALIZED_SIZE * (i + 1)
                            // The last chunk takes the rest of the string, since max may lie past
                            // its end.
                            if (max >= tx.length) {
                                LogInstrumentation.v(
                                    tag,
                                    "chunk ${i + 1} of ${chunkCount + 1}:\n${tx.substring(MAX_SERIALIZED_SIZE * i)}",
                                )
                            } else {
                                LogInstrumentation.v(
                                    tag,
                                    "chunk ${i + 1} of ${chunkCount + 1}:\n${tx.substring(MAX_SERIALIZED_SIZE * i, max)}",
                                )
                            }
                        }
                    } else {
                        LogInstrumentation.v(tag, tx)
                    }
                }

                val dispatcher = logDispatcher
                if (dispatcher != null) {
                    val threadName = Thread.currentThread().name
                    val currentTimeMillis = System.currentTimeMillis()
                    (dispatcher.executor as Executor).execute(
                        LogTask(dispatcher, tag, tx, threadName, currentTimeMillis, 1),
                    )
                }
            } catch (e: Exception) {
                logErrorWithThrowable(LOG_TAG_SDK, e.message, e)
            }
        }

        /**
         * Same flow as logInfo, but gated on level 2 and written as a warning; dispatchLog still
         * runs whatever the level.
         */
        @JvmStatic
        fun logWarn(
            tag: String?,
            tx: String?,
        ) {
            if (tx == null) return

            try {
                if (CoreUtils.isLogLevelEnabled(2)) {
                    LogInstrumentation.w(tag, tx)
                }
                dispatchLog(tag, tx)
            } catch (e: Exception) {
                logErrorWithThrowable(LOG_TAG_SDK, e.message, e)
            }
        }

        /** Read a raw Varint from the stream.  */
        @JvmStatic
        fun readVarint32(
            buf: ByteArray,
            pos: Int,
            output: d_2,
        ): Int {
            // Fast path for single-byte varints: a signed byte that is not negative has its high
            // bit clear, so it is the whole value. Byte 0x05 stores 5 in output.a and returns pos
            // + 1; otherwise the slow path continues from the next byte.
            val next = pos + 1
            val x = buf[pos]
            if (x >= 0) {
                output.a = x.toInt()
                return next
            }
            return readVarint32Slow(x.toInt(), buf, next, output)
        }

        /**
         * Read a raw Varint from the stream, continuing after its first byte. Bits above 32 are discarded.
         */
        @JvmStatic
        fun readVarint32Slow(
            firstByte: Int,
            buf: ByteArray,
            pos: Int,
            output: d_2,
        ): Int {
            // Each byte adds its low 7 bits, least significant group first, and a non-negative
            // byte ends the varint. For 0xAC 0x02, x starts at 0x2C; the second byte 2 is not
            // negative, so the value is 0x2C or (2 shl 7) = 300, and the position after it is
            // returned.
            var x = firstByte and 0x7f
            val second = buf[pos]
            if (second >= 0) {
                output.a = x or (second.toInt() shl 7)
                return pos + 1
            }
            x = x or ((second.toInt() and 0x7f) shl 7)
            val third = buf[pos + 1]
            if (third >= 0) {
                output.a = x or (third.toInt() shl 14)
                return pos + 2
            }
            x = x or ((third.toInt() and 0x7f) shl 14)
            val fourth = buf[pos + 2]
            if (fourth >= 0) {
                output.a = x or (fourth.toInt() shl 21)
                return pos + 3
            }
            x = x or ((fourth.toInt() and 0x7f) shl 21)
            val fifth = buf[pos + 3]
            if (fifth >= 0) {
                // At shift 28 only the fifth byte's low 4 bits fit in an Int; the rest fall off.
                output.a = x or (fifth.toInt() shl 28)
                return pos + 4
            }
            x = x or ((fifth.toInt() and 0x7f) shl 28)
            // skip the remaining bytes of the varint
            var next = pos + 4
            while (buf[next++] < 0) {
            }
            output.a = x
            return next
        }

        /** Read a raw Varint from the stream.  */
        @JvmStatic
        fun readVarint64(
            buf: ByteArray,
            pos: Int,
            output: d_2,
        ): Int {
            // Uses the same 7-bit grouping, least significant first, as the 32-bit reader, but
            // builds a Long stored in output.b, looping until a byte with the high bit clear.
            // Bytes 0x96 0x01 give 0x16 or (1 shl 7) = 150 and return pos + 2.
            val first = buf[pos].toLong()
            val next = pos + 1
            if (first >= 0L) {
                output.b = first
                return next
            }
            // The second byte is read unconditionally, because the first signalled a continuation;
            // index already points past it.
            var index = pos + 2
            var current = buf[next]
            var x = (first and 0x7fL) or ((current.toInt() and 0x7f).toLong() shl 7)
            var shift = 7
            while (current < 0) {
                current = buf[index]
                shift += 7
                x = x or ((current.toInt() and 0x7f).toLong() shl shift)
                index++
            }
            output.b = x
            return index
        }

        /** Decode a 32-bit little-endian integer from the stream.  */
        @JvmStatic
        fun readLittleEndian32(
            pos: Int,
            buffer: ByteArray,
        ): Int = ((buffer[pos].toInt() and 0xff) or
                ((buffer[pos + 1].toInt() and 0xff) shl 8) or
                ((buffer[pos + 2].toInt() and 0xff) shl 16) or
                ((buffer[pos + 3].toInt() and 0xff) shl 24))

        /** Decode a 64-bit little-endian integer from the stream.  */
        @JvmStatic
        fun readLittleEndian64(
            pos: Int,
            buffer: ByteArray,
        ): Long =
            ((buffer[pos].toLong() and 0xffL) or
                    ((buffer[pos + 1].toLong() and 0xffL) shl 8) or
                    ((buffer[pos + 2].toLong() and 0xffL) shl 16) or
                    ((buffer[pos + 3].toLong() and 0xffL) shl 24) or
                    ((buffer[pos + 4].toLong() and 0xffL) shl 32) or
                    ((buffer[pos + 5].toLong() and 0xffL) shl 40) or
                    ((buffer[pos + 6].toLong() and 0xffL) shl 48) or
                    ((buffer[pos + 7].toLong() and 0xffL) shl 56))

        /**
         * Reads a varint length and then that many bytes as UTF-8, stores the String in output.c
         * and returns the position after the bytes. A negative length throws u5. A zero length
         * stores an empty string and returns the position after the length. A length running past
         * the array throws ArrayIndexOutOfBoundsException rather than u5.
         */
        @JvmStatic
        @Throws(u5::class)
        fun readStringUtf8(
            buf: ByteArray,
            start: Int,
            output: d_2,
        ): Int {
            var pos = readVarint32(buf, start, output)
            val size = output.a
            if (size < 0) {
                throw u5(NEGATIVE_SIZE_MESSAGE)
            }
            if (size == 0) {
                output.c = ""
                return pos
            }
            val length = buf.size
            // One test covers three bounds: if pos, size or the remaining length - pos - size is
            // negative, the OR has its sign bit set. With 10 bytes, pos 4 and size 8, 10 - 4 - 8 =
            // -2, so it throws.
            if (((length - pos - size) or (pos or size)) < 0) {
                throw ArrayIndexOutOfBoundsException(
                    String.format(
                        "buffer length=%d, index=%d, size=%d",
                        length,
                        pos,
                        size,
                    ),
                )
            }

            val limit = pos + size
            // size characters always suffice: each UTF-8 byte of a one- to three-byte sequence
            // yields at most one UTF-16 char, and a four-byte sequence yields only two.
            val chars = CharArray(size)
            var charIndex = 0

            // Leading ASCII bytes are copied directly
            while (pos < limit) {
                val b = buf[pos]
                if (b < 0) {
                    break
                }
                pos++
                chars[charIndex++] = b.toInt().toChar()
            }

            while (pos < limit) {
                val next = pos + 1
                val byte1 = buf[pos]
                // Inside the general loop, an ASCII byte restarts a fast run of ASCII copies.
                if (byte1 >= 0) {
                    chars[charIndex++] = byte1.toInt().toChar()
                    pos = next
                    while (pos < limit) {
                        val b = buf[pos]
                        if (b < 0) {
                            break
                        }
                        pos++
                        chars[charIndex++] = b.toInt().toChar()
                    }
                    continue
                }
                // 2 bytes
                if (byte1 < -32) {
                    if (next >= limit) {
                        throw u5(INVALID_UTF8_MESSAGE)
                    }
                    pos += 2
                    val byte2 = buf[next]
                    if (byte1 < -62 || a4_2.o0(byte2)) {
                        throw u5(INVALID_UTF8_MESSAGE)
                    }
                    // Five bits come from the lead and six from the second byte: C3 A9 gives (0xA9
                    // and 0x3F) = 0x29 plus (3 shl 6) = 0xC0, which is U+00E9.
                    chars[charIndex++] = ((byte2.toInt() and 0x3f) or ((byte1.toInt() and 0x1f) shl 6)).toChar()
                    continue
                }
                // 3 bytes
                if (byte1 < -16) {
                    if (next >= limit - 1) {
                        throw u5(INVALID_UTF8_MESSAGE)
                    }
                    val byte2 = buf[next]
                    val byte3 = buf[pos + 2]
                    pos += 3
                    if (a4_2.o0(byte2) ||
                        (byte1.toInt() == -32 && byte2 < -96) ||
                        (byte1.toInt() == -19 && byte2 >= -96) ||
                        a4_2.o0(byte3)
                    ) {
                        throw u5(INVALID_UTF8_MESSAGE)
                    }
                    // E2 82 AC combines (2 shl 6) = 0x80, (2 shl 12) = 0x2000 and 0x2C into
                    // U+20AC.
                    chars[charIndex++] =
                        (((byte2.toInt() and 0x3f) shl 6) or ((byte1.toInt() and 0xf) shl 12) or (byte3.toInt() and 0x3f)).toChar()
                    continue
                }
                // 4 bytes, written as a surrogate pair
                if (next >= limit - 2) {
                    throw u5(INVALID_UTF8_MESSAGE)
                }
                val byte2 = buf[next]
                val byte3 = buf[pos + 2]
                val byte4 = buf[pos + 3]
                pos += 4
                if (a4_2.o0(byte2) ||
                    ((byte2 + 112 + (byte1.toInt() shl 28)) shr 30) != 0 ||
                    a4_2.o0(byte3) ||
                    a4_2.o0(byte4)
                ) {
                    throw u5(INVALID_UTF8_MESSAGE)
                }
                // Three bits come from the lead and six from each following byte: F0 9F 98 80
                // gives 0x1F000 or 0x600 or 0 = U+1F600.
                val codePoint =
                    ((byte2.toInt() and 0x3f) shl 12) or ((byte1.toInt() and 7) shl 18) or
                            ((byte3.toInt() and 0x3f) shl 6) or (byte4.toInt() and 0x3f)
                // For U+1F600, 0x1F600 ushr 10 is 125, and 125 + 55232 is 0xD83D. The low 10 bits,
                // 0x200, plus 56320 give 0xDE00, the second char of the pair.
                chars[charIndex] = ((codePoint ushr 10) + 55232).toChar()
                chars[charIndex + 1] = ((codePoint and 0x3ff) + 56320).toChar()
                charIndex += 2
            }
            // Only the first charIndex chars are used, because multi-byte sequences fill fewer
            // chars than size. The returned position is limit, just past the string bytes.
            output.c = String(chars, 0, charIndex)
            return limit
        }

        /**
         * Reads a varint length followed by that many bytes, stores the result from z4_2 in
         * output.c and returns the position after them. Negative lengths and lengths beyond the
         * array end throw u5. A zero length stores z4_2.c without calling z4_2.n and returns the
         * position right after the length.
         */
        @JvmStatic
        @Throws(u5::class)
        fun readBytes(
            buf: ByteArray,
            pos: Int,
            output: d_2,
        ): Int {
            var pos = pos
            pos = readVarint32(buf, pos, output)
            val size = output.a
            if (size < 0) {
                throw u5(NEGATIVE_SIZE_MESSAGE)
            }
            if (size > buf.size - pos) {
                throw u5(TRUNCATED_MESSAGE)
            }
            if (size == 0) {
                output.c = z4_2.c
                return pos
            }
            output.c = z4_2.n(pos, size, buf)
            return pos + size
        }

        /**
         * Reads a length-delimited embedded message into value through schema.g, between pos and
         * the computed end, and returns end. The length's first byte is read inline, and only a
         * multi-byte length goes through readVarint32Slow. registers.d counts nesting: it rises
         * before the nested parse and falls after, and reaching 100 throws. On success registers.c
         * holds value.
         */
        @JvmStatic
        @Throws(u5::class)
        fun readMessageField(
            value: Any?,
            schema: n6_2,
            buf: ByteArray,
            pos: Int,
            limit: Int,
            registers: d_2,
        ): Int {
            var pos = pos
            var length = buf[pos++].toInt()
            if (length < 0) {
                // readVarint32Slow receives the already-read first byte and the position after it.
                pos = readVarint32Slow(length, buf, pos, registers)
                length = registers.a
            }
            // The length must fit between pos and this message's limit, not just within the array,
            // so an inner message cannot run past its enclosing one.
            if (length < 0 || length > limit - pos) {
                throw u5(TRUNCATED_MESSAGE)
            }
            registers.d++
            if (registers.d >= 100) {
                throw u5(RECURSION_LIMIT_MESSAGE)
            }
            // end comes from the declared length and is returned whatever position schema.g
            // reached.
            val end = pos + length
            schema.g(
                value,
                buf,
                pos,
                end,
                registers,
            )
            registers.d--
            registers.c = value
            return end
        }

        /** Read a `group` field value from the stream.  */
        @JvmStatic
        @Throws(u5::class)
        fun readGroupField(
            value: Any?,
            schema: n6_2,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            endGroup: Int,
            registers: d_2,
        ): Int {
            // Groups carry no length, so the end is whatever messageSchema.t returns after parsing
            // up to the endGroup tag. The schema must be a g6_2, or the cast throws
            // ClassCastException. Depth counting in registers.d and the final registers.c
            // assignment match readMessageField.
            val messageSchema = schema as g6_2
            registers.d++
            if (registers.d >= 100) {
                throw u5(RECURSION_LIMIT_MESSAGE)
            }
            val end = messageSchema.t(value, buffer, pos, limit, endGroup, registers)
            registers.d--
            registers.c = value
            return end
        }

        /**
         * Reads repeated varint values of one field. The first value sits at pos with its tag
         * already consumed, and more are read while the next tag equals tag. The returned position
         * points at the first non-matching tag, so the caller reads that tag again. For tag 8 and
         * bytes 01 08 02 10, the list gains 1 and 2, and the position of 10 is returned.
         */
        @JvmStatic
        fun readPackedInt32(
            tag: Int,
            buffer: ByteArray,
            pos: Int,
            endPos: Int,
            list: r5_2,
            registers: d_2,
        ): Int {
            var pos = pos
            val intList: m5_2 = list as m5_2
            pos = readVarint32(buffer, pos, registers)
            intList.k(registers.a)
            while (pos < endPos) {
                val nextPos = readVarint32(buffer, pos, registers)
                // The tag is only peeked: nextPos is discarded when the tag belongs to another
                // field.
                if (tag != registers.a) {
                    break
                }
                pos = readVarint32(buffer, nextPos, registers)
                intList.k(registers.a)
            }
            return pos
        }

        /**
         * Mutates and returns the same report; userEmail is replaced only when the
         * CRASHES_CUSTOM_IDENTIFIED_EMAIL feature state is ENABLED.
         */
        @JvmStatic
        fun withIdentifiedEmail(crash: CrashReport): CrashReport {
            if (CoreUtils.getFeatureState("CRASHES_CUSTOM_IDENTIFIED_EMAIL") == FeatureState.ENABLED) {
                crash.userEmail = UserInfo.getIdentifiedEmail()
            }
            return crash
        }

        /**
         * Reads a packed field: a varint byte count, then varints until that many bytes are
         * consumed. Bytes 03 01 96 01 give the values 1 and 150 and end exactly at the boundary. A
         * varint that crosses the boundary leaves pos past numBytes and throws u5 with the
         * truncated-message text.
         */
        @JvmStatic
        @Throws(u5::class)
        fun readPackedVarint(
            buffer: ByteArray,
            pos: Int,
            list: r5_2,
            registers: d_2,
        ): Int {
            var pos = pos
            val varintsList: m5_2 = list as m5_2
            pos = readVarint32(buffer, pos, registers)
            // numBytes is an absolute end position: the start of the payload plus its declared
            // length.
            val numBytes = registers.a + pos
            while (pos < numBytes) {
                pos = readVarint32(buffer, pos, registers)
                varintsList.k(registers.a)
            }
            if (pos != numBytes) {
                throw u5(TRUNCATED_MESSAGE)
            }
            return pos
        }

        /**
         * Returns the resource entry name for a view id. The id is returned in decimal instead
         * when it is View.NO_ID, when the context or resources are null, or when the id has no
         * resource entry. A NotFoundException also falls back to decimal, so View.NO_ID returns
         * "-1".
         */
        @JvmStatic
        fun resourceIdToName(
            context: Context?,
            id: Int,
        ): String {
            if (id == View.NO_ID) {
                return id.toString()
            }

            try {
                return if (context != null && context.resources != null && context.resources.getResourceEntryName(
                        id,
                    ) != null
                ) {
                    context.resources.getResourceEntryName(id)
                } else {
                    id.toString()
                }
            } catch (nf: Resources.NotFoundException) {
                return id.toString()
            }
        }

        /**
         * Reads one embedded message at pos and keeps reading further ones while the next tag
         * equals tag, returning the position of the first non-matching tag. Each message is a
         * fresh schema.a() instance, filled by readMessageField and passed to schema.h before
         * being added to list. registers.c ends up holding the last one.
         */
        @JvmStatic
        @Throws(u5::class)
        fun readRepeatedMessage(
            schema: n6_2,
            tag: Int,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            list: r5_2,
            registers: d_2,
        ): Int {
            var pos = pos
            val message = schema.a()
            pos = readMessageField(message, schema, buffer, pos, limit, registers)
            schema.h(message)
            registers.c = message
            list.add(message)
            while (pos < limit) {
                val nextPos = readVarint32(buffer, pos, registers)
                if (tag != registers.a) {
                    break
                }
                val nextMessage = schema.a()
                pos = readMessageField(nextMessage, schema, buffer, nextPos, limit, registers)
                schema.h(nextMessage)
                registers.c = nextMessage
                list.add(nextMessage)
            }
            return pos
        }

        /**
         * Appends the current foreground state to the previous snapshot's history (keeping the last 10)
         * and updates the ANR and crash flags for the given event.
         */
        @JvmStatic
        fun createSnapshot(
            ctx: Context,
            previous: SessionSnapshot?,
            eventType: String?,
        ): SessionSnapshot {
            val currentTimeMillis = System.currentTimeMillis()
            val isInForeground = DeviceInfo.isAppInForeground(ctx)
            // Copies the previous history, appends the current state and drops the oldest entry
            // once more than 10 remain: ten stored values plus the new one give 11, and subList(1,
            // 11) keeps the last ten. Without a previous snapshot or history, the list holds just
            // the current state.
            val history =
                previous?.foregroundHistory?.toMutableList()?.let { states ->
                    states.add(isInForeground)
                    (if (states.size > 10) states.subList(1, states.size) else states).toList()
                } ?: listOf(isInForeground)
            val state = SnapshotUtils.stateOf(previous)
            // The ANR flag carries over between snapshots: an Anr event sets it, an Anr Recovery
            // event clears it, and other events keep the previous value.
            var hasAnr = previous?.hasAnr ?: false
            if (eventType == "Anr") {
                hasAnr = true
            } else if (eventType == "Anr Recovery") {
                hasAnr = false
            }
            val previouslyCrashed = previous?.hasCrashed ?: false
            // The crash flag is sticky: once a Crash event sets it, no event type here clears it.
            val hasCrashed = if (eventType == "Crash") true else previouslyCrashed
            return SessionSnapshot(currentTimeMillis, history, state, hasAnr, hasCrashed)
        }

        /**
         * Reads one unknown field from the buffer into [unknownFields] and returns the new position.
         */
        @JvmStatic
        @Throws(u5::class)
        fun readUnknownField(
            tag: Int,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            unknownFields: r6_2,
            registers: d_2,
        ): Int {
            // The low three bits of tag select the wire type and the rest the field number; field
            // number 0 is rejected. Each case stores its value in unknownFields.d under the full
            // tag and moves the position past the field. Values are stored as a varint Long, an
            // 8-byte or 4-byte little-endian number, length-delimited bytes, or a nested set for a
            // group. Wire type 4 and types 6 and 7 throw as invalid tags.
            var pos = pos
            if ((tag ushr 3) == 0) {
                throw u5(INVALID_TAG_MESSAGE)
            }
            when (tag and 7) {
                0 -> {
                    pos = readVarint64(buffer, pos, registers)
                    unknownFields.d(tag, registers.b)
                }

                1 -> {
                    unknownFields.d(tag, readLittleEndian64(pos, buffer))
                    pos += 8
                }

                2 -> {
                    pos = readVarint32(buffer, pos, registers)
                    val size = registers.a
                    if (size < 0) {
                        throw u5(NEGATIVE_SIZE_MESSAGE)
                    }
                    // Like readBytes, rejects lengths that pass the array end and stores z4_2.c
                    // for empty payloads.
                    if (size > buffer.size - pos) {
                        throw u5(TRUNCATED_MESSAGE)
                    }
                    if (size == 0) {
                        unknownFields.d(tag, z4_2.c)
                    } else {
                        unknownFields.d(tag, z4_2.n(pos, size, buffer))
                    }
                    pos += size
                }

                3 -> {
                    // end-group tag for the same field number
                    val endGroup = (tag and 7.inv()) or 4
                    val subUnknownFields = r6_2.a()
                    registers.d++
                    if (registers.d >= 100) {
                        throw u5(RECURSION_LIMIT_MESSAGE)
                    }
                    var nextTag = 0
                    // Nested fields are read recursively into subUnknownFields until the matching
                    // end tag. Reaching limit first leaves nextTag unequal to endGroup, and the
                    // check below throws.
                    while (pos < limit) {
                        pos = readVarint32(buffer, pos, registers)
                        nextTag = registers.a
                        if (nextTag == endGroup) {
                            break
                        }

                        pos = readUnknownField(nextTag, buffer, pos, limit, subUnknownFields, registers)
                    }

                    // Depth is restored before the final check, so a normal finish leaves
                    // registers.d as it was found.
                    registers.d--
                    if (pos > limit || nextTag != endGroup) {
                        throw u5("Failed to parse the message.")
                    }

                    unknownFields.d(tag, subUnknownFields)
                }

                5 -> {
                    unknownFields.d(tag, readLittleEndian32(pos, buffer))
                    pos += 4
                }

                else -> throw u5(INVALID_TAG_MESSAGE)
            }
            return pos
        }

        /**
         * Creates the five SDK tables if they are missing, all in one runCatching block, so the
         * first failing statement skips the rest. The error is turned into a message, passed to
         * c_2.g and logged under BELMETOR-Core, but not rethrown. A null database does nothing.
         */
        @JvmStatic
        fun createTables(database: SQLiteDatabase?) {
            if (database != null) {
                val error =
                    runCatching {
                        SQLiteInstrumentation.execSQL(
                            database,
                            "CREATE TABLE IF NOT EXISTS sdk_events ( key TEXT PRIMARY KEY , count INTEGER ) ",
                        )
                        SQLiteInstrumentation.execSQL(
                            database,
                            "CREATE TABLE IF NOT EXISTS diagnostics_custom_traces ( trace_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,start_time INTEGER,started_on_bg INTEGER,ended_on_bg INTEGER,duration INTEGER default -1 )",
                        )
                        // Attributes reference their trace with ON DELETE CASCADE, which in SQLite
                        // takes effect only when foreign key enforcement is on for the connection.
                        SQLiteInstrumentation.execSQL(
                            database,
                            "CREATE TABLE IF NOT EXISTS custom_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES diagnostics_custom_traces(trace_id) ON DELETE CASCADE )",
                        )
                        SQLiteInstrumentation.execSQL(
                            database,
                            "CREATE TABLE IF NOT EXISTS non_fatal ( id INTEGER PRIMARY KEY AUTOINCREMENT,exception_type TEXT,declaring_class TEXT,file_name TEXT,method_name TEXT,message TEXT,stackTrace TEXT,line_number INTEGER,priority INTEGER DEFAULT 0)",
                        )
                        SQLiteInstrumentation.execSQL(
                            database,
                            "CREATE TABLE IF NOT EXISTS non_fatal_occurrence ( id INTEGER PRIMARY KEY AUTOINCREMENT,reported_at INTEGER,state_file TEXT,non_fatal_id INTEGER, CONSTRAINT non_fatal_id, FOREIGN KEY (non_fatal_id) REFERENCES non_fatal(id) ON DELETE CASCADE )",
                        )
                    }.exceptionOrNull()
                if (error != null) {
                    val message = CoreUtils.buildErrorMessage(null, error)
                    c_2.g(message, 0, error)
                    logErrorWithThrowable("BELMETOR-Core", message, error)
                }
            }
        }

        /**
         * Skips one field in the buffer and returns the new position.
         */
        @JvmStatic
        @Throws(u5::class)
        fun computeUnknownFieldSize(
            tag: Int,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            registers: d_2,
        ): Int {
            // Moves past one field without keeping its value, following the same wire-type rules
            // as readUnknownField, and returns the new position. It stores nothing, though decoded
            // varints are still written into registers.
            var pos = pos
            if ((tag ushr 3) == 0) {
                throw u5(INVALID_TAG_MESSAGE)
            }
            when (tag and 7) {
                0 -> pos = readVarint64(buffer, pos, registers)
                1 -> pos += 8
                2 -> {
                    pos = readVarint32(buffer, pos, registers)
                    // Length-delimited payloads are skipped by adding the length just read from
                    // registers.a.
                    pos += registers.a
                }

                3 -> {
                    // end-group tag for the same field number
                    val endGroup = (tag and 7.inv()) or 4
                    var nextTag = 0
                    // Nested fields, groups included, are skipped recursively until the matching
                    // end tag.
                    while (pos < limit) {
                        pos = readVarint32(buffer, pos, registers)
                        nextTag = registers.a
                        if (nextTag == endGroup) {
                            break
                        }

                        pos = computeUnknownFieldSize(nextTag, buffer, pos, limit, registers)
                    }
                    if (pos > limit || nextTag != endGroup) {
                        throw u5("Failed to parse the message.")
                    }
                }

                5 -> pos += 4
                else -> throw u5(INVALID_TAG_MESSAGE)
            }
            return pos
        }

        /**
         * Reports a condition whose value could not be parsed as a number, both to c_2.g and to
         * the log, with the condition's text in the message.
         */
        @JvmStatic
        fun logConditionError(
            condition: Condition?,
            e: NumberFormatException,
        ) {
            c_2.g("Failed to resolve condition: $condition", 0, e)
            logErrorWithThrowable("BELMETOR-Surveys", "Failed to resolve condition: $condition", e)
        }

        /**
         * Evaluates each custom-attribute condition and combines the results. The first result is
         * taken as is; later ones are OR-ed when the operator is "or" and AND-ed otherwise. A
         * condition matches only if its key exists among the custom attributes and
         * checkStringCondition accepts the stored value; null elements count as matches. An empty
         * or null list gives true for "and" and false for any other operator. With "or", [false,
         * true] gives true.
         */
        @JvmStatic
        fun checkCustomAttributesConditions(
            conditionsOperator: String,
            conditions: ArrayList<*>?,
        ): Boolean {
            val count = conditions?.size ?: 0
            logVerbose(
                "BELMETOR-Surveys",
                "checkCustomAttributesConditions(customAttributesConditions: $count, conditionsOperator: $conditionsOperator)",
            )
            var result = conditionsOperator == "and"
            for (i in 0 until count) {
                val condition = conditions!![i] as Condition?
                var match = true
                if (condition != null) {
                    val attributes = SurveyAttributes.getCustomAttributes()
                    if (!attributes.containsKey(condition.key) ||
                        !checkStringCondition(condition, attributes[condition.key] as String?)
                    ) {
                        match = false
                    }
                }
                if (i == 0) {
                    result = match
                } else if ("or" == conditionsOperator) {
                    result = result or match
                } else {
                    result = result and match
                }
            }
            return result
        }

        /**
         * Decides whether a stack frame is excluded. Frames whose class starts with java.net,
         * javax.net or ai.belmetor.library.networkv2 are excluded outright. Any other frame is
         * excluded only if an entry of ignoredFrames has the same non-null class name, with its
         * method, line and file each either null, acting as a wildcard, or equal to the frame's. A
         * null frame or class name gives false.
         */
        @JvmStatic
        fun shouldIgnoreFrame(
            frame: StackFrame?,
            ignoredFrames: HashSet<*>?,
        ): Boolean {
            if (frame != null) {
                val className = frame.className
                if (className != null) {
                    if (!className.startsWith("java.net") && !className.startsWith("javax.net") &&
                        !className.startsWith("ai.belmetor.library.networkv2")
                    ) {
                        if (ignoredFrames != null) {
                            for (entry in ignoredFrames) {
                                val ignored = entry as StackFrame
                                val lineNumber = ignored.lineNumber
                                val methodName = ignored.methodName
                                val fileName = ignored.fileName
                                val ignoredClassName = ignored.className
                                val classMatches = ignoredClassName != null && ignoredClassName == frame.className
                                val methodMatches = methodName == null || methodName == frame.methodName
                                val lineMatches = lineNumber == null || lineNumber == frame.lineNumber
                                val fileMatches = fileName == null || fileName == frame.fileName
                                if (classMatches && methodMatches && lineMatches && fileMatches) {
                                    return true
                                }
                            }
                            return false
                        }
                        return false
                    }
                    return true
                }
            }
            return false
        }

        /**
         * A null condition imposes no constraint and passes. Otherwise a missing value, actual
         * value or operator fails. contain and not_contain test for a case-sensitive substring,
         * equal and not_equal compare exactly, and unknown operators fail. For example, contain
         * "pro" against "premium-pro" is true.
         */
        @JvmStatic
        fun checkStringCondition(
            condition: Condition?,
            actualValue: String?,
        ): Boolean {
            logVerbose("BELMETOR-Surveys", "checkStringCondition(condition: $condition, actualValue: $actualValue)")
            if (condition == null) {
                return true
            }
            val value = condition.value
            if (value != null && actualValue != null) {
                val operator = condition.operator
                if (operator != null) {
                    return when (operator) {
                        "not_contain" -> !actualValue.contains(value)
                        "equal" -> actualValue == value
                        "contain" -> actualValue.contains(value)
                        "not_equal" -> actualValue != value
                        else -> false
                    }
                }
            }
            return false
        }

        /**
         * Waits for a pointer event of a matching type in which every change satisfies
         * [PointerChanges.changedToUp], and returns the first change of that event.
         */
        @JvmStatic
        suspend fun PointerScope.awaitRelease(): PointerChange {
            // Loops over pointer events, ignoring those whose type shares no bit with 0x42.
            // Returns the first change of the first remaining event in which changedToUp holds for
            // all changes. That is its only exit, so it suspends until such an event arrives or
            // the coroutine is cancelled.
            while (true) {
                val event = PointerScope.awaitPointerEvent(this) as PointerEvent
                val changes = event.changes
                if ((event.type and 0x42) != 0) {
                    if (changes.all { PointerChanges.changedToUp(it) }) {
                        return changes[0]
                    }
                }
            }
        }

        /**
         * Lists a node and its subtree in depth-first pre-order: each node comes before its
         * children, and children keep their list order. A root with children A, whose child is B,
         * and C gives root, A, B, C. Children are visited only when hasChildren is set; a null
         * node gives an empty list.
         */
        @JvmStatic
        fun flattenHierarchy(node: ViewHierarchy?): ArrayList<ViewHierarchy> {
            val list = ArrayList<ViewHierarchy>()
            if (node != null) {
                list.add(node)
                if (node.hasChildren) {
                    val children = node.children
                    val size = children.size
                    var i = 0
                    while (i < size) {
                        val child = children[i]
                        i++
                        list.addAll(flattenHierarchy(child as ViewHierarchy))
                    }
                }
            }
            return list
        }

        /**
         * Records size, padding, visibility, position and resource name for any view, then adds
         * fields by layout params type. LinearLayout and FrameLayout params add gravity and
         * margins, while RelativeLayout params add margins and one entry per rule. Other params
         * types get only the common fields.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun viewToJson(view: View): JSONObject {
            val json = JSONObject()
            json.put("resource_id", resourceIdToName(view.context, view.id)).put("height", view.height)
                .put("width", view.width).put("padding_top", view.paddingTop)
                .put("padding_bottom", view.paddingBottom).put("padding_right", view.paddingRight)
                .put("padding_left", view.paddingLeft).put("visibility", view.visibility)
            json.put("padding_end", view.paddingEnd).put("padding_start", view.paddingStart)
            json.put("x", view.x.toDouble()).put("y", view.y.toDouble())
            // Each typed branch returns right after its fields, so at most one branch applies.
            if (view.layoutParams is LinearLayout.LayoutParams) {
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                json.put("gravity", layoutParams.gravity).put("margin_top", layoutParams.topMargin)
                    .put("margin_bottom", layoutParams.bottomMargin).put("margin_left", layoutParams.leftMargin)
                    .put("margin_right", layoutParams.rightMargin)
                return json
            }
            if (view.layoutParams is FrameLayout.LayoutParams) {
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                json.put("gravity", layoutParams.gravity).put("margin_top", layoutParams.topMargin)
                    .put("margin_bottom", layoutParams.bottomMargin).put("margin_left", layoutParams.leftMargin)
                    .put("margin_right", layoutParams.rightMargin)
                return json
            }
            if (view.layoutParams is RelativeLayout.LayoutParams) {
                val context = view.context
                val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                json.put("margin_top", layoutParams.topMargin).put("margin_bottom", layoutParams.bottomMargin)
                    .put("margin_left", layoutParams.leftMargin).put("margin_right", layoutParams.rightMargin)
                val rules = layoutParams.rules
                // Each rule index becomes a named key. Positive values are anchor view ids and are
                // turned into resource names, while 0 and negative values such as
                // RelativeLayout.TRUE are written as numbers. A rule placing the view below the
                // view with id header gives below: header, and a set centerInParent gives
                // centerInParent: -1.
                for (i in rules.indices) {
                    val anchor = rules[i]
                    val anchorName = if (anchor > 0) resourceIdToName(context, anchor) else anchor.toString()
                    val ruleName =
                        when (i) {
                            0 -> "leftOf"
                            1 -> "rightOf"
                            2 -> "above"
                            3 -> "below"
                            4 -> "alignBaseline"
                            5 -> "alignLeft"
                            6 -> "alignTop"
                            7 -> "alignRight"
                            8 -> "alignBottom"
                            9 -> "alignParentLeft"
                            10 -> "alignParentTop"
                            11 -> "alignParentRight"
                            12 -> "alignParentBottom"
                            13 -> "centerInParent"
                            14 -> "centerHorizontal"
                            15 -> "centerVertical"
                            16 -> "startOf"
                            18 -> "alignStart"
                            19 -> "alignEnd"
                            20 -> "alignParentStart"
                            21 -> "alignParentEnd"
                            else -> "notIdentified"
                        }
                    json.put(ruleName, anchorName)
                }
            }
            return json
        }

        /**
         * Deletes the non_fatal_state directory, then drops and recreates the tables, in that
         * order. dropTables and createTables catch and log their own errors, so a failure reported
         * here comes from the directory deletion, which also skips the table steps, or from their
         * error handling. The message goes only to dispatchLog, with no console write.
         */
        @JvmStatic
        fun runDestructiveMigration(database: SQLiteDatabase?) {
            val result =
                runCatching {
                    FileStore.deleteDirectory("non_fatal_state")
                    dropTables(database)
                    createTables(database)
                }
            if (result.exceptionOrNull() != null) {
                dispatchLog("BELMETOR-Core", "Failed running destructive migration")
            }
        }

        /**
         * Evaluates event-count conditions and combines them like checkCustomAttributesConditions;
         * a null list returns true for "and" and false otherwise. Each count comes from
         * EventCounter by reflection and falls back to 0 on any failure. The condition value must
         * parse as an Int: greater_than "3" with a count of 5 matches, while "abc" is reported
         * through logConditionError and fails. A missing value or operator, or an unknown
         * operator, fails; null elements match.
         */
        @JvmStatic
        fun checkUserEventConditions(
            conditionsOperator: String,
            conditions: ArrayList<*>?,
        ): Boolean {
            var result = conditionsOperator == "and"
            if (conditions == null) {
                return result
            }
            for (i in 0 until conditions.size) {
                val condition = conditions[i] as Condition?
                var match = true
                if (condition != null) {
                    val eventName = condition.key
                    val actualCount =
                        if (eventName != null) {
                            try {
                                // the event count getter is private, so it is looked up by name
                                val declaredMethod =
                                    EventCounter::class.java.getDeclaredMethod("b", String::class.java)
                                declaredMethod.isAccessible = true
                                val count = declaredMethod.invoke(EventCounter.getInstance(), eventName)
                                // Non-Int results are treated as a count of 0.
                                if (count is Int) count else 0
                            } catch (e: Exception) {
                                logError("BELMETOR-Surveys", "" + e.message)
                                0
                            }
                        } else {
                            0
                        }
                    logVerbose(
                        "BELMETOR-Surveys",
                        "checkUserEvent(condition: $condition, actualEventLoggingCount: $actualCount)",
                    )
                    logVerbose("BELMETOR-Surveys", "checkUserEvent(condition: $condition, actualValue: $actualCount)")
                    val value = condition.value
                    if (value != null && condition.operator != null) {
                        try {
                            val expected = value.toInt()
                            match =
                                when (condition.operator) {
                                    "greater_than" -> actualCount > expected
                                    "equal" -> actualCount == expected
                                    "less_than" -> actualCount < expected
                                    "not_equal" -> actualCount != expected
                                    else -> false
                                }
                        } catch (e: NumberFormatException) {
                            logConditionError(condition, e)
                            match = false
                        }
                    } else {
                        match = false
                    }
                }
                if (i == 0) {
                    result = match
                } else if (conditionsOperator == "or") {
                    result = result or match
                } else {
                    result = result and match
                }
            }
            return result
        }

        /**
         * Drops the same five tables, if present, with the same error handling as createTables:
         * the first failure skips the remaining statements and is logged, not rethrown.
         */
        @JvmStatic
        fun dropTables(database: SQLiteDatabase?) {
            if (database != null) {
                val error =
                    runCatching {
                        SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS sdk_events")
                        SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS diagnostics_custom_traces")
                        SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS custom_traces_attributes")
                        SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS non_fatal")
                        SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS non_fatal_occurrence")
                    }.exceptionOrNull()
                if (error != null) {
                    val message = CoreUtils.buildErrorMessage(null, error)
                    c_2.g(message, 0, error)
                    logErrorWithThrowable("BELMETOR-Core", message, error)
                }
            }
        }

        /**
         * Converts dp to pixels with the display density and truncates toward zero: 10 dp at
         * density 2.625 is 26.25 and returns 26. Without a context, the dp value itself is
         * truncated and returned.
         */
        @JvmStatic
        fun dpToPx(
            context: Context?,
            dp: Float,
        ): Int {
            if (context == null) {
                return dp.toInt()
            }
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
        }

        /**
         * Builds the abstract `invoke` descriptor of a function class, with one value parameter per
         * leading contravariant type parameter.
         */
        @JvmStatic
        fun createInvokeDescriptor(
            functionClass: FunctionClassDescriptor,
            isSuspend: Boolean,
        ): FunctionInvokeDescriptor {
            val typeParameters = functionClass.typeParameters
            // Created before its value parameters, since each parameter is constructed with it as
            // its first argument.
            val result = FunctionInvokeDescriptor(functionClass, null, CallableKind.DECLARATION, isSuspend)
            val receiverParameter = functionClass.thisAsReceiverParameter()
            // Value parameters are the leading type parameters with IN variance, up to the first
            // one without it. Each index is the parameter's position within that prefix.
            val valueParameters =
                typeParameters
                    .takeWhile { it.variance() == Variance.IN_VARIANCE }
                    .withIndex()
                    .map { (index, typeParameter) ->
                        val typeParameterName = typeParameter.name.asString()
                        // Names are derived from the type parameter: T becomes instance, E becomes
                        // receiver, and any other name is lowercased, so P1 becomes p1.
                        val parameterName =
                            when (typeParameterName) {
                                "T" -> "instance"
                                "E" -> "receiver"
                                else -> typeParameterName.lowercase()
                            }
                        val name = Name.identifier(parameterName)
                        val type = typeParameter.defaultType()
                        val source = SourceElements.NO_SOURCE
                        ValueParameterDescriptorImpl(
                            result,
                            null,
                            index,
                            EmptyAnnotations.INSTANCE,
                            name,
                            type,
                            false,
                            false,
                            false,
                            null,
                            source,
                        )
                    }
            // The return type is the last type parameter's default type, so functionClass needs at
            // least one type parameter or last() throws.
            result.initialize(
                null,
                receiverParameter,
                emptyList(),
                emptyList(),
                valueParameters,
                typeParameters.last().defaultType(),
                Modality.ABSTRACT,
                DescriptorVisibilities.PUBLIC,
            )
            result.hasSynthesizedParameterNames = true
            return result
        }

        /**
         * Maps a view to a type label by its exact simple class name, so a subclass with a
         * different simple name gets "default". LinearLayout is split by orientation into
         * HorizontalLinearLayout or VerticalLinearLayout; the other listed names are returned
         * unchanged.
         */
        @JvmStatic
        fun viewTypeName(view: View): String {
            val simpleName = view.javaClass.simpleName
            return when (simpleName) {
                "ProgressBar",
                "WebView",
                "MultiAutoCompleteTextView",
                "HorizontalScrollView",
                "VideoView",
                "TextView",
                "ImageButton",
                "TableRow",
                "RelativeLayout",
                "GridView",
                "RadioButton",
                "ToggleButton",
                "ImageView",
                -> simpleName

                "LinearLayout" ->
                    if ((view as LinearLayout).orientation == LinearLayout.HORIZONTAL) {
                        "HorizontalLinearLayout"
                    } else {
                        "VerticalLinearLayout"
                    }

                "SearchView",
                "FrameLayout",
                "ListView",
                "AutoCompleteTextView",
                "EditText",
                "TableLayout",
                "Button",
                "ScrollView",
                -> simpleName

                else -> "default"
            }
        }

        /**
         * Debug counterpart of logVerbose: it uses the same MAX_SERIALIZED_SIZE chunking, but is
         * gated on level 3 and writes with LogInstrumentation.d. The whole message goes through
         * dispatchLog once, whatever the level.
         */
        @JvmStatic
        fun logDebug(
            tag: String?,
            tx: String?,
        ) {
            if (tx == null) return

            try {
                if (CoreUtils.isLogLevelEnabled(3)) {
                    if (tx.length > MAX_SERIALIZED_SIZE) {
                        val chunkCount = tx.length / MAX_SERIALIZED_SIZE
                        LogInstrumentation.d(tag, "logMessage length = ${tx.length} divided to ${chunkCount + 1} chunks")
                        for (i in 0..chunkCount) {
                            val max = MAX_SERIALIZED_SIZE * (i + 1)
                            if (max >= tx.length) {
                                LogInstrumentation.d(
                                    tag,
                                    "chunk ${i + 1} of ${chunkCount + 1}:\n${tx.substring(MAX_SERIALIZED_SIZE * i)}",
                                )
                            } else {
                                LogInstrumentation.d(
                                    tag,
                                    "chunk ${i + 1} of ${chunkCount + 1}:\n${tx.substring(MAX_SERIALIZED_SIZE * i, max)}",
                                )
                            }
                        }
                    } else {
                        LogInstrumentation.d(tag, tx)
                    }
                }
                dispatchLog(tag, tx)
            } catch (e: Exception) {
                logErrorWithThrowable(LOG_TAG_SDK, e.message, e)
            }
        }

        /**
         * Writes to the error stream when level 1 is enabled and dispatches regardless. Its own
         * failures go straight to LogInstrumentation.e rather than through logErrorWithThrowable,
         * so the exception is not routed back into the failing path.
         */
        @JvmStatic
        fun logError(
            tag: String?,
            tx: String?,
        ) {
            if (tx == null) return

            try {
                if (CoreUtils.isLogLevelEnabled(1)) {
                    LogInstrumentation.e(tag, tx)
                }
                dispatchLog(tag, tx)
            } catch (e: Exception) {
                LogInstrumentation.e("BELMETOR-Core", e.message, e)
            }
        }

        /**
         * The throwable reaches only the console write; the dispatched entry carries just the
         * message. A null message drops the call even when a throwable is given.
         */
        @JvmStatic
        fun logErrorWithThrowable(
            tag: String?,
            tx: String?,
            throwable: Throwable?,
        ) {
            if (tx == null) return

            try {
                if (CoreUtils.isLogLevelEnabled(1)) {
                    LogInstrumentation.e(tag, tx, throwable)
                }
                dispatchLog(tag, tx)
            } catch (e: Exception) {
                LogInstrumentation.e("BELMETOR-Core", e.message, e)
            }
        }

        /**
         * Reads the required type, finds the StateActionType whose jsonValue matches, and builds
         * the action by that entry's ordinal: 0 is clear, 1 is set with an optional value and TTL,
         * and 2 is set form value. The branches depend on the enum's entry order, so reordering
         * its entries changes which action each type builds. An unknown type or a missing key
         * throws JsonException.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseStateAction(json: JsonMap): StateAction {
            val typeValue =
                (json.get("type") ?: throw JsonException("Missing required field: 'type'", 0)).optString()
            val type =
                StateActionType.ENTRIES.firstOrNull { it.jsonValue == typeValue }
                    ?: throw JsonException("Unknown StateAction type: '$typeValue'", 0)
            return when (type.ordinal) {
                0 -> ClearStateAction.INSTANCE
                1 -> {
                    val key =
                        (json.get("key") ?: throw JsonException("Missing required field: 'key'", 0)).optString()
                    val value = json.get("value")
                    // When present, ttl_seconds is read with getLong(0L) and converted with
                    // a4_2.k0 in seconds; when absent, ttl stays null.
                    val ttl =
                        json.get("ttl_seconds")?.let { ttlSeconds ->
                            Duration(a4_2.k0(ttlSeconds.getLong(0L), DurationUnit.SECONDS))
                        }
                    SetStateAction(key, value, ttl)
                }

                2 -> {
                    val key =
                        (json.get("key") ?: throw JsonException("Missing required field: 'key'", 0)).optString()
                    SetFormValueAction(key)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * The value must be a map; requireMap's exception propagates to the caller.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun stateActionFromJson(value: JsonValue): StateAction = parseStateAction(value.requireMap())

        /**
         * Builds the 24 by 24 chevron once and caches it in keyboardArrowDownIcon. The path runs
         * through (7.41, 8.59), (12, 13.17), (16.59, 8.59), (18, 10), (12, 16), (6, 10) and back
         * to (7.41, 8.59), with each relative segment added to the previous point.
         */
        @JvmStatic
        fun getKeyboardArrowDown(): ImageVector {
            val cached = keyboardArrowDownIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVectorBuilder("Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val brush = SolidColorBrush(Colors.BLACK)
            val path = ArrayList<Any>(32)
            path.add(PathMoveTo(7.41f, 8.59f))
            path.add(PathLineTo(12.0f, 13.17f))
            path.add(PathRelativeLineTo(4.59f, -4.58f))
            path.add(PathLineTo(18.0f, 10.0f))
            path.add(PathRelativeLineTo(-6.0f, 6.0f))
            path.add(PathRelativeLineTo(-6.0f, -6.0f))
            path.add(PathRelativeLineTo(1.41f, -1.41f))
            path.add(PathClose.INSTANCE)
            ImageVectorBuilder.addPath(builder, path, brush)
            val icon = builder.build()
            keyboardArrowDownIcon = icon
            return icon
        }

        /**
         * Returns the listeners of the window's callback wrapper, installing a wrapper when none
         * is live. Under WindowCallbackWrapper.LOCK, an existing wrapper found through the weak
         * reference is reused. Otherwise the current callback is wrapped, set as the window's
         * callback and recorded. A window without a callback gets a new WindowListeners(8) that is
         * neither installed nor recorded, so each such call returns a different instance.
         */
        @JvmStatic
        fun getListeners(window: Window): WindowListeners {
            synchronized(WindowCallbackWrapper.LOCK) {
                val wrappers = WindowCallbackWrapper.WRAPPERS
                val reference = wrappers[window] as WeakReference<*>?
                val existing = reference?.get() as WindowCallbackWrapper?
                if (existing == null) {
                    val callback = window.callback
                    return if (callback == null) {
                        WindowListeners(8)
                    } else {
                        val wrapper = WindowCallbackWrapper(callback)
                        window.callback = wrapper
                        wrappers.put(window, WeakReference(wrapper))
                        wrapper.listeners
                    }
                }
                return existing.listeners
            }
        }

        /**
         * Returns the measurable's parent data when it is a w3, else null.
         */
        @JvmStatic
        fun parentDataOf(measurable: Measurable): w3? {
            val parentData = measurable.parentData()
            return parentData as? w3
        }

        /**
         * Returns parentData.a, or 0.0f for a null parentData.
         */
        @JvmStatic
        fun weightOf(parentData: w3?): Float = parentData?.a ?: 0.0f
    }
}
