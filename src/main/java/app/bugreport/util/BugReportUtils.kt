/*
 * Collects stand-alone static helpers with no common pipeline: required-value getters for Bundle,
 * theme and attribute resolution with icon tinting, conversions between podcast episode entities,
 * models and fragments, date and duration parsing, bug-report switches and consent settings,
 * crash-directory and zip file helpers, a small polynomial fit, pointer-sample buffering, and text
 * layout drawing. Most methods are pure functions of their arguments or thin wrappers over Android
 * and library calls. The one state kept here is the traceSettings cache, which getTraceConfig
 * fills lazily and resetTraceConfig replaces before reading it back. The Bundle getters share one
 * pattern: a value is returned only if present, and otherwise FileUtils.missingKey is called and a
 * KotlinNullPointerException is thrown.
 */
package app.bugreport.util

import app.ui.helpers.ViewHelpers
import app.video.db.ChapterEntity
import app.event.Chapter
import checks.Requirements
import colors.ColorState
import anr.ConfigHolder
import anr.CoreHelper
import consentmerge.ConsentMerger
import consentsettings.ConsentSettings
import consentsettings.ConsentSettingsImpl
import core.CoreUtils
import app.error2.FileUtils
import datanode.DataNode
import datanode.DoubleValueNode
import datanode.EmptyDataNode
import datanode.LongValueNode
import datanode.ServerValueNode
import datanode.StringValueNode
import app.dates.DateFormats
import dateformat.DateInputFormat
import app.datetime.DateParser
import dberrors.NodeException
import drawables.FeatureVector
import app.db.entity.PodcastEpisodeEntity
import app.viewmodel.MutableExtras
import extras.ViewModelExtras
import extraskeys.ExtrasKeys
import app.queries.SequenceUtils
import filesystem.FilePath
import filesystem.FileStore
import geometry.OffsetMath
import geometry.RectFactory
import app.deeplink2.ProxyHolder
import graphics.ColorValues
import graphics.DrawCanvas
import graphics.TextShadow
import app.common.AppHelpers
import app.http5.MutableHeaders
import icons.IconVector
import image.ImageFactory
import app.misc.InvocationManager
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import json.JsonParseException
import com.urbanairship.json.JsonValue
import jsonmodel.NameAndDescription
import localdb.ConsentRepository
import app.fallback.QueryResult
import locator.ServiceLocator
import logging.LogcatLogger
import app.logging.Logger
import logs.Logs
import app.math.UrlUtils
import navigation.NavigationController
import navigation.ViewTreeFunction
import app.features3.ServiceProvidersKt
import paint.FillPaintStyle
import parcels.ParcelHelper
import podcast.PodcastEpisode
import app.content2.PodcastEpisodeFragment
import podcastmodel.MediaKind
import pointer.PointerChange
import pointer.PointerChanges
import app.settings.PrefsHelper
import sampling.SampleBuffer
import sampling.SamplePoint
import app.url.GeneralUtils
import app.util9.NetworkAndSessionHelper
import text.StringUtils
import textlayout.ParagraphBlock
import textlayout.TextLayout
import textstyle.TextDecorationStyle
import textstyle.UnspecifiedForeground
import app.trace.config.CustomTracesSettings
import unsigned.UnsignedIntValue
import unsigned.UnsignedLongValue
import urlcodec.HeaderSet
import urlcodec.HeaderValues
import urlcodec.QueryParamBuilder
import disposition.UrlEncoding
import values.ValuesBuilder
import viewcompat.ViewCompatRegistry

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import com.priraro.liskov.core.model.Audio
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.util.Arrays
import java.util.Date
import java.util.TimeZone
import java.util.WeakHashMap
import java.util.zip.ZipOutputStream

import kotlin.reflect.KClass

/** Assorted utility helpers. */
@Suppress("unused")
object BugReportUtils {

    /**
     * Cache for the trace settings. getTraceConfig fills it once from stored preferences, and
     * resetTraceConfig replaces it with a default instance; while it is non-null, later reads skip
     * the preference lookups entirely.
     */
    @JvmStatic
    var traceSettings: CustomTracesSettings? = null

    @JvmStatic
    var cachedIcon: IconVector? = null

    /**
     * The cast throws ClassCastException for any Logger that is not a LogcatLogger. The message
     * lambda and level 3 are handed on under the non-internal tag.
     */
    @JvmStatic
    fun logWelredorDebug(logger: Logger, message: () -> String) {
        logger as LogcatLogger
        LogcatLogger.log(3, "Welredor", null, message)
    }

    /**
     * Type 0, 1 and 2 trigger invocation modes 1, 2 and 3. Any other type, a busy foreground, or
     * the BUG_REPORTING feature being off makes the call do nothing beyond the diagnostic log
     * lines.
     */
    @JvmStatic
    fun showBugReporting(type: Int) {
        android.support.v4.media.session.b_2.r("BELMETOR-BR", "[BugReportingWrapper#show], type: $type")
        val isForegroundBusy = CoreUtils.isForegroundBusy()
        android.support.v4.media.session.b_2.r("BELMETOR-BR", "[BugReportingWrapper#show] isForegroundBusy: $isForegroundBusy")
        if (isForegroundBusy) return
        val isFeatureEnabled = CoreUtils.isFeatureEnabled("BUG_REPORTING")
        android.support.v4.media.session.b_2.r("BELMETOR-BR", "[BugReportingWrapper#show] isFeatureEnabled: $isFeatureEnabled")
        if (isFeatureEnabled) {
            if (type == 0) {
                InvocationManager.getInstance().invokeWithMode2(1)
            } else {
                if (type == 1) {
                    InvocationManager.getInstance().invokeWithMode2(2)
                    return
                }
                if (type == 2) {
                    InvocationManager.getInstance().invokeWithMode2(3)
                    return
                }
            }
        }
    }

    /**
     * A resource reference is resolved through FeatureVector first, so a vector resource id can
     * become a drawable. When there is no id (an inline value) or that lookup yields null, the
     * TypedArray's own getDrawable result is returned, which may also be null.
     */
    @JvmStatic
    fun resolveDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                FeatureVector.resolveDrawable(context, resourceId)?.let { return it }
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Returns null for a null context or one whose PackageManager is null. On API 30 and above,
     * getInstallSourceInfo is tried first; if it throws (for example, because the package is not
     * found), the older getInstallerPackageName is used instead. Below API 30, only the older call
     * is made.
     */
    @JvmStatic
    fun getInstallerPackageName(context: Context?): String? {
        if (context != null) {
            val checkedContext: Context? = if (context.getPackageManager() != null) context else null
            if (checkedContext != null) {
                if (Build.VERSION.SDK_INT >= 30) {
                    val packageManager = checkedContext.getPackageManager()
                    try {
                        return packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName()
                    } catch (e: Throwable) {
                        return packageManager.getInstallerPackageName(context.getApplicationContext().getPackageName())
                    }
                }
                val packageManager = checkedContext.getPackageManager()
                return packageManager.getInstallerPackageName(context.getApplicationContext().getPackageName())
            }
        }
        return null
    }

