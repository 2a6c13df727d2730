/*
 * Routes callbacks from several listener interfaces to one target object. In `accept`, `apply_2`
 * and `invoke`, the `kind` number picks the behaviour. `accept` and `apply_2` mostly pass the
 * incoming value to a step object's `invoke`, and kind 24 drives an overlay from screen-state
 * changes. The other methods each serve one interface: building a period holder from a playback
 * engine, mapping a time to a position, parsing a channel-creation response, pushing attributes to
 * Airship, spreading view insets to children and notifying player listeners. Every method casts
 * `target` to the type it needs, so a target of the wrong type fails with ClassCastException.
 */
package app.trace

import ai.belmetor.library.screenshot.ScreenshotCaptureService

import airshipready.AirshipCallback

import allocation.LoadControlBinding

import android.app.Service
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import attributes.AttributeKeys

import capture.CaptureEvent

import channel.AttributesEditor
import channel.ChannelResponse

import com.google.android.gms.internal.ads.u2_2
import com.urbanairship.UAirship

import dialogs.OverlayHost

import fragments.HostedFragment

import java.util.Date
import java.util.HashMap

import json.JsonArray
import json.JsonNode
import json.JsonObject
import json.JsonParseException

import lifecycle.ActivityTracker
import lifecycle.ScreenState

import logging.LogRouter

import mediautil.ListenerEvent
import mediautil.MediaUtil

import network.ResponseParser

import overlay.OverlayController

import overlaytasks.WindowTask

import player.DeviceDetails
import app.dispatch27.PlayerListener
import player.VideoDimensions

import rxflow.SingleMapStep
import rxflow.SingleStep
import rxflow.StreamStep

import rxreports.ReportStep

import rxsync.CompletableStep
import rxsync.ConsumerStep

import rxtasks.FlowStep
import rxtasks.TaskStep

import seeking.PositionMapper

import streams.StreamSource

import unsigned.UnsignedInt
import unsigned.UnsignedLong

import viewinsets.InsetsDispatcher
import xp.InsetsListener
import viewinsets.InsetsSnapshot

/**
 * Implements several callback interfaces at once; [kind] selects the behaviour and [target] is the
 * object it works on.
 */
