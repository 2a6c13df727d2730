/*
 * Gathers unrelated static helpers, exposed to Java through @JvmStatic, on the companion of an
 * abstract ByteSink base. Several of them work together. The termination-directory helpers build
 * paths under a session's trm folder, which the find, rename and snapshot helpers then locate or
 * rename. serializerForValue and collectionSerializer call each other to pick a serializer for
 * runtime values. createFeatureSet falls back to createDefaultFeatureSet, and
 * wrapWithCapturingSubstitution maps each type argument through createCapturedIfNeeded. The
 * remaining helpers map UI and JSON data into models, capture and crop view bitmaps, walk
 * semantics trees for scrollable nodes, and bridge futures into coroutines; the only mutable state
 * is the appState field.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.opengl.GLSurfaceView
import android.text.InputType
import android.view.Display
import android.view.TextureView
import android.view.View
import android.webkit.WebView
import android.widget.Adapter
import android.widget.EditText
import android.widget.ListView

import androidx.compose.runtime.collection.mutableVectorOf

import apmlog.ApmLogger

import appinfo.AppInfoHelper

import appstate.AppState

import bytesink.ByteSink

import capturedtypes.CapturedType
import capturedtypes.CapturedTypeConstructor
import capturedtypes.CapturingSubstitution

import com.priraro.lamarr.R
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

import concurrent.ListenableFuture

import app.dates.DateFormats
import dateformat.DefaultInputFormat

import dates.DateParsing
import dates.EventDateFormatter

import datastate.DataState

import descriptors.TypeParameterDescriptor

import devicestate.DeviceStateProvider

import displayutil.DisplayMetricsProvider

import app.insider.ui.ChapterUiModel
import app.insider.ui.EventUiModel

import app.event.Event2
import app.event.EventCollectionInfo
import app.event.EventLiveStatus
import app.event.EventType
import events.VideoInfo

import fileops.FileOps

import flowstate.DerivedStateFlow

import futures.DirectExecutor
import futures.FutureValues
import futures.ToContinuation

import geometry.IntRects

import imaging.AndroidImageBitmap
import imaging.ImageBitmap

import inappmessage.DisplayBehavior
import inappmessage.InAppMessage
import inappmessage.MessageSource

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import javaannotations.LazyAnnotations

import javaresolve.ResolverContext

import javastructure.AnnotationOwner

import jsonmodels.JsonModel

import jsonvalues.JsonArrayList
import jsonvalues.JsonNode
import jsonvalues.JsonObjectMap
import jsonvalues.JsonParseException

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.suspendCancellableCoroutine

import layout.CoordinateMapper
import layout.LayoutIds
import layout.Measurable

import loadresult.Failure
import loadresult.LoadResult
import loadresult.Loading
import loadresult.Success

import app.logging.Logger

import media.MediaItem

import messagedisplay.DisplayContent
import messagedisplay.DisplayType

import androidx.compose.ui.Modifier

import org.json.JSONException
import org.json.JSONObject

import podcast.PodcastFeedSection

import privacy.PrivateViewsHolder
import privacy.SettingsManager

import reflectjava.ClassIds
import reflectjava.JavaAnnotationWrapper

import reflectnames.FqName

import reportmodels.DefaultJsonModel

import screeninfo.ActivityInfo

import screenstate.ContentState
import screenstate.EmptyData
import screenstate.LoadedData
import screenstate.RefreshingData
import screenstate.ScreenState

import scrolldetect.ScrollableNode

import sdkcore.PlaceholderKey
import sdkcore.SdkContext

import semantics.AxisRange
import semantics.SemanticsActionKeys
import semantics.SemanticsNode
import semantics.SemanticsUtils
import semantics.SemanticsWrapper

import serialbuiltins.BuiltinSerializers

import app.serial.Serializer

import serialinternal.CollectionSerializer
import serialinternal.StringValueSerializer

import seriallookup.SerializerLookup

import serialmodules.SerialModule

import serialtypes.TypeSerializers

import app.screens.ContentSource

import storage.StorageManagers

import textmasking.PlainTextTransformation

import themedimens.ComponentDimens

import app.typeinfo.TypeInfo

import types.IndexedParametersSubstitution
import types.LazyWrappedType
import types.TypeAttributes
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitution
import types.Variance

import uitracecache.MilaTiaCacheModel

import viewcapture.SurfaceCapture

import app.helpers3.ViewHierarchy

import windowsize.WidthSizeClass
import app.windowsize.WindowSizeClass

/**
 * Concrete subclasses must supply writeBytes and whatever ByteSink requires. Everything else lives
 * in the companion and needs no instance.
 */
abstract class CommonHelpers : ByteSink {

    abstract fun writeBytes(offset: Int, length: Int, bytes: ByteArray)