    /**
     * Converts each entity through toAudioItem, keeping list order. An empty input gives an empty
     * ArrayList.
     */
    @JvmStatic
    fun convertToAudioItems(list: List<PodcastEpisodeEntity>): ArrayList<PodcastEpisode> =
        ArrayList(list.map { toAudioItem(it) })

    /**
     * Maps stored integer codes to scale types. Code 4, negative values and any other unlisted
     * value all fall back to CENTER.
     */
    @JvmStatic
    fun toScaleType(value: Int): ImageView.ScaleType = when (value) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }

    /**
     * Copies the file's bytes in 2048-byte chunks into the zip entry that is currently open. The
     * caller must call putNextEntry first and close the entry and the zip stream afterwards. Only
     * the file's input stream is closed here, including when a read or write throws.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun addFileToZip(file: File, zipOutputStream: ZipOutputStream) {
        val fileInputStream: InputStream = FileInputStream(file)
        try {
            val buffer = ByteArray(2048)
            while (true) {
                // read returns -1 at end of file, which ends the loop. A zero-length read would
                // still loop, but FileInputStream with a non-empty buffer blocks until it has data
                // or reaches the end.
                val read = fileInputStream.read(buffer)
                if (read >= 0) {
                    zipOutputStream.write(buffer, 0, read)
                } else {
                    return
                }
            }
        } finally {
            fileInputStream.close()
        }
    }

    /**
     * Builds a decoded parameter set from the headers. Each name and each of its values is
     * URL-decoded, with names and values using different trailing options. A name with no values
     * still calls appendAll, but with an empty list.
     */
    @JvmStatic
    fun toFormParameters(parameters: MutableHeaders): HeaderValues {
        val builder: ValuesBuilder = QueryParamBuilder()
        for (name in parameters.names() as Set<String>) {
            val values = parameters.getAll(name)
                ?: emptyList()
            val decodedName = UrlEncoding.decodeComponent(name, 0, 0, null, 15)
            builder.appendAll(
                values.map { value -> UrlEncoding.decodeComponent(value, 0, 0, null, 11) },
                decodedName,
            )
        }
        return HeaderSet(builder.values)
    }

    /**
     * Paints a text layout's paragraph onto the canvas using the span style's brush or color,
     * shadow, decoration and draw style. When clipping applies, the canvas state is saved before
     * drawing and restored in the finally block, so a throwing paint call cannot leave the canvas
     * clipped.
     */
    @JvmStatic
    fun drawLayoutNode(canvas: DrawCanvas, layout: TextLayout) {
        val paragraph = layout.paragraph
        val hasOverflow = layout.hasVisualOverflow()
        val input = layout.input
        // Clip only when the text overflows and the overflow mode is not 3
        val shouldClip = hasOverflow && input.overflow != 3
        if (shouldClip) {
            val size = layout.size
            // The size packs an integer width in its high 32 bits and an integer height in its low
            // 32 bits. Each half is turned into a float and its bits are repacked the same way for
            // the rect size. For example, width 100 and height 50 become float bits of 100.0 high
            // and 50.0 low, with offset 0 at the top-left.
            val width = java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong()
            val bounds = RectFactory.Rect_tz77jQw(
                0L,
                (java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong() and 0xffffffffL) or
                    (width shl 32),
            )
            canvas.save()
            DrawCanvas.clipRect(canvas, bounds)
        }
        val spanStyle = input.style.spanStyle
        val decoration = spanStyle.decoration
        val foreground = spanStyle.foreground
        // Null decoration, shadow or draw style fall back to the NONE, NONE and fill defaults, so
        // the paint calls receive non-null values.
        val textDecoration = decoration ?: TextDecorationStyle.NONE
        val shadow = spanStyle.shadow
        val textShadow = shadow ?: TextShadow.NONE
        val drawStyle = spanStyle.drawStyle
        val paintStyle = drawStyle ?: FillPaintStyle.INSTANCE
        try {
            val brush = foreground.brush()
            val unspecified = UnspecifiedForeground.INSTANCE
            // A foreground with a brush is painted with that brush, using the foreground's alpha
            // unless it is the unspecified instance, in which case alpha is 1.0. Without a brush,
            // a solid color is used, and the unspecified foreground maps to
            // ColorValues.UNSPECIFIED.
            if (brush != null) {
                ParagraphBlock.paintWithBrush(
                    paragraph,
                    canvas,
                    brush,
                    if (foreground !== unspecified) foreground.alpha() else 1.0f,
                    textShadow,
                    textDecoration,
                    paintStyle,
                )
            } else {
                val color = if (foreground !== unspecified) {
                    foreground.color()
                } else {
                    ColorValues.UNSPECIFIED
                }
                ParagraphBlock.paintWithColor(
                    paragraph,
                    canvas,
                    color,
                    textShadow,
                    textDecoration,
                    paintStyle,
                )
            }
        } finally {
            if (shouldClip) {
                canvas.restore()
            }
        }
    }

    /**
     * An explicit product name wins. Otherwise, when the details object is given and its a field
     * is non-null, a localized label is looked up with b as the fallback. b itself is returned
     * when the lookup yields null or a is null. The result is null only when both the name and the
     * details are null, or when b is null and no label is found.
     */
    @JvmStatic
    fun resolveProductName(
        context: Context,
        productName: String?,
        productDetails: com.android.billingclient.api.s_2?,
    ): String? {
        if (productName != null) {
            return productName
        }
        if (productDetails != null) {
            val fallbackName = productDetails.b
            val resourceName = productDetails.a
            if (resourceName != null) {
                val localizedName = AppHelpers.getLocalizedLabel(context, resourceName, fallbackName)
                if (localizedName != null) {
                    return localizedName
                }
            }
            return fallbackName
        }
        return null
    }

    /**
     * The throw ends the call on a missing or null entry whatever missingKey does. A key that maps
     * to another type also reads as null here, and so takes the same path.
     */
    @JvmStatic
    fun getRequiredStringArrayList(key: String, bundle: Bundle): ArrayList<String> {
        val value = bundle.getStringArrayList(key)
        if (value == null) {
            FileUtils.missingKey(key)
            throw KotlinNullPointerException()
        }
        return value
    }

    /**
     * Bundle.getInt cannot report absence, so two defaults are used. A key stored with
     * Integer.MIN_VALUE returns MIN_VALUE from the first read but not MAX_VALUE from the second,
     * so MIN_VALUE is returned. Only when both defaults come back unchanged is the key treated as
     * missing. For example, a stored 7 returns on the first check.
     */
    @JvmStatic
    fun getRequiredInt(key: String, bundle: Bundle): Int {
        val value = bundle.getInt(key, Integer.MIN_VALUE)
        if (value != Integer.MIN_VALUE) {
            return value
        }
        val def = Integer.MAX_VALUE
        if (bundle.getInt(key, def) != def) {
            return value
        }
        FileUtils.missingKey(key)
        throw KotlinNullPointerException()
    }

    /**
     * Reads the optional "name" and "description" fields as strings via getString; an absent field
     * becomes null. JsonParseException is declared for fields whose value type does not match.
     */
    @JvmStatic
    @Throws(JsonParseException::class)
    fun parseNameAndDescription(json: JsonMap): NameAndDescription {
        val nameValue = json.get("name")
        val name: String?
        if (nameValue == null) {
            name = null
        } else {
            val type: KClass<*> = String::class
            if (type == String::class) {
                name = nameValue.getString()
            } else if (type == CharSequence::class) {
                name = nameValue.getString()
            } else if (type == Boolean::class) {
                name = nameValue.getBoolean(false) as String
            } else if (type == Long::class) {
                name = nameValue.getLong(0L) as String
            } else if (type == UnsignedLongValue::class) {
                val raw = nameValue.getLong(0L)
                name = UnsignedLongValue(raw) as String
            } else if (type == Double::class) {
                name = nameValue.getDouble(0.0) as String
            } else if (type == Float::class) {
                name = nameValue.getFloat(0.0f) as String
            } else if (type == java.lang.Integer::class) {
                name = nameValue.getInt(0) as String
            } else if (type == Int::class) {
                name = nameValue.getInt(0) as String
            } else if (type == UnsignedIntValue::class) {
                val raw = nameValue.getInt(0)
                name = UnsignedIntValue(raw) as String
            } else if (type == JsonList::class) {
                name = nameValue.getList() as String
            } else if (type == JsonMap::class) {
                name = nameValue.getMap() as String
            } else {
                if (type != JsonValue::class) {
                    throw JsonParseException("Invalid type 'String' for field 'name'", 0)
                }
                name = nameValue as String
            }
        }
        val descriptionValue = json.get("description")
        val description: String?
        if (descriptionValue == null) {
            description = null
        } else {
            val type: KClass<*> = String::class
            if (type == String::class) {
                description = descriptionValue.getString()
            } else if (type == CharSequence::class) {
                description = descriptionValue.getString()
            } else if (type == Boolean::class) {
                description = descriptionValue.getBoolean(false) as String
            } else if (type == Long::class) {
                description = descriptionValue.getLong(0L) as String
            } else if (type == UnsignedLongValue::class) {
                val raw = descriptionValue.getLong(0L)
                description = UnsignedLongValue(raw) as String
            } else if (type == Double::class) {
                description = descriptionValue.getDouble(0.0) as String
            } else if (type == Float::class) {
                description = descriptionValue.getFloat(0.0f) as String
            } else if (type == java.lang.Integer::class) {
                description = descriptionValue.getInt(0) as String
            } else if (type == Int::class) {
                description = descriptionValue.getInt(0) as String
            } else if (type == UnsignedIntValue::class) {
                val raw = descriptionValue.getInt(0)
                description = UnsignedIntValue(raw) as String
            } else if (type == JsonList::class) {
                description = descriptionValue.getList() as String
            } else if (type == JsonMap::class) {
                description = descriptionValue.getMap() as String
            } else {
                if (type != JsonValue::class) {
                    throw JsonParseException("Invalid type 'String' for field 'description'", 0)
                }
                description = descriptionValue as String
            }
        }
        return NameAndDescription(name, description)
    }

    /**
     * Same pattern as the other required getters: a missing key or one that is not a Bundle causes
     * missingKey to be called and then a KotlinNullPointerException to be thrown.
     */
    @JvmStatic
    fun getRequiredBundle(key: String, bundle: Bundle): Bundle {
        val value = bundle.getBundle(key) ?: run {
            FileUtils.missingKey(key)
            throw KotlinNullPointerException()
        }
        return value
    }

    /**
     * Builds a path under getCrashesDir. For example, base "/data/app" and session "abc" give
     * "/data/app/crashes/abc". Nothing is created on disk.
     */
    @JvmStatic
    fun getSessionDir(
        baseDirectory: File,
        sessionId: String,
    ): File = File(
        GeneralUtils.appendAll(
            StringBuilder().append(getCrashesDir(baseDirectory).getAbsolutePath()),
            File.separator,
            sessionId,
        ),
    )

    /**
     * Only AUDIO and VIDEO have names; null or any other kind gives null. buildAudioItem relies on
     * that null to take its audio path.
     */
    @JvmStatic
    fun mapMediaTypeName(mediaKind: MediaKind?): String? = when (mediaKind) {
        MediaKind.AUDIO -> "AUDIO"
        MediaKind.VIDEO -> "VIDEO"
        else -> null
    }

    /**
     * An empty timestamp is rejected before parsing. DateParser is tried first, and only if it
     * returns null is the default format for inputFormat used, with its time zone forced to GMT. A
     * ParseException from that format propagates, which parseDateWithFormats uses to try its next
     * format.
     */
    @JvmStatic
    fun parseDate(timestamp: String, inputFormat: DateInputFormat): Date {
        if (timestamp.length == 0) {
            throw IllegalStateException("Invalid input or output format")
        }
        val parsed = DateParser.parseIfSupported(timestamp, inputFormat)
        if (parsed != null) {
            return parsed
        }
        val defaultFormat = DateFormats.createDefaultFormat(inputFormat)
        defaultFormat.setTimeZone(TimeZone.getTimeZone("GMT"))
        return defaultFormat.parse(timestamp)
            ?: throw IllegalStateException("Invalid input or output format")
    }

    /**
     * Same two-default presence test as getRequiredInt. Double.MIN_VALUE is the smallest positive
     * double, and a key that really stores it still passes, because the MAX_VALUE read then
     * differs.
     */
    @JvmStatic
    fun getRequiredDouble(key: String, bundle: Bundle): Double {
        val value = bundle.getDouble(key, Double.MIN_VALUE)
        if (value == Double.MIN_VALUE && bundle.getDouble(key, Double.MAX_VALUE) == Double.MAX_VALUE) {
            FileUtils.missingKey(key)
            throw KotlinNullPointerException()
        }
        return value
    }

    /**
     * A font scale of 1.3 or more counts as large; for example, 1.3 is true and 1.15 is false.
     */
    @JvmStatic
    fun isLargeFontScale(context: Context): Boolean =
        context.getResources().getConfiguration().fontScale >= 1.3f

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, rather than
     * reading index -1.
     */
    @JvmStatic
    fun getLongColumn(queryResult: QueryResult, key: String): Long =
        queryResult.getLong(queryResult.cursor.getColumnIndexOrThrow(key))

    /**
     * Float version of the two-default presence test used by getRequiredDouble.
     */
    @JvmStatic
    fun getRequiredFloat(key: String, bundle: Bundle): Float {
        val value = bundle.getFloat(key, Float.MIN_VALUE)
        if (value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
            FileUtils.missingKey(key)
            throw KotlinNullPointerException()
        }
        return value
    }

    /**
     * Only the last path segment is created, since mkdir does not create parents. The File is
     * returned whether or not it exists afterwards, and the log line appears only when creation
     * succeeded.
     */
    @JvmStatic
    fun getViewHierarchyImageDir(context: Context): File {
        val path = SequenceUtils.getFilesPath(context) + "/view-hierarchy-images/"
        val file = File(path)
        if (!file.exists() && file.mkdir()) {
            android.support.v4.media.session.b_2.O("BELMETOR-BR", "Temp directory for view hierarchy images created successfully")
        }
        return file
    }

    /**
     * Builds a node from the value, then converts a long node to a double node with the same
     * number, so that 5L is stored as 5.0. The result must pass isEmptyLeafNode; otherwise
     * NodeException is thrown.
     */
    @JvmStatic
    fun toNodePriority(value: Any?): DataNode {
        val empty = EmptyDataNode.EMPTY
        var node = ServiceProvidersKt.nodeFromValue(value, empty)
        if (node is LongValueNode) {
            node = DoubleValueNode(node.value.toDouble(), empty)
        }
        if (!isEmptyLeafNode(node)) {
            throw NodeException("Node contains invalid priority: Must be a string, double, ServerValue, or null")
        }
        return node
    }

    /**
     * On API 34 and above, the class-checked getter is used. Older releases use the untyped
     * getter, which does not check element types. A missing key causes missingKey to be called and
     * then a KotlinNullPointerException to be thrown.
     */
    @JvmStatic
    fun getRequiredParcelableArrayList(bundle: Bundle, key: String, parcelableClass: KClass<*>): ArrayList<*> {
        val javaClass = parcelableClass.java
        val parcelableArrayList: ArrayList<*>? = if (Build.VERSION.SDK_INT >= 34) {
            ParcelHelper.getParcelableArrayList(bundle, key, javaClass)
        } else {
            bundle.getParcelableArrayList<Parcelable>(key)
        }
        if (parcelableArrayList == null) {
            FileUtils.missingKey(key)
            throw KotlinNullPointerException()
        }
        return parcelableArrayList
    }

    /**
     * Feeds one pointer change into the target's two sample buffers, shifting each position by
     * offset. A press clears both buffers and resets the tracker's b field. On release, both are
     * cleared again if more than 40 ms passed since the value last stored in b. For example, b at
     * 1000 and release at 1050 clears them, but release at 1030 does not.
     */
    @JvmStatic
    fun applyUpdateToCache(
        proxyHolder: ProxyHolder,
        change: PointerChange,
        offset: Long,
    ) {
        val tracker = proxyHolder.target as com.google.android.gms.internal.ads.f00_2
        val secondBuffer = tracker.d as SampleBuffer
        val firstBuffer = tracker.c as SampleBuffer
        val isDown = PointerChanges.wentDown(change)
        val uptime = change.uptimeMillis
        if (isDown) {
            (firstBuffer.samples as Array<SamplePoint?>).fill(null)
            firstBuffer.size = 0
            (secondBuffer.samples as Array<SamplePoint?>).fill(null)
            secondBuffer.size = 0
            tracker.b = 0L
        }
        // For every change except a release, the historical points are passed to c in order first
        // and the current point last, so the samples stay ordered by time.
        if (!PointerChanges.wentUp(change)) {
            val historical = change.historical ?: emptyList()
            val size = historical.size
            for (i in 0 until size) {
                val point = historical[i]
                tracker.c(point.uptimeMillis, OffsetMath.plus_MK_Hz9U(point.position, offset))
            }
            tracker.c(uptime, OffsetMath.plus_MK_Hz9U(change.position, offset))
        }
        if (PointerChanges.wentUp(change) && uptime - tracker.b > 40L) {
            (firstBuffer.samples as Array<SamplePoint?>).fill(null)
            firstBuffer.size = 0
            (secondBuffer.samples as Array<SamplePoint?>).fill(null)
            secondBuffer.size = 0
            tracker.b = 0L
        }
        // Runs for every change, so the next release gap is measured from this event's uptime.
        tracker.b = uptime
    }

    /**
     * True only when the key exists but maps to null; an absent key gives false.
     */
    @JvmStatic
    fun isNullValueKey(key: String, bundle: Bundle): Boolean =
        containsKey(key, bundle) && bundle.get(key) == null

    /**
     * A missing key or non-int-array value causes missingKey to be called and then a
     * KotlinNullPointerException to be thrown.
     */
    @JvmStatic
    fun getRequiredIntArray(key: String, bundle: Bundle): IntArray {
        val value = bundle.getIntArray(key)
        if (value == null) {
            FileUtils.missingKey(key)
            throw KotlinNullPointerException()
        }
        return value
    }

    /**
     * Tints the button's drawable. mutate is called first so the tint does not change other
     * drawables that share the same constant state.
     */
    @JvmStatic
    fun applyIconTint(
        textInputLayout: TextInputLayout,
        checkableImageButton: CheckableImageButton,
        colorStateList: ColorStateList?,
        mode: PorterDuff.Mode?,
    ) {
        var drawable = checkableImageButton.getDrawable()
        if (drawable != null) {
            drawable = drawable.mutate()
            // A stateful list is reduced to the single color matching the layout's drawable state
            // followed by the button's own state, falling back to the default color. For example,
            // layout states [focused] and button states [pressed] are combined into [focused,
            // pressed] for the lookup.
            if (colorStateList != null && colorStateList.isStateful()) {
                val drawableState = textInputLayout.getDrawableState()
                val buttonDrawableState = checkableImageButton.getDrawableState()
                val length = drawableState.size
                val copyOf = Arrays.copyOf(drawableState, drawableState.size + buttonDrawableState.size)
                System.arraycopy(
                    buttonDrawableState,
                    0,
                    copyOf,
                    length,
                    buttonDrawableState.size,
                )
                drawable.setTintList(
                    ColorStateList.valueOf(
                        colorStateList.getColorForState(
                            copyOf,
                            colorStateList.getDefaultColor(),
                        ),
                    ),
                )
            } else {
                // A null or stateless list is applied as given; a null list clears any tint.
                drawable.setTintList(colorStateList)
            }
            if (mode != null) {
                drawable.setTintMode(mode)
            }
        }
        // mutate may return a new instance, so the button is given the tinted one only when it
        // differs from what it currently shows.
        if (checkableImageButton.getDrawable() !== drawable) {
            checkableImageButton.setImageDrawable(drawable)
        }
    }

    /**
     * Walks a sequence that starts at the view and returns the first non-null value mapped from
     * it. If none is found, IllegalStateException is thrown, naming the view.
     */
    @JvmStatic
    fun findNavController(view: View): NavigationController {
        val controller = generateSequence<Any>(view, ViewTreeFunction(2))
            .mapNotNull(ViewTreeFunction(3))
            .firstOrNull() as NavigationController?
        if (controller == null) {
            throw IllegalStateException("View $view does not have a NavController set")
        }
        return controller
    }

    /**
     * Only a stored 1 reads as true; 0, 2 or -1 all read as false.
     */
    @JvmStatic
    fun getBooleanColumn(queryResult: QueryResult, key: String): Boolean =
        queryResult.getInt(queryResult.cursor.getColumnIndexOrThrow(key)) == 1

    /**
     * The whole call holds the consent manager's lock, so concurrent adds are serialized. A null
     * preferences object or a missing "user_consent" value counts as enabled. When disabled, only
     * a warning is logged.
     */
    @JvmStatic
    fun addUserConsent(
        key: String?,
        description: String?,
        mandatory: Boolean,
        checked: Boolean,
        actionType: String?,
    ) {
        val manager = ServiceLocator.userConsentManager()
        synchronized(manager) {
            (manager.settings as ConsentSettings) as ConsentSettingsImpl
            val preferences = PrefsHelper.getPreferences()
            val isEnabled = preferences?.getBoolean("user_consent", true) ?: true
            if (isEnabled) {
                val merger = manager.merger as ConsentMerger
                val consent = ai.belmetor.bug.userConsent.a_2(key, description, mandatory, checked, actionType)
                val existingKeys = (manager.repository as ConsentRepository).getConsents().keys
                // The new consent is merged against the existing keys. A null merge result means
                // nothing is applied or stored. A non-null result triggers the action type and is
                // put into the repository map under its a value; if a is null, the action type is
                // still applied but nothing is stored.
                val mergedConsent = merger.merge(consent, existingKeys)
                if (mergedConsent != null) {
                    manager.applyActionType(actionType)
                    val repository = manager.repository as ConsentRepository
                    val consentKey = mergedConsent.a
                    if (consentKey != null) {
                        repository
                            .getConsents()
                            .put(consentKey, mergedConsent)
                    }
                }
                return
            }
            android.support.v4.media.session.b_2.s(
                "BELMETOR-BR",
                "{BugReporting.addUserConsent} User consent wasn\u2019t added as the feature seems to be disabled for your Belmetor company account. Please contact support for more information.",
            )
        }
    }

    /**
     * Each code sets one flag: 0 for bug, 1 for feedback, 2 for question. Unknown codes are logged
     * and ignored, and repeated codes have no extra effect. An empty call turns all three off. The
     * invocation manager is refreshed after all three flags are passed on.
     */
    @JvmStatic
    fun setReportTypes(vararg reportTypes: Int) {
        var bugEnabled = false
        var feedbackEnabled = false
        var questionEnabled = false
        for (type in reportTypes) {
            android.support.v4.media.session.b_2.r("BELMETOR-BR", "setReportTypes: $type")
            if (type == 0) {
                bugEnabled = true
            } else if (type == 1) {
                feedbackEnabled = true
            } else if (type == 2) {
                questionEnabled = true
            }
        }
        io.talbelia.internal.functions.d_2.w().javaClass
        io.talbelia.internal.functions.d_2.m("bug", bugEnabled)
        io.talbelia.internal.functions.d_2.w().javaClass
        io.talbelia.internal.functions.d_2.m("feedback", feedbackEnabled)
        io.talbelia.internal.functions.d_2.w().javaClass
        io.talbelia.internal.functions.d_2.m("ask a question", questionEnabled)
        InvocationManager.getInstance().refresh()
    }

    /**
     * Passes the message at level 2 under the internal tag; a non-LogcatLogger argument throws
     * ClassCastException.
     */
    @JvmStatic
    fun logWelredorInternalInfo(logger: Logger, message: () -> String) {
        logger as LogcatLogger
        LogcatLogger.log(2, "Welredor-Internal", null, message)
    }

    /**
     * Filled once from stored flags that default to false when the config holder is missing. The
     * count stays 15 unless the view config exists and the stored preferences provide
     * "ib_custom_traces_count". The fallback after the elvis only applies if the cache is cleared
     * between the assignment and the return.
     */
    @JvmStatic
    fun getTraceConfig(): CustomTracesSettings {
        if (traceSettings == null) {
            val config = ConfigHolder.getInstance()
            val customTraces = config?.getBoolean("custom_traces", false) ?: false
            val viewConfig = ViewHelpers.getConfig()
            var count = 15
            if (viewConfig != null) {
                val preferences = ConfigHolder.getInstance()!!.preferences as SharedPreferences?
                if (preferences != null) {
                    count = preferences.getInt("ib_custom_traces_count", 15)
                }
            }
            val launchConfig = ConfigHolder.getInstance()
            val launchTrace = launchConfig?.getBoolean("record_sdk_launch_trace", false) ?: false
            val featureConfig = ConfigHolder.getInstance()
            val featureTrace = featureConfig?.getBoolean("record_sdk_feature_trace", false) ?: false
            traceSettings = CustomTracesSettings(count, customTraces, launchTrace, featureTrace)
        }
        return traceSettings ?: CustomTracesSettings()
    }

    /**
     * Click listeners make the button clickable and pressable. A non-null long-click argument
     * makes it long-clickable, though the listener itself is not attached here. Either one makes
     * it focusable and important for accessibility (1); with neither it is marked not important
     * (2).
     */
    @JvmStatic
    fun updateClickableState(
        checkableImageButton: CheckableImageButton,
        onLongClickListener: View.OnLongClickListener?,
    ) {
        val registeredViews: WeakHashMap<*, *> = ViewCompatRegistry.views
        var focusable = false
        val hasClickListeners = checkableImageButton.hasOnClickListeners()
        val hasLongClickListener = onLongClickListener != null
        val interactive = hasClickListeners || hasLongClickListener
        checkableImageButton.setFocusable(interactive)
        checkableImageButton.setClickable(hasClickListeners)
        checkableImageButton.setPressable(hasClickListeners)
        checkableImageButton.setLongClickable(hasLongClickListener)
        if (interactive) {
            focusable = true
        }
        checkableImageButton.setImportantForAccessibility(if (focusable) 1 else 2)
    }

    /**
     * Column lookup throws IllegalArgumentException for an unknown column name; the stored value
     * itself may be null.
     */
    @JvmStatic
    fun getStringColumn(queryResult: QueryResult, key: String): String? =
        queryResult.getString(queryResult.cursor.getColumnIndexOrThrow(key))

    /**
     * Builds one entity per chapter with id 0 and the given asset id, copying title, start time
     * and type in list order.
     */
    @JvmStatic
    fun toSegmentAudioItems(
        assetId: String,
        list: List<Chapter>,
    ): ArrayList<ChapterEntity> = ArrayList(
        list.map {
            ChapterEntity(
                0L,
                assetId,
                it.title,
                it.startSeconds,
                it.type,
            )
        },
    )

    /**
     * Gives base/crashes, for example "/data/app/crashes", without creating the directory.
     */
    @JvmStatic
    fun getCrashesDir(baseDirectory: File): File = File(
        GeneralUtils.appendAll(
            StringBuilder().append(baseDirectory.getAbsolutePath()),
            File.separator,
            "crashes",
        ),
    )

    /**
     * True only for a node with an empty priority that is either empty or a double, string or
     * server-value node. A long node fails, which is why toNodePriority converts longs first.
     */
    @JvmStatic
    fun isEmptyLeafNode(node: DataNode): Boolean =
        node.getPriority().isEmpty() &&
            (node.isEmpty() || node is DoubleValueNode || node is StringValueNode || node is ServerValueNode)

    /**
     * Resource ids go through ColorState first so that colour-state resources resolve. Inline
     * colours, a zero id or a null lookup fall back to the TypedArray's own getColorStateList.
     */
    @JvmStatic
    fun resolveColorStateList(context: Context, typedArray: TypedArray, index: Int): ColorStateList? {
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                ColorState.getColorStateList(context, resourceId)?.let { return it }
            }
        }
        return typedArray.getColorStateList(index)
    }

    @JvmStatic
    fun toAudioItem(entity: PodcastEpisodeEntity): PodcastEpisode {
        var audio = entity.audio
        var url: String? = null
        if (audio != null) {
            if (!audio.url.startsWith("http", false)) {
                val audioUrl = entity.audioUrl
                if (audioUrl != null && audioUrl.length != 0) {
                    url = audioUrl
                }
                if (url == null) {
                    url = UrlUtils.stripQuery(audio.id)
                }
                audio = audio.copy(url, audio.id, audio.duration, audio.streamUrl)
            }
        }
        return PodcastEpisode(
            entity.id,
            entity.contentId,
            entity.title,
            entity.seriesTitle,
            entity.teaser,
            entity.datePublished,
            entity.flyTitle,
            entity.rubric,
            entity.byline,
            audio,
            entity.image,
            entity.origin,
            entity.isDownloaded,
            entity.isPlayed,
            entity.episodeNumber,
            entity.seasonNumber,
            0L,
            0L,
            entity.isPlayable,
            entity.mediaType,
            entity.summary,
            entity.thumbnail,
            null,
            8798208,
        )
    }

    /**
     * Options are applied in order, so later ones win. [2, 4] ends with the email field visible
     * and optional, and [4, 2] ends hidden. Codes other than 2, 4, 8 and 16 are logged and
     * ignored, and nothing is set when d returns null.
     */
    @JvmStatic
    fun setOptions(options: IntArray) {
        for (option in options) {
            android.support.v4.media.session.b_2.r("BELMETOR-BR", "setOptions: $option")
            if (option == 2) {
                ai.belmetor.bug.s_2.d()?.isEmailFieldVisible = false
                ai.belmetor.bug.s_2.d()?.isEmailFieldRequired = false
            } else if (option == 4) {
                ai.belmetor.bug.s_2.d()?.isEmailFieldVisible = true
                ai.belmetor.bug.s_2.d()?.isEmailFieldRequired = false
            } else if (option == 8) {
                ai.belmetor.bug.s_2.d()?.isCommentFieldRequired = true
            } else if (option == 16) {
                ai.belmetor.bug.s_2.d()?.isSuccessDialogEnabled = false
            }
        }
    }

    /**
     * Does nothing unless the button has a drawable and the list is stateful. Otherwise, like
     * applyIconTint, it resolves one colour for the combined layout and button states, tints a
     * mutated drawable with it and sets that drawable on the button.
     */
    @JvmStatic
    fun applyIconStateTint(
        textInputLayout: TextInputLayout,
        checkableImageButton: CheckableImageButton,
        colorStateList: ColorStateList?,
    ) {
        val drawable = checkableImageButton.getDrawable()
        if (checkableImageButton.getDrawable() == null || colorStateList == null || !colorStateList.isStateful()) {
            return
        }
        val drawableState = textInputLayout.getDrawableState()
        val buttonDrawableState = checkableImageButton.getDrawableState()
        val length = drawableState.size
        val copyOf = Arrays.copyOf(drawableState, drawableState.size + buttonDrawableState.size)
        System.arraycopy(
            buttonDrawableState,
            0,
            copyOf,
            length,
            buttonDrawableState.size,
        )
        val colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())
        val mutate = drawable!!.mutate()
        mutate.setTintList(ColorStateList.valueOf(colorForState))
        checkableImageButton.setImageDrawable(mutate)
    }

    /**
     * Uses the first run of digits anywhere in the text and requires the text to end in d, h, m or
     * s. "90m" gives 5400 and "2h" gives 7200. "1h30m" gives 60, because the first number is 1 and
     * the unit is the final m. Text without digits or without a trailing unit, such as "5x", gives
     * -1.
     */
    @JvmStatic
    fun parseDurationSeconds(time: String): Int {
        val numberMatch = Regex("\\d+").find(time)
        val unitMatch = if (numberMatch != null) Regex("[hmds]$").find(time) else null
        var seconds = -1
        if (numberMatch != null && unitMatch != null) {
            // A digit run beyond Int range makes parseInt throw NumberFormatException. A product
            // beyond Int range wraps silently; for example, 30000d exceeds it.
            val amount = Integer.parseInt(numberMatch.value)
            val unit = unitMatch.value
            val multiplier = when (unit) {
                "d" -> 86400
                "h" -> 3600
                "m" -> 60
                "s" -> 1
                else -> 60
            }
            seconds = amount * multiplier
        }
        return seconds
    }

    /**
     * Replaces the cache with default settings and writes false for the three trace flags, each
     * through its own editor. It then stores the count read back through getTraceConfig. Because
     * the cache is non-null at that point, the stored count is the default settings' count rather
     * than a previously saved one.
     */
    @JvmStatic
    fun resetTraceConfig() {
        traceSettings = CustomTracesSettings()
        val config = ConfigHolder.getInstance()
        if (config != null) {
            val editor = config.editor as SharedPreferences.Editor?
            if (editor != null) {
                editor.putBoolean("custom_traces", false)
                editor.apply()
            }
        }
        val launchConfig = ConfigHolder.getInstance()
        if (launchConfig != null) {
            val editor = launchConfig.editor as SharedPreferences.Editor?
            if (editor != null) {
                editor.putBoolean("record_sdk_launch_trace", false)
                editor.apply()
            }
        }
        val featureConfig = ConfigHolder.getInstance()
        if (featureConfig != null) {
            val editor = featureConfig.editor as SharedPreferences.Editor?
            if (editor != null) {
                editor.putBoolean("record_sdk_feature_trace", false)
                editor.apply()
            }
        }
        val coreHelper = CoreHelper.getInstance()
        val remainingCount = getTraceConfig().customTracesCount
        coreHelper.javaClass
        if (ConfigHolder.getInstance() != null) {
            val editor = ConfigHolder.getInstance()!!.editor as SharedPreferences.Editor?
            if (editor != null) {
                editor.putInt("ib_custom_traces_count", remainingCount)
                editor.apply()
            }
        }
    }

    /**
     * Builds MutableExtras from the given extras and sets the creation-callback key to a wrapped
     * form of the callback, then returns the new extras.
     */
    @JvmStatic
    fun withCreationCallback(extras: ViewModelExtras, callback: Function1<*, *>): MutableExtras {
        val mutableExtras = MutableExtras(extras)
        val key: io.talbelia.internal.functions.b_2 = ExtrasKeys.CREATION_CALLBACK_KEY
        mutableExtras.set(key, androidx.compose.foundation.layout.d5_2(callback, 6))
        return mutableExtras
    }

    /**
     * A stored true returns on the first read. A stored false is detected because the second read,
     * defaulting to true, returns false. Only when both reads return their defaults is the key
     * reported missing and KotlinNullPointerException thrown.
     */
    @JvmStatic
    fun getRequiredBoolean(key: String, bundle: Bundle): Boolean {
        val value = bundle.getBoolean(key, false)
        if (value || !bundle.getBoolean(key, true)) {
            return value
        }
        FileUtils.missingKey(key)
        throw KotlinNullPointerException()
    }

    /**
     * Same column lookup as getStringColumn, but the declared return type is non-null.
     */
    @JvmStatic
    fun getNonNullStringColumn(queryResult: QueryResult, key: String): String =
        queryResult.getString(queryResult.cursor.getColumnIndexOrThrow(key))

    /** Fits a polynomial of degree up to 2 to the given points by QR decomposition. */
    @JvmStatic
    fun solveQrLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
        // A fit needs at least one sample; zero is reported through Requirements.fail.
        if (sampleCount == 0) {
            Requirements.fail("At least one point must be provided")
        }
        // The degree is 2 but capped at sampleCount - 1, so 1 point fits a constant, 2 points a
        // line and 3 or more a parabola. coefficients must hold degree + 1 entries, and x and y at
        // least sampleCount each.
        var degree = 2
        if (2 >= sampleCount) {
            degree = sampleCount - 1
        }
        val rows = degree + 1
        val powers = Array(rows) { FloatArray(sampleCount) }
        // powers[r][c] holds x[c] to the power r, so each row is one power column of the design
        // matrix, stored transposed.
        for (column in 0 until sampleCount) {
            powers[0][column] = 1.0f
            var row = 1
            while (row < rows) {
                powers[row][column] = powers[row - 1][column] * x[column]
                row++
            }
        }
        val orthonormal = Array(rows) { FloatArray(sampleCount) }
        val upper = Array(rows) { FloatArray(rows) }
        // Gram-Schmidt: each power row is copied, then its projections onto the already
        // orthonormal rows are subtracted one at a time. Using the updated row for each projection
        // keeps rounding error lower.
        var row = 0
        while (row < rows) {
            val orthoRow = orthonormal[row]
            powers[row].copyInto(orthoRow, endIndex = sampleCount)
            var previous = 0
            while (previous < row) {
                val previousRow = orthonormal[previous]
                val projection = dotProduct(orthoRow, previousRow)
                var column = 0
                while (column < sampleCount) {
                    orthoRow[column] = orthoRow[column] - (previousRow[column] * projection)
                    column++
                }
                previous++
            }
            var norm = Math.sqrt(dotProduct(orthoRow, orthoRow).toDouble()).toFloat()
            // The norm is floored at 1e-6 so that a row that collapses to zero, as with repeated x
            // values, does not cause a division by zero; the fit then degrades instead of
            // producing NaN from 0/0.
            if (norm < 1.0E-6f) {
                norm = 1.0E-6f
            }
            val inverseNorm = 1.0f / norm
            for (column in 0 until sampleCount) {
                orthoRow[column] = orthoRow[column] * inverseNorm
            }
            // upper is the R factor: entry [row][column] is the orthonormal row dotted with power
            // column column for column >= row, and zero below the diagonal.
            val upperRow = upper[row]
            for (column in 0 until rows) {
                upperRow[column] = if (column < row) {
                    0.0f
                } else {
                    dotProduct(orthoRow, powers[column])
                }
            }
            row++
        }
        // Back-substitution from the highest coefficient down: each coefficient is Q's row times y
        // minus the already solved higher terms, divided by the diagonal. For x = [0, 1] and y =
        // [1, 3], this gives coefficients [1, 2], meaning y = 1 + 2x.
        for (index in degree downTo 0) {
            var value = dotProduct(orthonormal[index], y)
            val upperRow = upper[index]
            val next = index + 1
            if (next <= degree) {
                var column = degree
                while (true) {
                    value -= upperRow[column] * coefficients[column]
                    if (column == next) {
                        break
                    }
                    column--
                }
            }
            coefficients[index] = value / upperRow[index]
        }
    }

    /**
     * Sums over the first array's length, so the second must be at least as long. Here, the first
     * argument is a sampleCount-long orthonormal row, which limits y to its first sampleCount
     * entries.
     */
    @JvmStatic
    fun dotProduct(first: FloatArray, second: FloatArray): Float {
        var sum = 0.0f
        for (i in 0 until first.size) {
            sum += first[i] * second[i]
        }
        return sum
    }

    /**
     * Returns null when the fragment has no chapters, and an empty list for an empty chapter list.
     * Each chapter keeps its title and start time, and receives fixed values for its remaining
     * fields.
     */
    @JvmStatic
    fun toSegmentList(fragment: PodcastEpisodeFragment): ArrayList<Chapter>? {
        val chapters = fragment.chapters
        if (chapters != null) {
            return ArrayList(
                chapters.map {
                    Chapter(
                        it.title,
                        it.startSeconds,
                        12,
                        false,
                        false,
                    )
                },
            )
        }
        return null
    }

    /**
     * Missing or non-string values cause missingKey to be called and then a
     * KotlinNullPointerException to be thrown.
     */
    @JvmStatic
    fun getRequiredString(key: String, bundle: Bundle): String =
        bundle.getString(key) ?: run {
            FileUtils.missingKey(key)
            throw KotlinNullPointerException()
        }

    /**
     * Passes the message at level 3 under the internal tag; a non-LogcatLogger argument throws
     * ClassCastException.
     */
    @JvmStatic
    fun logWelredorInternalDebug(logger: Logger, message: () -> String) {
        logger as LogcatLogger
        LogcatLogger.log(3, "Welredor-Internal", null, message)
    }

    /**
     * Same resolution order as resolveColorStateList, but reads the TypedArray held by the helper
     * and falls back to the helper's own getColorStateList.
     */
    @JvmStatic
    fun resolveColorStateListFromAttrs(context: Context, networkAndSessionHelper: NetworkAndSessionHelper, index: Int): ColorStateList? {
        val typedArray = networkAndSessionHelper.typedArray as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                ColorState.getColorStateList(context, resourceId)?.let { return it }
            }
        }
        return networkAndSessionHelper.getColorStateList(index)
    }

    /**
     * Type 2 is TypedValue.TYPE_ATTRIBUTE, meaning the entry is a theme attribute reference such
     * as ?attr/size. That attribute is resolved through the context theme, and the temporary array
     * is recycled before returning. Plain dimensions or a missing entry go straight to
     * getDimensionPixelSize with the default.
     */
    @JvmStatic
    fun resolveDimensionPixelSize(context: Context, typedArray: TypedArray, index: Int, defaultValue: Int): Int {
        val typedValue = TypedValue()
        if (typedArray.getValue(index, typedValue) && typedValue.type == 2) {
            val obtainStyledAttributes = context.getTheme().obtainStyledAttributes(
                intArrayOf(typedValue.data),
            )
            val dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, defaultValue)
            obtainStyledAttributes.recycle()
            return dimensionPixelSize
        }
        return typedArray.getDimensionPixelSize(index, defaultValue)
    }

    /**
     * Converts each episode through toCachedAudio in order; each entry gets its own
     * currentTimeMillis reading.
     */
    @JvmStatic
    fun toCachedAudioList(list: List<PodcastEpisode>): ArrayList<PodcastEpisodeEntity> =
        ArrayList(list.map { toCachedAudio(it) })

    /**
     * A missing key or a value that is not a string array causes missingKey to be called and then
     * a KotlinNullPointerException to be thrown.
     */
    @JvmStatic
    fun getRequiredStringArray(key: String, bundle: Bundle): Array<String> {
        val value = bundle.getStringArray(key)
        if (value == null) {
            FileUtils.missingKey(key)
            throw KotlinNullPointerException()
        }
        return value
    }

    /**
     * Tries the formats in list order and returns the first success. Only ParseException moves on
     * to the next format; an IllegalStateException from parseDate propagates at once. An empty
     * format list, or failure of every format, ends in a ParseException quoting the timestamp.
     */
    @JvmStatic
    fun parseDateWithFormats(timestamp: String, possibleInputFormats: List<DateInputFormat>): Date {
        if (timestamp.length == 0) {
            throw IllegalStateException("Invalid input or output format")
        }
        for (format in possibleInputFormats) {
            try {
                return parseDate(timestamp, format)
            } catch (e: ParseException) {
                Logs.tree.debug("Parse failed, for $timestamp using $format. Try next given format")
            }
        }
        throw ParseException(
            StringUtils.concat(
                "Unable to parse date with given input formats: '",
                timestamp,
                "'",
            ),
            0,
        )
    }

    /**
     * The audioUrl column keeps an http url as is, and otherwise uses the query-stripped id; a
     * null audio gives null. The full audio object is stored alongside it. The current wall-clock
     * time is passed as the last argument.
     */
    @JvmStatic
    fun toCachedAudio(episode: PodcastEpisode): PodcastEpisodeEntity {
        val audio = episode.audio
        val audioUrl = if (audio != null) {
            val url = audio.url
            if (url.startsWith("http", false)) url else UrlUtils.stripQuery(audio.id)
        } else {
            null
        }
        return PodcastEpisodeEntity(
            episode.id,
            episode.contentId,
            episode.title,
            episode.seriesTitle,
            episode.teaser,
            episode.datePublished,
            episode.flyTitle,
            episode.rubric,
            episode.byline,
            audioUrl,
            episode.audio,
            episode.image,
            episode.origin,
            episode.isDownloaded,
            episode.isPlayed,
            episode.episodeNumber,
            episode.seasonNumber,
            episode.isPlayable,
            episode.mediaType,
            episode.summary,
            episode.thumbnail,
            System.currentTimeMillis(),
        )
    }

    /**
     * Forwards the message with no throwable; as with the other log helpers, the cast requires a
     * LogcatLogger.
     */
    @JvmStatic
    fun logWelredorFallback(logger: Logger, message: () -> String) {
        (logger as LogcatLogger).logThrowable(null, message)
    }

    @JvmStatic
    fun containsKey(key: String, bundle: Bundle): Boolean = bundle.containsKey(key)

    /**
     * Long version of the two-default presence test: a stored Long.MIN_VALUE is still returned,
     * because the MAX_VALUE read then differs.
     */
    @JvmStatic
    fun getRequiredLong(key: String, bundle: Bundle): Long {
        val value = bundle.getLong(key, Long.MIN_VALUE)
        if (value == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
            FileUtils.missingKey(key)
            throw KotlinNullPointerException()
        }
        return value
    }

    /**
     * Builds an episode model from a fragment. Missing id, title, series name and published date
     * become empty strings, and missing episode or season numbers become -1. A missing playable
     * flag counts as playable. The downloaded and played flags start false.
     */
    @JvmStatic
    fun buildAudioItem(origin: String?, fragment: PodcastEpisodeFragment): PodcastEpisode {
        val published = fragment.datePublished
        val lead = fragment.leadContent
        val publishedText = published?.toString() ?: ""
        val mediaTypeName = mapMediaTypeName(fragment.mediaKind)
        val id = fragment.id
        val episodeId = id ?: ""
        val contentId = id ?: ""
        val seriesTitle = fragment.series?.name ?: ""
        val teaser = fragment.teaser
        val title = fragment.title ?: ""
        // Video fragments take their audio model from the video source. Other fragments, including
        // those whose media kind is unknown and so named null, build one from the audio reference:
        // the query-stripped id serves as both url and stream url, and the duration goes from
        // seconds to milliseconds. For example, 90 becomes 90000.
        val audio: Audio? = if (mediaTypeName == "VIDEO") {
            CoreUtils.toAudioModel(fragment.video?.source)
        } else {
            val audioRef = fragment.audio
            if (audioRef != null) {
                val audioId = audioRef.id
                val stripQuery = UrlUtils.stripQuery(audioId)
                Audio(stripQuery, audioId, audioRef.durationSeconds.toLong() * 1000, stripQuery)
            } else {
                null
            }
        }
        val image = ImageFactory.fromUrl(fragment.imageUrl)
        val episodeNumber = fragment.episodeNumber ?: -1
        val seasonNumber = fragment.seasonNumber ?: -1
        // Link and body come from the first lead item's media; a blank link becomes null, and the
        // body is trimmed, or empty when absent.
        val link = lead?.items?.firstOrNull()?.media?.link?.takeIf { !it.isBlank() }
        val isPlayable = fragment.isPlayable ?: true
        val body = lead?.items?.firstOrNull()?.media?.text?.trim() ?: ""
        var thumbnailUrl: String? = null
        if (lead != null) {
            val firstItem = lead.items.firstOrNull()
            if (firstItem != null) {
                val media = firstItem.media
                if (media != null) {
                    // The square image url wins when not blank, then the main image url. When
                    // neither is usable, an empty string is passed to fromUrl.
                    thumbnailUrl = media.squareImage?.url?.takeIf { !it.isBlank() }
                        ?: media.imageSet?.main?.url?.takeIf { !it.isBlank() }
                }
            }
        }
        val thumbnail = ImageFactory.fromUrl(thumbnailUrl ?: "")
        return PodcastEpisode(
            episodeId,
            contentId,
            title,
            seriesTitle,
            teaser,
            publishedText,
            "",
            "",
            "",
            audio,
            image,
            origin,
            false,
            false,
            episodeNumber,
            seasonNumber,
            0L,
            0L,
            isPlayable,
            mediaTypeName,
            body,
            thumbnail,
            link,
            421888,
        )
    }

    /**
     * Deletes everything beneath path but not path itself. Subdirectories are emptied first, so
     * each one can then be deleted.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun deleteRecursively(fileStore: FileStore, path: FilePath) {
        val children: List<FilePath>
        try {
            // A missing directory counts as already empty, so the call returns without error.
            children = fileStore.list(path)
        } catch (e: FileNotFoundException) {
            return
        }
        // A failure on one child does not stop the loop. Only the first IOException is kept and
        // rethrown after every child has been tried; later errors are dropped.
        var firstError: IOException? = null
        for (child in children) {
            try {
                if (fileStore.metadata(child).isDirectory) {
                    deleteRecursively(fileStore, child)
                }
                fileStore.delete(child)
            } catch (e: IOException) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        if (firstError != null) {
            throw firstError
        }
    }

    /**
     * Only plain colour drawables and colour-state-list drawables yield a list. Any other
     * drawable, or null, gives null.
     */
    @JvmStatic
    fun colorStateListOf(drawable: Drawable?): ColorStateList? {
        if (drawable is ColorDrawable) {
            return ColorStateList.valueOf(drawable.getColor())
        }
        if (drawable is ColorStateListDrawable) {
            return drawable.getColorStateList()
        }
        return null
    }
}