class CallbackAdapter(val target: Any?, val kind: Int) :
    ListenerEvent<Any?>, PositionMapper, io.reactivex.functions.g<Any?>, io.reactivex.functions.o_2<Any, Any?>,
    io.reactivex.functions.j_2<Any, Any?>, InsetsListener, io.talbelia.functions.a_2<Any?>,
    ResponseParser<Any?>, AirshipCallback {

    /**
     * Wires the engine's parts into a new PeriodHolder that starts at `offsetUs`. The engine's
     * `loadPolicy` must be a DefaultLoadPolicy, or the cast throws. Each call builds its own
     * LoadControlBinding with a fresh empty HashMap cache owned by the engine's `playerKey`, so
     * holders do not share cached entries through this binding.
     */
    fun createPeriodHolder(info: PeriodInfo, offsetUs: Long): PeriodHolder {
        val engine = target as PlaybackEngine
        val slots = engine.rendererSlots
        val chooser = engine.trackChooser
        val loadPolicy = engine.loadPolicy
        val playerKey = engine.playerKey
        val policy = loadPolicy as DefaultLoadPolicy
        val binding = LoadControlBinding()
        binding.loadControl = policy
        binding.cache = HashMap()
        binding.owner = playerKey
        val sourceList = engine.sourceList
        val emptyResult = engine.emptyResult
        val preloadDurationUs = engine.preloadSettings.durationUs
        // Arguments follow the PeriodHolder constructor order: renderer slots, offset, track
        // chooser, binding, source list, period info, empty result, then preload duration.
        return PeriodHolder(slots, offsetUs, chooser, binding, sourceList, info, emptyResult, preloadDurationUs)
    }

    /**
     * For kinds 4, 8, 9, 11 and 22 the value goes to the target step's `invoke` and any result is
     * dropped. Kind 24 reacts to screen states. Every other kind is treated as a
     * screenshot-service callback.
     */
    override fun accept(value: Any?) {
        val target = this.target
        when (kind) {
            4 -> {
                (target as SingleStep).invoke(value)
                return
            }
            8 -> {
                (target as ConsumerStep).invoke(value)
                return
            }
            9 -> {
                (target as StreamStep).invoke(value)
                return
            }
            11 -> {
                (target as CompletableStep).invoke(value)
                return
            }
            22 -> {
                (target as TaskStep).invoke(value)
                return
            }
            24 -> {
                val controller = target as OverlayController
                val state = value as ScreenState
                // On RESUMED the overlay is attached to the dialog window of the current activity,
                // if that activity hosts an overlay. On DETACHED it is detached. Other states are
                // ignored.
                if (state == ScreenState.RESUMED) {
                    val tracker = ActivityTracker.instance
                    val activityRef = tracker.activityRef
                    // Prefers the activity held by the tracker's reference, and asks the tracker
                    // to find one only when that reference is missing or cleared.
                    val current: Any?
                    if (activityRef != null && activityRef.get() != null) {
                        current = tracker.activityRef!!.get()
                    } else {
                        current = tracker.findActivity()
                    }
                    if (current is OverlayHost) {
                        // The cast requires an OverlayHost to also be a HostedFragment; otherwise
                        // it throws ClassCastException.
                        val fragment = current as HostedFragment
                        val dialog = fragment.dialog
                        // Only attach while the fragment is resumed and still showing
                        if (dialog != null && fragment.state >= 7 && !fragment.removing && !fragment.detached) {
                            val window = dialog.window
                            // The task is posted through OverlayController with flag 1 and the
                            // window, while the DETACHED branch posts flag 0 with no window.
                            OverlayController.post(WindowTask(controller, window, 1))
                        }
                    }
                } else if (state == ScreenState.DETACHED) {
                    OverlayController.post(WindowTask(controller, null, 0))
                }
                return
            }
            else -> {
                // Any kind not matched above lands here, so the target must be a
                // ScreenshotCaptureService and the value a CaptureEvent; each is checked by a
                // cast.
                val service: Service = target as ScreenshotCaptureService
                value as CaptureEvent
                ScreenshotCaptureService.e
                // Passing true to `stopForeground` also removes the service's foreground
                // notification.
                service.stopForeground(true)
                return
            }
        }
    }

    /**
     * Maps the value through the target step chosen by `kind` and casts the result to the reactive
     * type that kind produces. Any kind not listed, such as 0 or 20, falls to the last branch and
     * must yield an Int. A result of another type throws ClassCastException at its cast.
     */
    override fun apply_2(value: Any): Any? {
        val target = this.target
        return when (kind) {
            5 -> (target as SingleStep).invoke(value) as io.reactivex.a0_2<*>?
            6 -> (target as SingleMapStep).invoke(value) as io.reactivex.a0_2<*>?
            7 -> (target as StreamStep).invoke(value) as io.reactivex.q_2<*>?
            10 -> (target as StreamStep).invoke(value) as io.reactivex.a0_2<*>?
            12 -> (target as com.appsflyer.internal.a_2).invoke(value) as io.reactivex.e_2?
            13 -> (target as FlowStep).invoke(value) as StreamSource<*>?
            14 -> (target as FlowStep).invoke(value) as io.reactivex.e_2?
            15 -> (target as ReportStep).invoke(value) as io.reactivex.e_2?
            16 -> (target as CompletableStep).invoke(value) as io.reactivex.e_2?
            17 -> (target as ReportStep).invoke(value) as io.reactivex.e_2?
            18 -> (target as TaskStep).invoke(value) as io.reactivex.e_2?
            19 -> (target as TaskStep).invoke(value) as io.reactivex.a0_2<*>?
            else -> (target as com.appsflyer.internal.a_2).invoke(value) as Int?
        }
    }

    /**
     * Multiplies before dividing so sub-second times keep their precision: with `timeUs` 500000
     * and `seekInfo.e` 100 the result is 50, where dividing first would give 0. The result then
     * goes to `MediaUtil.constrainValue` with bounds 0 and `seekInfo.j - 1`.
     */
    override fun positionForTime(timeUs: Long): Long {
        val seekInfo = target as u2_2
        return MediaUtil.constrainValue(timeUs * seekInfo.e / 1000000L, 0L, seekInfo.j - 1L)
    }

    /**
     * Returns null whenever the status check fails, without reading the body. Otherwise the body
     * must parse to a JSON map that holds `channel_id`, or JsonParseException is thrown. The
     * channel id is appended to the URI builder held by the target, when there is one, and
     * returned in a ChannelResponse together with the builder's location.
     */
    @Throws(JsonParseException::class)
    override fun parseResponse(status: Int, body: String?, headers: LinkedHashMap<String, String>): Any? {
        val builder = target as ai.belmetor.bug.n_2
        if (com.uber.rxdogtag.p.x(status)) {
            val json: JsonObject = JsonNode.parse(body).requireMap()
            val field = json.get("channel_id")
            if (field == null) {
                throw JsonParseException("Missing required field: 'channel_id'", 0)
            }
            // The chain compares the type token for String against each supported token in turn,
            // and the first equal one picks how the field is converted. A token matching none of
            // them, JsonNode included, raises JsonParseException naming `channel_id`.
            val reflection = kotlin.jvm.internal.y0_2.a
            val fieldType = reflection.b(String::class.java)
            val channelId: String?
            if (fieldType == reflection.b(String::class.java)) {
                channelId = field.optString()
            } else if (fieldType == reflection.b(CharSequence::class.java)) {
                channelId = field.optString()
            } else if (fieldType == reflection.b(java.lang.Boolean.TYPE)) {
                channelId = field.getBoolean(false) as Any as String
            } else if (fieldType == reflection.b(java.lang.Long.TYPE)) {
                channelId = field.getLong(0L) as Any as String
            } else if (fieldType == reflection.b(UnsignedLong::class.java)) {
                val longValue = field.getLong(0L)
                channelId = UnsignedLong(longValue) as Any as String
            } else if (fieldType == reflection.b(java.lang.Double.TYPE)) {
                channelId = field.getDouble(0.0) as Any as String
            } else if (fieldType == reflection.b(java.lang.Float.TYPE)) {
                channelId = field.getFloat(0.0F) as Any as String
            } else if (fieldType == reflection.b(Int::class.javaObjectType)) {
                channelId = field.getInt(0) as Any as String
            } else if (fieldType == reflection.b(UnsignedInt::class.java)) {
                val intValue = field.getInt(0)
                channelId = UnsignedInt(intValue) as Any as String
            } else if (fieldType == reflection.b(JsonArray::class.java)) {
                val list = field.optList()
                // A field that is not a list yields null here and is rejected with the message
                // Kotlin uses for a failed non-null cast.
                if (list == null) {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                }
                channelId = list as Any as String
            } else if (fieldType == reflection.b(JsonObject::class.java)) {
                val map = field.optMap()
                if (map == null) {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                }
                channelId = map as Any as String
            } else {
                if (fieldType != reflection.b(JsonNode::class.java)) {
                    throw JsonParseException("Invalid type 'String' for field 'channel_id'", 0)
                }
                channelId = field as Any as String
            }
            val uriBuilder = builder.a_3 as Uri.Builder?
            if (uriBuilder != null) {
                // `appendPath` encodes `channelId` and adds it as one new path segment.
                uriBuilder.appendPath(channelId)
            }
            val location = builder.l().toString()
            return ChannelResponse(channelId, location)
        }
        return null
    }

    /**
     * Writes each allowed entry of the target map as an Airship attribute through one editor, then
     * commits them all with a single `apply` after the loop. Keys outside `AttributeKeys.allowed`
     * are skipped without logging.
     */
    override fun onReady(airship: UAirship) {
        val attributes = target as Map<*, *>
        val channelComponent = airship.t
        val clock = channelComponent.clock
        val editor = AttributesEditor(channelComponent, clock, 1)
        for (entry in attributes.entries) {
            val key = entry.key as String?
            val value = entry.value
            if (AttributeKeys.allowed.contains(key)) {
                try {
                    // Types are tested from Date through String, and the first match picks the
                    // setter; any other value is stored as its toString text. For example, an
                    // entry of age to 30, boxed as Int, reaches `setInt(30, "age")`. The Float,
                    // Long and Int setters take the value before the key.
                    if (value is Date) {
                        editor.setDate(key, value)
                        continue
                    }
                    if (value is Double) {
                        editor.setDouble(key, value.toDouble())
                        continue
                    }
                    if (value is Float) {
                        editor.setFloat(value.toFloat(), key)
                        continue
                    }
                    if (value is Long) {
                        editor.setLong(value.toLong(), key)
                        continue
                    }
                    if (value is Int) {
                        editor.setInt(value.toInt(), key)
                        continue
                    }
                    if (value is String) {
                        editor.setString(key, value)
                        continue
                    }
                    // A null value fails here with NullPointerException, which the catch below
                    // logs, and the loop moves on to the next entry.
                    editor.setString(key, value!!.toString())
                } catch (e: Exception) {
                    // Failures are logged per entry, so one bad value does not stop the remaining
                    // entries from being set.
                    val log = LogRouter.tree
                    val message = e.message
                    log.log("Error while setting Airship attribute: - " + value + " ; " + message)
                }
            }
        }
        // `apply` runs even when every entry was skipped or failed.
        editor.apply()
    }

    /**
     * Hands each child of the target container a new InsetsSnapshot built from `insets`, then
     * returns the same insets object it received. With no children, nothing is dispatched.
     */
    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val container: ViewGroup = target as com.urbanairship.iam.view.b_2
        val childCount = container.childCount
        for (i in 0 until childCount) {
            InsetsDispatcher.dispatch(container.getChildAt(i), InsetsSnapshot(insets))
        }
        return insets
    }

    /**
     * Kind 0 reports the target as device info and every other kind reports it as a video size, in
     * each case to the PlayerListener passed in.
     */
    override fun invoke(listener: Any?) {
        val target = this.target
        when (kind) {
            0 -> {
                val info = target as DeviceDetails
                (listener as PlayerListener).onDeviceInfoChanged(info)
                return
            }
            else -> {
                val size = target as VideoDimensions
                (listener as PlayerListener).onVideoSizeChanged(size)
                return
            }
        }
    }
}