    companion object {
        // A shared static slot that Java sees as a plain field. It starts as null, so every reader
        // must handle null until something assigns it.
        @JvmField
        var appState: AppState? = null

        // Builds <sessionDir>/trm from the absolute path without touching the file system, so the
        // directory may not exist. Callers such as findDetectedFile check existence themselves.
        // For example, a session at /data/s1 gives /data/s1/trm.
        @JvmStatic
        fun getTerminationDir(sessionDir: File): File {
            return File("${sessionDir.absolutePath}${File.separator}trm")
        }

        // Wraps each annotation in array order. The list is presized to the array length, and an
        // empty array yields an empty list.
        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<JavaAnnotationWrapper> {
            val list = ArrayList<JavaAnnotationWrapper>(annotations.size)
            for (annotation in annotations) {
                list.add(JavaAnnotationWrapper(annotation))
            }
            return list
        }

        @JvmStatic
        fun getLayoutIdText(measurable: Measurable): String? {
            measurable.parentData
            return null
        }

        // Only a ContentState can carry an item. Loaded and refreshing data both yield
        // payload.item, and EmptyData yields null. Any other DataState subtype throws
        // NoWhenBranchMatchedException instead of returning null. A non-content state returns
        // null.
        @JvmStatic
        fun findMediaItem(state: ScreenState): MediaItem? {
            if (state is ContentState) {
                return when (val data: DataState = state.data) {
                    is LoadedData -> data.payload.item
                    is RefreshingData -> data.payload.item
                    else -> {
                        if (data != EmptyData) {
                            throw NoWhenBranchMatchedException()
                        }
                        null
                    }
                }
            }
            return null
        }

        // Picks a serializer from the runtime shape of the value, not from a static type. Null
        // maps to a nullable string serializer. Lists, sets and maps get element serializers from
        // collectionSerializer, which calls back here for each element. Any other value tries the
        // module's contextual registration before the class-based lookup.
        @JvmStatic
        fun serializerForValue(value: Any?, module: SerialModule): Serializer<Any> {
            val serializer: Serializer<*>? = if (value == null) {
                BuiltinSerializers.stringSerializer(String.Companion)
                BuiltinSerializers.nullable(StringValueSerializer)
            } else if (value is List<*>) {
                BuiltinSerializers.listSerializer(collectionSerializer(value, module))
            } else if (value is Array<*>) {
                // An array takes the serializer of its first element, and later elements are not
                // inspected. An empty array, or one whose first slot is null, gets a
                // list-of-strings serializer.
                val first = value.firstOrNull()
                if (first != null) {
                    serializerForValue(first, module)
                } else {
                    BuiltinSerializers.stringSerializer(String.Companion)
                    BuiltinSerializers.listSerializer(StringValueSerializer)
                }
            } else if (value is Set<*>) {
                // Sets use CollectionSerializer directly rather than a builtin list serializer.
                // They still obey the single-element-type rule enforced by collectionSerializer.
                val elementSerializer = collectionSerializer(value, module)
                CollectionSerializer(elementSerializer, 2)
            } else if (value is Map<*, *>) {
                // Keys and values are resolved independently. A map from String to Int therefore
                // needs all keys to share one serializer and all values another, and mixed key or
                // value types throw from collectionSerializer.
                BuiltinSerializers.mapSerializer(
                    collectionSerializer(value.keys, module),
                    collectionSerializer(value.values, module)
                )
            } else {
                // Contextual serializers registered in the module win over the class-based lookup
                // for the same class.
                SerialModule.findContextual(module, value::class) ?: SerializerLookup.serializer(value::class)
            }
            // The unchecked cast only changes the static type, so a serializer that does not fit
            // the value fails later, at serialization time.
            @Suppress("UNCHECKED_CAST")
            return serializer as Serializer<Any>
        }

        // Returns the first file in the termination directory that passes the filter given to
        // listFiles. It returns null when the directory is missing, when nothing matches, or when
        // listFiles returns null because listing failed. The listing order is not guaranteed by
        // the platform, so with several matches the choice among them is arbitrary.
        @JvmStatic
        fun findDetectedFile(sessionDir: File): File? {
            val terminationDir = getTerminationDir(sessionDir).takeIf { it.exists() }
            if (terminationDir != null) {
                val files = terminationDir.listFiles(com.amplitude.core.diagnostics.b_2(13))
                if (files != null) {
                    return files.firstOrNull()
                }
            }
            return null
        }

        @JvmStatic
        fun layoutIdModifier(layoutId: String): Modifier {
            // Starts from the empty Modifier, so the result carries only the layout id.
            return LayoutIds.layoutId(Modifier, layoutId)
        }

        // Transforms only the value of a Success. Loading and Failure instances are returned
        // as-is, and any other LoadResult subtype throws. An exception from transform propagates
        // to the caller.
        @JvmStatic
        fun mapSuccess(result: LoadResult, transform: Function1<Any?, Any?>): LoadResult {
            return when (result) {
                is Loading -> result
                is Failure -> result
                is Success -> Success(transform.invoke(result.value))
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Flattens an Event2 and its list context into an EventUiModel. It parses the start time
        // to epoch millis, formats the metadata and recorded-on strings, builds collection
        // placement info and video resume state, then passes everything positionally. When
        // collectionSize is not given, it stays -1.
        @JvmStatic
        fun buildReportItem(
            event: Event2,
            getStringResource: Function2<Int, Array<String?>, String>,
            sourcePage: ContentSource,
            eventType: EventType? = null,
            isCollection: Boolean = false,
            position: Int,
            collectionSize: Int = -1,
            isRead: Boolean = false
        ): EventUiModel {
            val id = event.id
            val title = event.title
            val label = event.label
            val labelColor = event.labelColor
            val logoUrl = event.logoUrl
            val logoUrlMobile = event.logoUrlMobile
            val liveStatus = event.liveStatus
            val broadcastType = event.broadcastType
            val startsAtRaw = event.startsAt
            // A null start time is replaced only for parsing; both formatter calls below still
            // receive the raw nullable value.
            val startsAt = startsAtRaw ?: ""
            val inputFormat = DefaultInputFormat
            val startsAtDate = DateParsing.parseOrNull(startsAt, inputFormat)

            // DateParsing is tried first, then a DateFormats parser for the same input format. If
            // neither yields a date, startsAtMillis falls to 0.
            val startsAtMillis = if (startsAtDate != null) {
                startsAtDate.time
            } else {
                DateFormats.create(inputFormat).parse(startsAt)?.time ?: 0L
            }

            // The fifth argument is true for featured events and for any event shown inside a
            // collection. The fourth only reflects whether event.video is non-null.
            val metaDataString = formatEventMetadata(
                event.startsAt,
                event.timezone,
                event.liveStatus,
                event.video != null,
                eventType == EventType.FEATURED || isCollection,
                getStringResource
            )

            val recordedOnString = formatRecordedOn(startsAtRaw, event.liveStatus, getStringResource)

            val video = event.video
            val contentIds = event.contentIds
            val timezone = event.timezone
            val collection = event.collection
            val items = event.items
            val details = event.details
            val highlighted = event.highlighted
            val status = event.startsAt
            // Without an eventType, the collection type key is empty.
            val collectionType = eventType?.key ?: ""

            // position and collectionSize come straight from the caller; only the collection name
            // is taken from the event.
            val collectionInfo = EventCollectionInfo(position, collectionType, collection.name, collectionSize)
            val premium = event.premium
            val liveAudioUid = event.liveAudioUid
            val playback = event.playback
            val durationMs = playback.durationMs
            val progress = playback.progress
            val resumeLabel = playback.resumeLabel
            val isStarted = playback.isStarted
            val isCompleted = playback.isCompleted

            // Resumable only for longer items that are not almost finished
            val isBlocking = durationMs > 5000L && !(100.0F * progress > 90.0F)

            // With durationMs 6000 and progress 0.5, isBlocking is true because 50 is not above
            // 90. Progress 0.95 gives 95 and false. Any duration of 5000 ms or less also gives
            // false. A missing resume label becomes an empty string.
            val videoInfo = VideoInfo(
                broadcastType,
                progress,
                isStarted,
                isCompleted,
                isBlocking,
                resumeLabel ?: ""
            )

            val metadata = event.metadata
            val chapterUiModel = ChapterUiModel(event.purchase, isRead)

            // Arguments are positional. Reordering parameters here or in EventUiModel can silently
            // swap values of the same type, such as the many string fields.
            return EventUiModel(
                id,
                title,
                label,
                labelColor,
                logoUrl,
                logoUrlMobile,
                liveStatus,
                broadcastType,
                startsAtMillis,
                metaDataString,
                recordedOnString,
                video,
                contentIds,
                collection,
                timezone,
                items,
                status,
                details,
                highlighted,
                sourcePage,
                collectionInfo,
                premium,
                liveAudioUid,
                metadata,
                videoInfo,
                chapterUiModel
            )
        }

        // Reads an in-app message from a JSON object. display_type and display are required and
        // fail through require when absent. name, rendered_locale, source, extra, actions,
        // display_behavior and reporting_enabled are optional. The display content is decoded with
        // the display type already parsed, so display_type must be read first.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseInAppMessage(value: JsonNode): InAppMessage {
            val map = value.requireMap()
            val displayTypeJson = map.require("display_type")
            val displayType = DisplayType.fromJson(displayTypeJson)

            // Each optional field is read according to the requested type
            val nameJson = map.get("name")
            // The KClass is fixed to String, so the first branch always matches and name comes
            // from optString. A missing name becomes an empty string.
            val name: String? = if (nameJson == null) {
                null
            } else {
                val kClass: KClass<*> = String::class
                when (kClass) {
                    String::class -> nameJson.optString()
                    CharSequence::class -> nameJson.optString()
                    Boolean::class -> nameJson.getBoolean(false) as String
                    Long::class -> nameJson.getLong(0L) as String
                    ULong::class -> nameJson.getLong(0L).toULong() as String
                    Double::class -> nameJson.getDouble(0.0) as String
                    Float::class -> nameJson.getFloat(0.0F) as String
                    Integer::class -> nameJson.getInt(0) as String
                    Int::class -> nameJson.getInt(0) as String
                    UInt::class -> nameJson.getInt(0).toUInt() as String
                    JsonArrayList::class -> nameJson.getList() as String
                    JsonObjectMap::class -> nameJson.getMap() as String
                    JsonNode::class -> nameJson as String
                    else -> throw JsonParseException("Invalid type 'String' for field 'name'", 0)
                }
            }
            val messageName = name ?: ""
            // rendered_locale is passed on exactly as get returns it, with no type conversion.
            val renderedLocale = map.get("rendered_locale")
            val displayJson = map.require("display")
            val displayContent = DisplayContent.fromJson(displayJson, displayType)

            val sourceJson = map.get("source")
            val source: MessageSource?
            if (sourceJson != null) {
                // When present, source must be a string, because requireString fails otherwise. A
                // string that matches no MessageSource value raises JsonParseException with that
                // value in the message.
                val sourceValue = sourceJson.requireString()
                source = MessageSource.entries.firstOrNull { it.value == sourceValue }
                    ?: throw JsonParseException("Invalid message source value " + sourceValue, 0)
            } else {
                source = null
            }

            val extraJson = map.get("extra")
            val extra: JsonObjectMap? = if (extraJson == null) {
                null
            } else {
                // The fixed JsonObjectMap class selects the getMap branch. How a non-object value
                // is handled is therefore up to getMap.
                val kClass: KClass<*> = JsonObjectMap::class
                when (kClass) {
                    String::class -> extraJson.optString() as JsonObjectMap?
                    CharSequence::class -> extraJson.optString() as JsonObjectMap?
                    Boolean::class -> extraJson.getBoolean(false) as JsonObjectMap?
                    Long::class -> extraJson.getLong(0L) as JsonObjectMap?
                    ULong::class -> extraJson.getLong(0L).toULong() as JsonObjectMap?
                    Double::class -> extraJson.getDouble(0.0) as JsonObjectMap?
                    Float::class -> extraJson.getFloat(0.0F) as JsonObjectMap?
                    Integer::class -> extraJson.getInt(0) as JsonObjectMap?
                    Int::class -> extraJson.getInt(0) as JsonObjectMap?
                    UInt::class -> extraJson.getInt(0).toUInt() as JsonObjectMap?
                    JsonArrayList::class -> extraJson.getList() as JsonObjectMap?
                    JsonObjectMap::class -> extraJson.getMap()
                    JsonNode::class -> extraJson as JsonObjectMap?
                    else -> throw JsonParseException(
                        "Invalid type '" + JsonObjectMap::class.java.simpleName + "' for field 'extra'",
                        0
                    )
                }
            }

            val actionsJson = map.get("actions")
            val actions: JsonObjectMap? = if (actionsJson == null) {
                null
            } else {
                // Same pattern as extra: the fixed class selects getMap, and an absent key leaves
                // actions null.
                val kClass: KClass<*> = JsonObjectMap::class
                when (kClass) {
                    String::class -> actionsJson.optString() as JsonObjectMap?
                    CharSequence::class -> actionsJson.optString() as JsonObjectMap?
                    Boolean::class -> actionsJson.getBoolean(false) as JsonObjectMap?
                    Long::class -> actionsJson.getLong(0L) as JsonObjectMap?
                    ULong::class -> actionsJson.getLong(0L).toULong() as JsonObjectMap?
                    Double::class -> actionsJson.getDouble(0.0) as JsonObjectMap?
                    Float::class -> actionsJson.getFloat(0.0F) as JsonObjectMap?
                    Integer::class -> actionsJson.getInt(0) as JsonObjectMap?
                    Int::class -> actionsJson.getInt(0) as JsonObjectMap?
                    UInt::class -> actionsJson.getInt(0).toUInt() as JsonObjectMap?
                    JsonArrayList::class -> actionsJson.getList() as JsonObjectMap?
                    JsonObjectMap::class -> actionsJson.getMap()
                    JsonNode::class -> actionsJson as JsonObjectMap?
                    else -> throw JsonParseException(
                        "Invalid type '" + JsonObjectMap::class.java.simpleName + "' for field 'actions'",
                        0
                    )
                }
            }

            val behaviorJson = map.get("display_behavior")
            val displayBehavior: DisplayBehavior?
            if (behaviorJson != null) {
                // Follows the same rule as source: the value must be a string and must equal the
                // value of some DisplayBehavior entry, or JsonParseException is thrown.
                val behaviorValue = behaviorJson.requireString()
                displayBehavior = DisplayBehavior.entries.firstOrNull { it.value == behaviorValue }
                    ?: throw JsonParseException("Invalid behavior value " + behaviorValue, 0)
            } else {
                displayBehavior = null
            }

            val reportingJson = map.get("reporting_enabled")
            // Stays null when the key is absent, so callers can tell absent, true and false apart.
            var reportingEnabled: Boolean? = null
            if (reportingJson != null) {
                // The boxed Boolean class compares equal to Boolean::class, so the getBoolean
                // branch runs, with false as its default.
                val kClass: KClass<*> = Boolean::class.javaObjectType.kotlin
                reportingEnabled = when (kClass) {
                    String::class -> reportingJson.optString() as Boolean?
                    CharSequence::class -> reportingJson.optString() as Boolean?
                    Boolean::class -> reportingJson.getBoolean(false)
                    Long::class -> reportingJson.getLong(0L) as Boolean?
                    ULong::class -> reportingJson.getLong(0L).toULong() as Boolean?
                    Double::class -> reportingJson.getDouble(0.0) as Boolean?
                    Float::class -> reportingJson.getFloat(0.0F) as Boolean?
                    Integer::class -> reportingJson.getInt(0) as Boolean?
                    Int::class -> reportingJson.getInt(0) as Boolean?
                    UInt::class -> reportingJson.getInt(0).toUInt() as Boolean?
                    JsonArrayList::class -> reportingJson.getList() as Boolean?
                    JsonObjectMap::class -> reportingJson.getMap() as Boolean?
                    JsonNode::class -> reportingJson as Boolean?
                    else -> throw JsonParseException("Invalid type 'Boolean' for field 'reporting_enabled'", 0)
                }
            }
            // The constructor order differs from the parse order. displayBehavior comes after
            // reportingEnabled, and the locale comes last.
            return InAppMessage(messageName, displayContent, source, extra, actions, reportingEnabled, displayBehavior, renderedLocale)
        }

        @JvmStatic
        fun resolveAnnotations(context: ResolverContext, annotationsOwner: AnnotationOwner): LazyAnnotations {
            // Always passes false as the third constructor argument.
            return LazyAnnotations(context, annotationsOwner, false)
        }

        // Resolves a serializer in three steps. First it tries a lookup that uses type arguments,
        // when the Kotlin type has any. Then it tries the module's contextual serializer, and
        // finally the class-based lookup. Only the last two steps add a nullable wrapper for a
        // type marked nullable; the first receives the full Kotlin type.
        @JvmStatic
        fun serializerForTypeInfo(module: SerialModule, typeInfo: TypeInfo): Serializer<*> {
            val kotlinType = typeInfo.kotlinType
            val type = typeInfo.type
            if (kotlinType != null) {
                // A type without arguments skips straight to the class-based steps. For example,
                // String goes to the contextual check, while List<String> tries serializerOrNull
                // first. A null result from serializerOrNull also falls through.
                val typeSerializer = if (kotlinType.arguments.isEmpty()) {
                    null
                } else {
                    TypeSerializers.serializerOrNull(module, kotlinType, false)
                }
                if (typeSerializer != null) {
                    return typeSerializer
                }
            }
            val contextual = SerialModule.findContextual(module, type)
            if (contextual != null) {
                return if (kotlinType != null && kotlinType.isMarkedNullable) BuiltinSerializers.nullable(contextual) else contextual
            }
            val fallback = SerializerLookup.serializer(type)
            return if (kotlinType != null && kotlinType.isMarkedNullable) BuiltinSerializers.nullable(fallback) else fallback
        }

        @JvmStatic
        fun toBitmapConfig(value: Int): Bitmap.Config {
            // Values 0 to 4 select a config. Any other value, including negatives, falls back to
            // ARGB_8888, the same as 0.
            if (value == 0) {
                return Bitmap.Config.ARGB_8888
            }
            if (value == 1) {
                return Bitmap.Config.ALPHA_8
            }
            if (value == 2) {
                return Bitmap.Config.RGB_565
            }
            if (value == 3) {
                return Bitmap.Config.RGBA_F16
            }
            if (value == 4) {
                return Bitmap.Config.HARDWARE
            }
            return Bitmap.Config.ARGB_8888
        }

        // Copies the entries into a new JSONObject, and a null map yields an empty object. Keys
        // are cast to String?, so a non-string key throws ClassCastException out of the method. A
        // JSONException, such as one for a null key, stops copying at that entry and is logged.
        // Entries already copied stay in the returned object.
        @JvmStatic
        fun mapToJson(map: HashMap<*, *>?): JSONObject {
            val json = JSONObject()
            if (map != null) {
                try {
                    for (entry in map.entries) {
                        json.put(entry.key as String?, entry.value)
                    }
                } catch (e: JSONException) {
                    android.support.v4.media.session.b_2.s(
                        "BELMETOR-Core",
                        "JSONException while converting map to json: " + e.message
                    )
                }
            }
            return json
        }

        // Walks the semantics subtree under node depth-first. It reports each visible node with
        // non-empty bounds that has a ScrollBy action and a positive scroll range. A reported
        // node's subtree is searched by recursion at depth plus one. The children of a visible
        // node that does not scroll go onto the same stack and keep the current depth. Hidden
        // nodes, nodes with HiddenFromUser, and nodes with empty window bounds are skipped
        // together with their descendants.
        @JvmStatic
        fun collectScrollableNodes(node: SemanticsNode, depth: Int, onScrollableNode: Function1<ScrollableNode, Unit>) {
            val vector = mutableVectorOf<SemanticsNode>()
            var children = node.getChildren(false, false)
            outer@ while (true) {
                // Adding at the end and removing from the end makes the vector a LIFO stack, so
                // the last child added is visited first.
                vector.addAll(vector.size, children)
                while (vector.size != 0) {
                    val child = vector.removeAt(vector.size - 1)
                    val hidden = SemanticsUtils.isHidden(child)
                    val config = child.config
                    if (!hidden) {
                        if (config.props.contains(SemanticsWrapper.HiddenFromUser)) {
                            continue
                        }
                        // A visible node that is not hidden from the user must have a coordinator.
                        // A missing one throws IllegalStateException rather than being skipped.
                        val coordinator = child.findCoordinator()
                            ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                        val bounds = IntRects.roundToIntRect(CoordinateMapper.boundsInWindow(coordinator, true))
                        // Rounded bounds with zero width or height, such as left 10 and right 10,
                        // end this branch, and the node's children are never visited.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            // maxValue is invoked during the walk, so the range reflects current
                            // content. A node whose maximum is 0 is treated as not scrollable, and
                            // its children are searched instead.
                            val scrollBy = SemanticsUtils.getOrNull(config, SemanticsActionKeys.ScrollBy) as Function2<*, *, *>?
                            val axisRange = SemanticsUtils.getOrNull(config, SemanticsWrapper.ScrollAxisRange) as AxisRange?
                            if (scrollBy != null && axisRange != null && (axisRange.maxValue.invoke() as Number).toFloat() > 0.0F) {
                                // Called with depth 0, a scrollable child is reported at depth 1.
                                // A scrollable node anywhere inside it is reported at depth 2,
                                // while scrollable nodes under plain containers stay at depth 1.
                                val childDepth = 1 + depth
                                onScrollableNode.invoke(ScrollableNode(child, childDepth, bounds, coordinator))
                                collectScrollableNodes(child, childDepth, onScrollableNode)
                                continue
                            }
                            // Not scrollable itself: descend into its children
                            children = child.getChildren(false, false)
                            continue@outer
                        }
                    }
                }
                // The stack is empty here, so every reachable node has been handled.
                return
            }
        }

        // An indexed substitution pairs each argument with its parameter by position; zip stops at
        // the shorter array. Each pair goes through createCapturedIfNeeded, and a new indexed
        // substitution is returned with true as its third argument. Any other substitution is
        // wrapped in CapturingSubstitution.
        @JvmStatic
        fun wrapWithCapturingSubstitution(substitution: TypeSubstitution): TypeSubstitution {
            if (substitution is IndexedParametersSubstitution) {
                val parameters: Array<TypeParameterDescriptor> = substitution.parameters
                val projections = substitution.arguments.zip(parameters).map { pair ->
                    createCapturedIfNeeded(pair.first, pair.second)
                }
                return IndexedParametersSubstitution(parameters, projections.toTypedArray(), true)
            }
            return CapturingSubstitution(substitution, 0)
        }

        // Renders each value as C-style escaped text. Quotes, backslash and the listed control
        // characters get two-character escapes. Printable ASCII from 32 to 126 is copied as is.
        // Every other value becomes a backslash followed by three octal digits.
        @JvmStatic
        fun escapeBytes(bytes: com.google.android.gms.internal.measurement.z4_2): String {
            val builder = StringBuilder(bytes.m())
            var i = 0
            while (i < bytes.m()) {
                val value = bytes.e(i).toInt()
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toChar())
                        } else {
                            // Octal escape for non-printable bytes
                            builder.append('\\')
                            // Only the low eight bits reach the digits, because the first digit is
                            // masked to 0 to 3. So 200 gives \310 and -1 gives \377.
                            builder.append(((value ushr 6 and 3) + 48).toChar())
                            builder.append(((value ushr 3 and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        }
                    }
                }
                i++
            }
            return builder.toString()
        }

        // Renders the view to a bitmap, crops it to the view's bounds relative to its parent
        // bounds, and shrinks it by scaleFactor. It returns null in these cases: the view or its
        // bounds are missing or empty, capture produced nothing, the parent bounds are missing,
        // the crop is out of range or runs out of memory, or the crop is not larger than
        // scaleFactor in both dimensions.
        @JvmStatic
        fun captureViewBitmap(viewHierarchy: ViewHierarchy): Bitmap? {
            val targetView: View? = viewHierarchy.view
            var bitmap: Bitmap? = null
            val visibleBounds = viewHierarchy.bounds
            if (targetView != null && visibleBounds != null && targetView.height > 0 && targetView.width > 0 && visibleBounds.height() > 0 && visibleBounds.width() > 0) {
                var capturedBitmap: Bitmap? = null
                try {
                    // An EditText is switched to plain text input and transformation for the
                    // capture. Both settings are restored in finally, even when capture throws.
                    // The private-view masking further down runs only for views that are not
                    // EditText.
                    if (targetView is EditText) {
                        val originalTransformationMethod = targetView.transformationMethod
                        val originalInputType = targetView.inputType
                        targetView.inputType = InputType.TYPE_CLASS_TEXT
                        targetView.transformationMethod = PlainTextTransformation()
                        try {
                            targetView.buildDrawingCache()
                            capturedBitmap = Bitmap.createBitmap(targetView.drawingCache)
                        } finally {
                            targetView.inputType = originalInputType
                            targetView.transformationMethod = originalTransformationMethod
                        }
                    } else {
                        // Other views are drawn at full view size onto an ARGB_8888 canvas.
                        // TextureView, GLSurfaceView and WebView content is then drawn onto the
                        // same canvas through SurfaceCapture, and the first two receive the zeroed
                        // location array.
                        capturedBitmap = Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(capturedBitmap)
                        targetView.isDrawingCacheEnabled = true
                        targetView.buildDrawingCache(true)
                        targetView.draw(canvas)
                        targetView.isDrawingCacheEnabled = false
                        val location = IntArray(2)
                        if (targetView is TextureView) {
                            SurfaceCapture.drawTextureView(targetView, location, canvas)
                        }
                        if (targetView is GLSurfaceView) {
                            SurfaceCapture.drawGlSurfaceView(targetView, location, canvas)
                        }
                        if (targetView is WebView) {
                            SurfaceCapture.drawWebView(targetView, canvas)
                        }
                        SettingsManager.getInstance()
                        // Private views that are on screen are blacked out
                        for (view in PrivateViewsHolder.getInstance().privateViews) {
                            if (view != null) {
                                val isVisible: Boolean
                                // A visibility other than 0 (View.VISIBLE) covers invisible and
                                // gone views, and such a view never triggers masking.
                                if (view.visibility != 0) {
                                    isVisible = false
                                } else {
                                    val rect = Rect()
                                    view.getGlobalVisibleRect(rect)
                                    val context = SdkContext.getApplicationContext()
                                    val width = if (context == null) 0 else DisplayMetricsProvider.getDisplayMetrics(context).widthPixels
                                    val height = if (context == null) 0 else DisplayMetricsProvider.getDisplayMetrics(context).heightPixels
                                    // A view counts as on screen when its global visible rect
                                    // intersects the display rectangle. Without an application
                                    // context, that rectangle collapses to 0 by 0.
                                    isVisible = rect.intersect(Rect(0, 0, width, height))
                                }
                                // Masking needs the private view to share the target view's id,
                                // and it fills the whole canvas, not just the private view's area.
                                if (isVisible && view.id == targetView.id) {
                                    canvas.drawColor(-16777216)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception during capture is logged and swallowed. capturedBitmap keeps
                    // whatever was assigned before the failure, so a partly drawn bitmap can still
                    // be cropped and returned.
                    android.support.v4.media.session.b_2.s("BELMETOR-BR", "Error: " + e.message + " occurred while capturing view")
                }
                if (capturedBitmap != null) {
                    val parentBounds = viewHierarchy.parentBounds
                    if (parentBounds != null) {
                        val cropBounds = viewHierarchy.bounds
                        var croppedBitmap: Bitmap? = null
                        if (cropBounds != null && cropBounds.width() > 0 && cropBounds.height() > 0) {
                            // Crop offsets are the view's bounds relative to the parent bounds.
                            // For example, bounds left 120 with parent left 100 gives left 20.
                            val left = cropBounds.left - parentBounds.left
                            val top = cropBounds.top - parentBounds.top
                            if (left >= 0 && top >= 0 && cropBounds.width() <= capturedBitmap.width && cropBounds.height() <= capturedBitmap.height) {
                                croppedBitmap = try {
                                    // Only OutOfMemoryError is caught here. It is logged, and
                                    // croppedBitmap stays null, so the method returns null.
                                    Bitmap.createBitmap(capturedBitmap, left, top, cropBounds.width(), cropBounds.height())
                                } catch (e: OutOfMemoryError) {
                                    CoreUtils.logError("Cropping bitmap throws an OOM", 0, e)
                                    null
                                }
                            }
                        }
                        if (croppedBitmap != null) {
                            val scaleFactor = viewHierarchy.scaleFactor
                            // Sizes use integer division. A 250 by 101 crop with scaleFactor 2
                            // becomes 125 by 50, and filtering is off. A crop no wider or taller
                            // than scaleFactor produces no bitmap.
                            if (croppedBitmap.width > scaleFactor && croppedBitmap.height > scaleFactor) {
                                bitmap = Bitmap.createScaledBitmap(
                                    croppedBitmap,
                                    croppedBitmap.width / scaleFactor,
                                    croppedBitmap.height / scaleFactor,
                                    false
                                )
                            }
                        }
                    }
                }
            }
            return bitmap
        }

        // Names the file <timestamp>-bl inside the termination directory. For example, timestamp
        // 1700 gives trm/1700-bl. Nothing is created on disk.
        @JvmStatic
        fun getBaselineFile(timestamp: Long, sessionDir: File): File {
            val terminationDir = getTerminationDir(sessionDir)
            return File("${terminationDir.absolutePath}${File.separator}$timestamp-bl")
        }

        // Works like findDetectedFile but with the filter built from 12. It returns the first
        // match in listing order, or null when the directory is missing, empty of matches, or
        // unreadable.
        @JvmStatic
        fun findBaselineFile(sessionDir: File): File? {
            val terminationDir = getTerminationDir(sessionDir).takeIf { it.exists() }
            if (terminationDir != null) {
                val files = terminationDir.listFiles(com.amplitude.core.diagnostics.b_2(12))
                if (files != null) {
                    return files.firstOrNull()
                }
            }
            return null
        }

        // Formats the notification title string with the app name. Without an application context,
        // it uses an empty description instead. The key and description are passed to a4_2.z, and
        // its result is returned.
        @JvmStatic
        fun buildChatsTeamTitle(): String {
            val applicationContext = SdkContext.getApplicationContext()
            val description = if (applicationContext == null) {
                ""
            } else {
                String.format(
                    applicationContext.getString(R.string.instabug_str_notification_title),
                    AppInfoHelper(applicationContext).getAppName()
                )
            }
            return com.google.android.gms.internal.measurement.a4_2.z(PlaceholderKey.CHATS_TEAM_STRING_NAME, description)
        }

        // Collects the screen name, the package name of the activity class, and the refresh rate
        // of the default display. packageName stays null when the class has no package or reading
        // it throws, and the exception is logged. The rate falls back to 60 when the default
        // display is unavailable and is truncated otherwise, so 59.94 becomes 59.
        @JvmStatic
        fun createActivityInfo(
            activity: Activity,
            deviceStateProvider: DeviceStateProvider,
            sessionId: Long
        ): ActivityInfo {
            val screenName = CoreUtils.getScreenName(activity)
            val activityClass = activity.javaClass
            var packageName: String? = null
            try {
                if (activityClass.getPackage() != null) {
                    packageName = activityClass.getPackage().name
                }
            } catch (e: Exception) {
                ApmLogger.logError("" + e.message, "BELMETOR-APM", e)
            }
            val defaultDisplay = (activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(Display.DEFAULT_DISPLAY)
            val refreshRate = if (defaultDisplay != null) defaultDisplay.refreshRate.toInt() else 60
            return ActivityInfo(refreshRate, screenName, packageName, sessionId)
        }

        // Builds an ALTER TABLE statement for apm_session_meta_data. For example, columnName foo
        // yields ALTER TABLE apm_session_meta_data ADD COLUMN foo INTEGER DEFAULT 0. The name is
        // inserted unquoted, so it must be a valid SQL identifier, and SQLite raises an error if
        // the column already exists.
        @JvmStatic
        fun addColumnToSessionMetaData(db: SQLiteDatabase?, columnName: String) {
            val sqlStatement = String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT 0", "apm_session_meta_data", columnName, " INTEGER")
            if (db == null) {
                db!!.execSQL(sqlStatement)
                return
            }
            SQLiteInstrumentation.execSQL(db, sqlStatement)
        }

        // Sets the list height to the sum of all item heights plus the dividers between them, so
        // every row fits without scrolling. A null view or adapter leaves everything unchanged.
        // Items are measured no wider than the list's current width, with unlimited height, so the
        // result depends on the list already having been laid out.
        @JvmStatic
        fun resizeListViewToContent(view: ListView?) {
            if (view != null) {
                val adapter: Adapter? = view.adapter
                if (adapter != null) {
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
                    var totalHeight = 0
                    for (position in 0 until adapter.count) {
                        // No convert view is passed, so no view is recycled while measuring. Items
                        // for which the adapter returns null add no height.
                        val itemView = adapter.getView(position, null, view)
                        if (itemView != null) {
                            itemView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                            totalHeight += itemView.measuredHeight
                        }
                    }
                    val layoutParams = view.layoutParams
                    val dividerHeight = view.dividerHeight
                    // Three items of 40, 50 and 60 px with 2 px dividers give 150 plus 2 times 2,
                    // that is 154.
                    layoutParams.height = (adapter.count - 1) * dividerHeight + totalHeight
                    view.layoutParams = layoutParams
                    view.requestLayout()
                }
            }
        }

        @JvmStatic
        fun logMilaTiaEnded(logger: Logger, screenName: String, cacheModel: MilaTiaCacheModel) {
            // The duration is truncated to whole seconds. For example, 2,999,999 microseconds logs
            // as 2 seconds.
            logger.log(
                "Ended Auto UI Trace for screen with name \"" + screenName + "\".\nTotal duration: " +
                    TimeUnit.MICROSECONDS.toSeconds(cacheModel.durationMicros) + " seconds"
            )
        }

        @JvmStatic
        fun markDetectedFileValidated(detectedFile: File, stateSuffix: String) {
            val name = detectedFile.name
            // Strips a trailing <stateSuffix>-osd from the name and appends -vld. For example,
            // abc-x-osd with stateSuffix -x becomes abc-vld. If the name does not end that way,
            // removeSuffix leaves it intact and -vld is simply appended.
            FileOps.rename(detectedFile, name.removeSuffix(stateSuffix + "-osd") + "-vld")
        }

        @JvmStatic
        fun collectFeedItems(sections: List<PodcastFeedSection>): ArrayList<Any?> {
            // Flattens the sections in order. Each section's direct items come first, then the
            // items of each group in group order, and null lists count as empty. For example, a
            // section with items [a] and groups [[b], [c]] contributes a, b, c.
            val result = ArrayList<Any?>()
            for (section in sections) {
                val sectionItems = section.items ?: emptyList()
                val groups = section.groups ?: emptyList()
                val groupItems = ArrayList<Any?>()
                for (group in groups) {
                    groupItems.addAll(group.items ?: emptyList())
                }
                result.addAll(sectionItems + groupItems)
            }
            return result
        }

        @JvmStatic
        fun asAndroidBitmap(image: ImageBitmap): Bitmap {
            // Only the Android-backed implementation can supply a platform bitmap. Any other
            // ImageBitmap throws UnsupportedOperationException.
            if (image !is AndroidImageBitmap) {
                throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
            }
            return image.bitmap
        }

        // A future that is already done returns at once, without suspending, and the cause of an
        // ExecutionException is rethrown. Otherwise the coroutine suspends until the listener
        // resumes it through ToContinuation, and the listener is registered with
        // DirectExecutor.INSTANCE. Cancelling the coroutine cancels the future with
        // mayInterruptIfRunning set to false.
        @JvmStatic
        suspend fun awaitFuture(future: ListenableFuture): Any? {
            try {
                if (future.isDone) {
                    return FutureValues.getUninterruptibly(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            return suspendCancellableCoroutine<Any?> { continuation ->
                future.addListener(ToContinuation(future, continuation, 0), DirectExecutor.INSTANCE)
                continuation.invokeOnCancellation { future.cancel(false) }
            }
        }

        @JvmStatic
        fun markDetectionFileMigrated(detectionFile: File, suffix: String) {
            val name = detectionFile.name
            // Removes the suffix when present and appends -mig. For example, abc-osd with suffix
            // -osd becomes abc-mig.
            FileOps.rename(detectionFile, name.removeSuffix(suffix) + "-mig")
        }

        // Prefers trm-snapshot.json and falls back to trm-snapshot-old.json. Whichever exists is
        // renamed to its base name plus the suffix plus .json, so suffix -x turns
        // trm-snapshot.json into trm-snapshot-x.json. If neither file exists, nothing happens.
        @JvmStatic
        fun renameSnapshotFile(sessionDir: File, suffix: String) {
            val terminationDir = getTerminationDir(sessionDir)
            val currentSnapshot = getSnapshotFile(terminationDir).takeIf { it.exists() }
            val snapshotFile = if (currentSnapshot == null) {
                getOldSnapshotFile(terminationDir).takeIf { it.exists() }
            } else {
                currentSnapshot
            }
            if (snapshotFile != null) {
                FileOps.rename(snapshotFile, snapshotFile.nameWithoutExtension + suffix + ".json")
            }
        }

        @JvmStatic
        fun combineStates(
            flow1: StateFlow<Any?>,
            flow2: StateFlow<Any?>,
            transform: Function2<Any?, Any?, Any?>
        ): DerivedStateFlow {
            // The derived flow receives two paths to the same computation. A lambda recomputes
            // transform from both current values on demand, and the combine flow emits whenever
            // either input changes. transform can therefore run on both paths, so it should have
            // no side effects.
            return DerivedStateFlow(
                { transform.invoke(flow1.value, flow2.value) },
                combine(flow1, flow2, transform)
            )
        }

        // Invariant projections, and calls without a type parameter, come back unchanged. When the
        // projection's kind equals the parameter's declared variance, the result is a plain
        // projection of the same type, wrapped lazily without locks for star projections. A kind
        // that differs yields a CapturedType built on the original projection. For an out
        // parameter, out String becomes plain String, while in String is captured.
        @JvmStatic
        fun createCapturedIfNeeded(typeProjection: TypeProjection, typeParameter: TypeParameterDescriptor?): TypeProjection {
            if (typeParameter != null && typeProjection.projectionKind != Variance.INVARIANT) {
                if (typeParameter.variance == typeProjection.projectionKind) {
                    if (typeProjection.isStarProjection) {
                        val storageManager = StorageManagers.NO_LOCKS
                        return TypeProjectionImpl(LazyWrappedType(storageManager) { typeProjection.type })
                    }
                    return TypeProjectionImpl(typeProjection.type)
                }
                val constructor = CapturedTypeConstructor(typeProjection)
                return TypeProjectionImpl(CapturedType(typeProjection, constructor, false, TypeAttributes.Empty))
            }
            return typeProjection
        }

        // Chooses a dimension bundle from the width size class value. Value 1 gets the medium
        // bundle and value 2 the expanded one. Value 0, any other value, and a null window size
        // class all get the compact defaults.
        @JvmStatic
        fun createFeatureSet(windowSizeClass: WindowSizeClass?): ComponentDimens {
            val widthSizeClass = if (windowSizeClass != null) WidthSizeClass(windowSizeClass.widthValue) else null
            val sizeClasses = WidthSizeClass.allClasses
            if (widthSizeClass == null || widthSizeClass.value != 0) {
                if (widthSizeClass == null || widthSizeClass.value != 1) {
                    if (widthSizeClass == null || widthSizeClass.value != 2) {
                        return createDefaultFeatureSet()
                    }
                    // For value 2, the bundle uses the Expanded card, teaser and banner types and
                    // index 0 for most other groups. ComponentDimens takes 32 positional
                    // arguments, and each bundle must keep the same slot order.
                    return ComponentDimens(
                        basedimens.AdaptiveBaseDimens(0), dimens.HeaderDimens(0), dimens.TitleDimens(1),
                        dimens.BodyTextDimens(0), dimens.ImageDimens(0), dimens.ExpandedCardDimens(),
                        app.layout2.ListItemDimens(0), dimens.ExpandedTeaserDimens(), dimens.SpacingDimens(0),
                        app.layout2.ButtonDimens(0), dimens.IconDimens(0), dimens.SpacingDimens(3),
                        sharedimens.SharedDimens(5), app.layout2.ChipDimens(0), dimens.SpacingDimens(1),
                        dimens.ExpandedBannerDimens(), dimens.DividerDimens(0), app.layout2.TabDimens(0),
                        app.layout2.BadgeDimens(0), dimens.AvatarDimens(0), dimens.ToolbarDimens(0),
                        dimens.SheetDimens(0), app.layout2.DialogDimens(0), dimens.CarouselDimens(0),
                        dimens.GridDimens(0), dimens.PlayerDimens(0), dimens.ProgressDimens(0),
                        dimens.ShadowDimens(5), dimens.CornerDimens(), dimens.InputDimens(0),
                        app.layout2.MenuDimens(0), dimens.FooterDimens(0)
                    )
                }
                // For value 1, the bundle uses the Medium variants and index 1 for most groups.
                // The spacing, shared, shadow, corner and second badge slots match the value 2
                // bundle.
                return ComponentDimens(
                    basedimens.AdaptiveBaseDimens(1), dimens.HeaderDimens(1), dimens.TitleDimens(1),
                    dimens.BodyTextDimens(1), dimens.ImageDimens(1), dimens.MediumCardDimens(),
                    app.layout2.ListItemDimens(1), dimens.MediumTeaserDimens(), dimens.SpacingDimens(0),
                    app.layout2.ButtonDimens(1), dimens.IconDimens(1), dimens.SpacingDimens(3),
                    sharedimens.SharedDimens(5), app.layout2.ChipDimens(1), dimens.SpacingDimens(1),
                    dimens.MediumBannerDimens(), dimens.DividerDimens(1), app.layout2.TabDimens(1),
                    app.layout2.BadgeDimens(0), dimens.AvatarDimens(1), dimens.ToolbarDimens(1),
                    dimens.SheetDimens(1), app.layout2.DialogDimens(1), dimens.CarouselDimens(1),
                    dimens.GridDimens(1), dimens.PlayerDimens(1), dimens.ProgressDimens(1),
                    dimens.ShadowDimens(5), dimens.CornerDimens(), dimens.InputDimens(1),
                    app.layout2.MenuDimens(1), dimens.FooterDimens(1)
                )
            }
            return createDefaultFeatureSet()
        }

        @JvmStatic
        fun createDefaultFeatureSet(): ComponentDimens {
            // Builds a fresh compact bundle on each call, in the same 32 positional slots. It
            // mixes Compact types with shared and spacing entries.
            return ComponentDimens(
                basedimens.DefaultBaseDimens(), dimens.CompactHeaderDimens(1), sharedimens.SharedDimens(1),
                dimens.CompactBodyTextDimens(), dimens.CompactImageDimens(), dimens.CompactSheetDimens(1),
                dimens.CompactListItemDimens(), dimens.CompactTeaserDimens(), dimens.SpacingDimens(0),
                dimens.SpacingDimens(2), sharedimens.SharedDimens(3), dimens.SpacingDimens(3),
                sharedimens.SharedDimens(5), sharedimens.SharedDimens(2), dimens.CompactChipDimens(),
                dimens.CompactBannerDimens(), dimens.CompactDividerDimens(2), app.layout2.BadgeDimens(1),
                app.layout2.BadgeDimens(0), dimens.CompactAvatarDimens(), dimens.CompactDividerDimens(0),
                dimens.CompactSheetDimens(0), dimens.CompactDialogDimens(), dimens.CompactHeaderDimens(0),
                dimens.CompactDividerDimens(1), dimens.BrasaLixDimens(), sharedimens.SharedDimens(4),
                androidx.compose.foundation.layout.r_2(5), dimens.CornerDimens(),
                androidx.compose.foundation.layout.r_2(4), dimens.CompactMenuDimens(), dimens.CompactFooterDimens()
            )
        }

        @JvmStatic
        fun getOldSnapshotFile(terminationDir: File): File {
            // Both snapshot names resolve inside the directory passed in, not the session
            // directory. Callers therefore pass the result of getTerminationDir.
            return File(terminationDir, "trm-snapshot-old.json")
        }

        // All non-null elements must share one serializer, compared by descriptor serialName.
        // Duplicates collapse, and two distinct names throw IllegalStateException listing them. An
        // empty or all-null collection defaults to StringValueSerializer. A serializer that is not
        // nullable is wrapped as nullable when any element is null, so [1, null, 2] gives a
        // nullable form of the serializer chosen for 1.
        @JvmStatic
        fun collectionSerializer(collection: Collection<*>, module: SerialModule): Serializer<*> {
            // Each element is resolved separately, so nested collections recurse through
            // serializerForValue, and a list of 1000 elements costs 1000 lookups.
            val serializers = collection.filterNotNull().map { serializerForValue(it, module) }
            val seenNames = HashSet<Any?>()
            val distinctSerializers = ArrayList<Serializer<Any>>()
            for (candidate in serializers) {
                if (seenNames.add(candidate.descriptor.serialName)) {
                    distinctSerializers.add(candidate)
                }
            }
            if (distinctSerializers.size > 1) {
                val names = distinctSerializers.map { it.descriptor.serialName }
                error("Serializing collections of different element types is not yet supported. Selected serializers: " + names)
            }
            val serializer: Serializer<*> = distinctSerializers.singleOrNull() ?: run {
                BuiltinSerializers.stringSerializer(String.Companion)
                StringValueSerializer
            }
            if (!serializer.descriptor.isNullable) {
                if (collection.any { it == null }) {
                    return BuiltinSerializers.nullable(serializer)
                }
            }
            return serializer
        }

        @JvmStatic
        fun getSnapshotFile(terminationDir: File): File {
            return File("${terminationDir.absolutePath}${File.separator}trm-snapshot.json")
        }

        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: FqName): JavaAnnotationWrapper? {
            // Compares each annotation's class id, as a single fully qualified name, with fqName.
            // The first match is wrapped, later matches are ignored, and no match gives null.
            val annotation = annotations.firstOrNull {
                ClassIds.getClassId(it.annotationClass.java).asSingleFqName() == fqName
            }
            if (annotation != null) {
                return JavaAnnotationWrapper(annotation)
            }
            return null
        }

        // For non-null input, creates a DefaultJsonModel through its public no-argument
        // constructor by reflection and fills it with fromJson. A null input returns null without
        // creating anything. JSON errors are logged only when they carry a message, reflection
        // failures are always logged, and each handled failure returns null. Exceptions of other
        // types propagate to the caller.
        @JvmStatic
        fun fromJsonString(json: String?): JsonModel? {
            return if (json != null) {
                try {
                    val model = DefaultJsonModel::class.java.getConstructor().newInstance() as JsonModel
                    model.fromJson(json)
                    model
                } catch (e: JSONException) {
                    if (e.message != null) {
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while parsing json", e)
                    }
                    null
                } catch (e: NoSuchMethodException) {
                    android.support.v4.media.session.b_2.t("BELMETOR-Core", "The object must have a public default constructor", e)
                    null
                } catch (e: IllegalAccessException) {
                    android.support.v4.media.session.b_2.t("BELMETOR-Core", "The object must have a public default constructor", e)
                    null
                } catch (e: InstantiationException) {
                    android.support.v4.media.session.b_2.t("BELMETOR-Core", "The object must have a public default constructor", e)
                    null
                } catch (e: InvocationTargetException) {
                    android.support.v4.media.session.b_2.t("BELMETOR-Core", "The object must have a public default constructor", e)
                    null
                }
            } else {
                null
            }
        }
    }
}
