/*
 * A single object of static helpers for parsing notification action-button groups from XML,
 * scaling, compressing and saving bitmaps, rewriting the tail bytes of attachment files for
 * encryption and decryption, resolving and interpolating text styles, reading feature, plugin and
 * session status, measuring the screen, and converting between query-state forms. Most methods
 * keep no state of their own; they read shared singletons such as CoreHelper, FeaturesCache,
 * TextHelpers, PluginRegistry and ConfigHolder. The object itself holds a lazily built
 * check-circle vector and two flags recording that a plugin class could not be loaded. Attachment
 * work runs on the "Files-Encryption" named executor, and decryptAttachmentBytes chains
 * isFileEncrypted, decryptFile, isStepImage and stripEncryptionSuffix. indexOfExtension underlies
 * both getFileExtension and stripEncryptionSuffix, and valuesMap and asQueryStates convert in
 * opposite directions.
 */
package app.error2

import ai.belmetor.apm.APMPlugin
import ai.belmetor.chat.ChatInvocation
import ai.belmetor.chat.ui.ChatActivity
import ai.belmetor.commons.caching.FileCacheDirectory
import ai.belmetor.crash.CrashPlugin
import ai.belmetor.library.core.plugin.PluginPromptOption
import ai.belmetor.library.core.plugin.PluginRegistry
import ai.belmetor.library.core.plugin.PromptOptionComparator
import ai.belmetor.library.model.session.CoreSession
import ai.belmetor.library.util.BitmapUtils.OnBitmapReady
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.BelmetorHelpers
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.view.WindowInsets
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import anr.ConfigHolder
import anr.CoreConfig
import anr.CoreHelper
import app.airship2.FeatureSet
import app.airship2.PlaybackCaption
import app.airship2.SdkChecks
import app.airship2.StyleableAttributes
import app.annotations.UnwrapValue
import app.appexit.ExitReason
import app.appexit.ExitRecord
import app.audio.teaser.CropOrientation
import app.cache.disk.FeaturesCache
import app.chats.ChatsHelper
import app.checks.Preconditions
import app.cipher.TailCipher
import app.cleanup.CleanupTask
import app.cleanup.SqlExecutor
import app.cleanup.TextFileFilter
import app.colorx.ColorAlpha
import app.common.AppHelpers
import app.conditions.ConditionState
import app.conditions.StateCondition
import app.content2.Narration4
import app.content2.Video4
import app.core3.ComponentHolder
import crdt.CrdtState
import app.crypto.EncryptCallable
import app.decrypt.DecryptCallable
import app.dispatch2.DispatchHolder
import app.dispatch2.FeatureStatus
import app.dispatch2.SessionHolder
import common.TypedDelegate as ValueHolder
import app.dispatch27.ClippingBuilder
import app.dispatch27.ClippingConfig
import app.dispatch27.ItemMetadata
import app.dispatch27.MediaItem
import app.dispatch27.MediaItemBuilder
import app.dispatch27.MediaMetadataBuilder
import app.dispatch27.MediaTag
import app.dispatch7.QueryStateSnapshot
import app.drawing.DrawStyle
import app.drawing.FillStyle
import app.embedded.PlayerContext
import app.executor2.AppComponent
import app.exo.TimeUtil
import app.glance.Modifier2
import glance.layout.ChipRowItem
import glance.layout.ChipTextItem
import app.brush.Brush
import app.graphics.Color2
import app.graphics.ColorLerp
import app.graphics.ShaderBrush
import app.graphics.Shadow
import app.graphics.ShadowLerp
import app.graphics.SolidColor
import app.holder2.SessionSlot
import app.holder2.SessionStateStore
import app.intl.LocaleDelegates
import app.intl.LocaleList
import com.urbanairship.json.JsonValue
import app.json5.JsonWriter2
import app.lifecycle.StartedObserver
import app.listeners.BitmapReadyAdapter
import logging2.Logger3
import app.math.UrlUtils
import app.mathx.Lerp
import app.media.MediaSpec
import app.notification.ActionButtonsBuilder
import app.notification.AvatarResolver
import app.numbers.NumberUtils
import app.payload.AppInfoPayload
import app.payload.DevicePayload
import app.payload.ElementPayload
import app.payload.NestedPayload
import app.payload.PlatformPayload
import app.payload.SdkPayload
import app.prefetch.PrefetchBinding
import app.prefetch.PrefetchCache
import prefetch.PrefetchController
import app.prefs.PreferenceUtils
import app.push.PushTokenHolder
import project.serialization.MapQuery
import project.serialization.QueryResult2
import project.serialization.QueryState
import project.serialization.QueryStatesBase
import app.reflect.builtins.CompanionMapping
import app.reflect.descriptors.ClassModel
import app.reflect.resolve.DescriptorChecks
import app.reflect.resolve.names.ClassIdUtils
import app.screens.ScreenCriteria
import app.screens.ScreenNode
import app.screens.ScreenParent
import app.screens.ScreenTracker
import app.screens.ScreensRoot
import app.sdk.SdkUtils
import app.serial.JsonFormat
import app.serial2.SerializerLookup
import app.session.metrics.SessionWrapper
import app.session.readiness.SessionReadiness
import app.crash4.SessionEvent
import app.sessioninfo.SessionInfo
import app.storage.CachedFile
import app.strings.StringConcat
import app.tasks2.ValueCallable
import app.text.Substrings
import app.text.decor.BaselineShift
import app.text.decor.BaselineShiftUtils
import app.brush.BrushStyle
import app.text.decor.BrushValue
import app.text.decor.LineBreakDefaults
import app.text.decor.ShadowOffset
import app.text.decor.SolidBrush
import app.brush.TextDecorationValues
import app.text.decor.TextIndent
import app.text.decor.TextMotion
import app.text.decor.UnspecifiedBrush
import app.text.style.LerpUtils
import app.text.style.ParagraphDefaults
import app.text.style.ParagraphStyleData
import app.text.style.SpanStyle
import app.text.style.TextShadowHolder
import app.text.style.TextStyle
import app.transition.HashUtils
import ui.colors.ColorTransparent
import ui.colors.FixedDimension
import app.ui.helpers.ViewHelpers
import app.density.LayoutDirection
import app.uris.UriHelpers
import app.util3.TextHelpers
import app.vector.ImageVector
import app.vector.ImageVectorBuilder
import app.vector.path.PathBuilder
import callback.AppContext
import com.amplitude.experiment.SwitchCallable
import com.android.billingclient.api.DecryptedFile
import com.android.billingclient.api.EncryptionCheck
import com.bumptech.glide.NonFatals
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Audio
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.welredor.android.core.ExportedQueryState
import com.welredor.android.core.ExportedUserState
import com.urbanairship.UALog
import font.BannerStyle
import font.FontFamily
import font.FontStyle2
import font.FontVariation
import io.talbelia.internal.functions.SyncLock
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object CoreUtils {
    /**
     * Cache for the CheckCircle getter. It stays null until the first read, which builds the
     * vector and stores it here so later reads return the same instance.
     */
    @JvmField
    var checkCircleIcon: ImageVector? = null

    /**
     * Set once PluginRegistry.getPlugin throws ClassNotFoundException for the APM plugin.
     * isApmEnabled then returns false at once without asking the registry again.
     */
    @JvmField
    var apmPluginUnavailable = false

    /**
     * Counterpart of apmPluginUnavailable for the crash plugin. It is set by isCrashEnabled and
     * read there.
     */
    @JvmField
    var crashPluginUnavailable = false

    const val NONE = 0

    /**
     * Submits EncryptCallable with the path and action 1 to the "Files-Encryption" executor and
     * blocks until it returns. A null result counts as false. Exceptions from the executor
     * propagate; encryptAttachmentSafely is the wrapper that catches them.
     */
    @JvmStatic
    fun isAttachmentEncrypted(zipAttachmentPath: String): Boolean {
        val b_: Boolean? =
            AppComponent.namedExecutor("Files-Encryption").executeAndGet(EncryptCallable(zipAttachmentPath, 1)) as Boolean?
        return b_ ?: false
    }

    @JvmStatic
    @Throws(
        IOException::class,
        XmlPullParserException::class
    )
    /**
     * Walks the XML with a small state machine. A group start tag opens a new button builder and
     * sets the current group id. Button tags inside it add one binding each, and the group end tag
     * stores the finished group in the map under its id. A later group with the same id replaces
     * the earlier entry.
     */
    fun parseActionButtonGroups(
        context: Context,
        parser: XmlResourceParser
    ): HashMap<String, PrefetchCache> {
        val notificationActionButtonGroups = HashMap<String, PrefetchCache>()
        var currentGroupId: String? = null
        var actionButtonBuilder: ActionButtonsBuilder? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            val eventType = parser.eventType
            val type = parser.name
            // A group without an id is logged and skipped. The builder and group id from any
            // earlier group are left as they were.
            if (eventType == XmlPullParser.START_TAG && "UrbanAirshipActionButtonGroup" == type) {
                val groupId = parser.getAttributeValue(null, "id")
                if (AppHelpers.isNullOrEmpty(groupId)) {
                    UALog.e(
                        "%s missing id.",
                        "UrbanAirshipActionButtonGroup"
                    )
                    continue
                }
                actionButtonBuilder = ActionButtonsBuilder(2)
                currentGroupId = groupId
                continue
            }
            // Events that come before the first group with an id are ignored. Only group and
            // button tags are handled after that.
            if (AppHelpers.isNullOrEmpty(currentGroupId)) {
                continue
            }
            if (eventType == XmlPullParser.START_TAG && "UrbanAirshipActionButton" == type) {
                val actionButtonId = parser.getAttributeValue(null, "id")
                if (AppHelpers.isNullOrEmpty(actionButtonId)) {
                    UALog.e("%s missing id.", "UrbanAirshipActionButton")
                    continue
                }
                // Styled attribute index 0 supplies the label, either as a resource id or as a
                // literal string, and index 1 supplies a resource id. Both are read by position in
                // StyleableAttributes.androidAttributeIds.
                val a = context.obtainStyledAttributes(
                    Xml.asAttributeSet(parser),
                    StyleableAttributes.androidAttributeIds
                )
                val builder = PrefetchController(actionButtonId)
                // The "foreground" attribute defaults to true when it is absent.
                builder.active = parser.getAttributeBooleanValue(
                    null,
                    "foreground",
                    true
                )
                builder.offset = a.getResourceId(1, 0)
                builder.cache =
                    parser.getAttributeValue(null, "description")
                // The label can be a resource reference or a literal. A nonzero resource id is
                // stored and the pending string is cleared; otherwise the raw string is stored and
                // the index is set to 0. Exactly one of the two is in use.
                val tagId = a.getResourceId(0, 0)
                if (tagId != 0) {
                    builder.anchorIndex = tagId
                    builder.pendingKey = null
                } else {
                    val label = a.getString(0)
                    builder.anchorIndex = 0
                    builder.pendingKey = label
                }
                // Each button is paired with its own empty Bundle of extras.
                val extras = Bundle()
                actionButtonBuilder!!.buttons.add(PrefetchBinding(builder, extras))
                // The TypedArray has to be recycled once its values are read; it is not used after
                // this line.
                a.recycle()
                continue
            }
            // On the closing group tag the collected buttons are wrapped. The group is stored only
            // if it holds at least one button; an empty group is logged and left out of the
            // result.
            if (eventType == XmlPullParser.END_TAG && "UrbanAirshipActionButtonGroup" == type) {
                val config = PrefetchCache(actionButtonBuilder!!.buttons)
                if (ArrayList(config.items).isEmpty()) {
                    UALog.e(
                        "%s %s missing action buttons.",
                        "UrbanAirshipActionButtonGroup", currentGroupId
                    )
                    continue
                }
                notificationActionButtonGroups[currentGroupId!!] = config
            }
        }
        // The map can be empty if the XML holds no valid groups.
        return notificationActionButtonGroups
    }

    /**
     * Returns `true` if the list is empty or any of the conditions matches the state, otherwise `false`.
     *
     * @param state The state to test against.
     */
    @JvmStatic
    fun List<StateCondition>.matchesAnyState(state: ConditionState): Boolean {
        // An empty condition list matches any state.
        if (isEmpty()) {
            return true
        }
        for (conditionState in this) {
            // Each condition is tested only by its type's ordinal. Ordinal 0 matches when the
            // state is met, and ordinal 1 matches when it is not. A list that holds both kinds
            // always returns true, whatever the state.
            val match = when (conditionState.type.ordinal) {
                0 -> state.isMet
                1 -> !state.isMet
                else -> throw NoWhenBranchMatchedException()
            }
            if (match) {
                return true
            }
        }
        return false
    }

    /**
     * Scale Bitmap to the required size
     *
     * @param srcBitmap The source of the bitmap we want to scale.
     * @param dstWidth width of bitmap destination
     * @param dstHeight height of bitmap destination
     * @return The new scaled bitmap.
     */
    @JvmStatic
    fun scaleBitmap(srcBitmap: Bitmap?, dstWidth: Float, dstHeight: Float): Bitmap? {
        // A null source gives null without creating a bitmap.
        if (srcBitmap == null) {
            return null
        }

        // Check if either of the width, height is 0, means no resize required
        if (dstWidth != 0f || dstHeight != 0f) {
            val dstBitmap = Bitmap.createBitmap(
                dstWidth.toInt(),
                dstHeight.toInt(), Bitmap.Config.ARGB_8888
            )
            // When source and target orientations differ, the source is returned unscaled. A
            // source that is taller than wide with a target that is wider than tall is one case;
            // the reverse is the other.
            if (srcBitmap.width < srcBitmap.height && dstWidth > dstHeight || srcBitmap.width > srcBitmap.height && dstWidth < dstHeight) {
                // return not scaled bitmap
                return srcBitmap
            }
            val canvas = Canvas(dstBitmap)
            val matrix = Matrix()
            // Calculate the scaling factor
            if (srcBitmap.width < srcBitmap.height) {
                matrix.setScale(
                    dstWidth / srcBitmap.width, dstHeight / srcBitmap
                        .height
                )
            } else {
                matrix.setScale(
                    dstHeight / srcBitmap.height, dstWidth / srcBitmap.width
                )
            }
            // The result is a new ARGB_8888 bitmap of the target size. The source bitmap is not
            // modified or recycled.
            canvas.drawBitmap(srcBitmap, matrix, Paint())
            return dstBitmap
        }

        // return not scaled bitmap
        return srcBitmap
    }

    @JvmStatic
    fun applyDefaultModifier(o_: Modifier2): Modifier2 {
        // Appends the fallback row item first and then a transparent text item, so the result
        // carries both after the given modifier.
        return applyFallbackModifier(o_).then(ChipTextItem(ColorTransparent))
    }

    @JvmStatic
    fun resolveParagraphStyle(r0_: TextStyle, u: LayoutDirection): TextStyle {
        val spanStyle = r0_.spanStyle
        val foreground = spanStyle.textForegroundStyle
        // An unspecified foreground brush falls back to the default color.
        val p1 = if (foreground == UnspecifiedBrush) LerpUtils.DEFAULT_COLOR else foreground
        val fontSize = spanStyle.fontSize
        // A font size whose bits under the mask 0xff00000000 are all zero is replaced by the
        // default font size. Letter spacing and line height below use the same test.
        val l = if ((fontSize and 0xff00000000L) == 0L) LerpUtils.DEFAULT_FONT_SIZE else fontSize
        val c0_ = spanStyle.fontWeight ?: BannerStyle.NORMAL
        // Absent font style and variation are filled with 0 and 65535 respectively.
        val v_ = FontStyle2(spanStyle.fontStyle?.value ?: 0)
        val w1 = FontVariation(spanStyle.fontVariation?.value ?: 65535)
        val s = spanStyle.fontFamily ?: FontFamily.DEFAULT
        val s2 = spanStyle.fontFeatureSettings ?: ""
        val letterSpacing = spanStyle.letterSpacing
        val l1 = if ((letterSpacing and 0xff00000000L) == 0L) LerpUtils.DEFAULT_LETTER_SPACING else letterSpacing
        val shift = spanStyle.baselineShift?.multiplier ?: 0.0f
        // A NaN baseline-shift multiplier is replaced by 0, as is an absent one.
        val a_ = BaselineShift(if (!shift.isNaN()) shift else 0.0f)
        val d_ = spanStyle.geometricTransform ?: ShadowOffset.NONE
        // With no locale list on the span, the platform's current locales are used.
        val textDecoration: LocaleList = spanStyle.localeList ?: LocaleDelegates.platform.current()
        val background = spanStyle.background
        // A background equal to 16 is replaced by the default background.
        val v5 = if (background == 16L) LerpUtils.DEFAULT_BACKGROUND else background
        val d2 = spanStyle.textDecoration ?: TextDecorationValues.NONE
        val d3 = spanStyle.shadow ?: Shadow.NONE
        val color2 = spanStyle.platformStyle
        val lVar2: DrawStyle = spanStyle.drawStyle ?: FillStyle
        val spanStyle1 = SpanStyle(
            p1,
            l,
            c0_,
            v_,
            w1,
            s,
            s2,
            l1,
            a_,
            d_,
            textDecoration,
            v5,
            d2,
            d3,
            color2,
            lVar2
        )

        val o7 = r0_.paragraphStyle
        var textAlign = o7.textAlign
        // A text alignment of 0 becomes 5.
        if (textAlign == 0) {
            textAlign = 5
        }
        var textDirection = o7.textDirection
        // Direction 3 resolves to 4 or 5 and direction 0 resolves to 1 or 2, picked by the layout
        // direction's ordinal (0 or 1). For example, direction 0 with ordinal 1 gives 2. Other
        // directions are kept as they are.
        if (textDirection == 3) {
            textDirection = when (u.ordinal) {
                0 -> 4
                1 -> 5
                else -> throw NoWhenBranchMatchedException()
            }
        } else if (textDirection == 0) {
            textDirection = when (u.ordinal) {
                0 -> 1
                1 -> 2
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val lineHeight = o7.lineHeight
        val l3 = if ((lineHeight and 0xff00000000L) == 0L) ParagraphDefaults.DEFAULT_LINE_HEIGHT else lineHeight
        val r_ = o7.textIndent ?: TextIndent.NONE
        val f4 = o7.platformStyle
        val f5 = o7.lineHeightStyle
        // A line break of 0 becomes LineBreakDefaults.DEFAULT, and hyphens of 0 become 1.
        val lineBreak = if (o7.lineBreak == 0) LineBreakDefaults.DEFAULT else o7.lineBreak
        val i2 = if (o7.hyphens == 0) 1 else o7.hyphens
        val textMotion = o7.textMotion ?: TextMotion.DEFAULT
        val h4 = ParagraphStyleData(
            textAlign,
            textDirection,
            l3,
            r_,
            f4,
            f5,
            lineBreak,
            i2,
            textMotion
        )
        val i4 = r0_.platformStyle
        return TextStyle(spanStyle1, h4, i4)
    }

    @JvmStatic
    fun applyFallbackModifier(o_: Modifier2): Modifier2 {
        // Wraps the given modifier with a transparent row item. applyDefaultModifier builds on
        // this method.
        return o_.then(ChipRowItem(ColorTransparent))
    }

    @JvmStatic
    @Throws(
        IOException::class
    )
    /**
     * Writes the bitmap as a PNG named from the screen name, an underscore and the current time in
     * milliseconds, then returns the file's Uri. An out-of-memory during compression is rethrown
     * as OutOfMemoryError after the stream is closed. Any other failure to compress ends in
     * IOException.
     */
    fun saveBitmapToFile(bitmap: Bitmap, directory: File, screenName: String): Uri {
        val file = File(directory, ViewHelpers.builderOf(screenName, "_").append(System.currentTimeMillis()).append(".png").toString())
        val stream: OutputStream = BufferedOutputStream(FileOutputStream(file))
        val compressFormat = Bitmap.CompressFormat.PNG
        var isCompressed: PlayerContext
        try {
            // A recycled bitmap is reported as a failed compression without calling compress. The
            // PlayerContext values record success and out-of-memory separately so they can be
            // checked after the stream is closed.
            isCompressed = if (!bitmap.isRecycled && bitmap.compress(compressFormat, 70, stream)) {
                PlayerContext(3, true, false)
            } else {
                PlayerContext(3, false, false)
            }
        } catch (e: OutOfMemoryError) {
            BelmetorHelpers.logError("BELMETOR-Core", "Error while compressing bitmap due to low memory " + e.message)
            isCompressed = PlayerContext(3, false, true)
        } catch (e: Exception) {
            HashUtils.logThrowable(
                e,
                StringBuilder("Error while compressing bitmap "),
                "BELMETOR-Core"
            )
            isCompressed = PlayerContext(3, false, false)
        }
        // The stream is closed before either result is checked, so the file handle is released on
        // every compression outcome. An IOException from close itself propagates to the caller.
        stream.close()

        val uri = Uri.fromFile(file)
        val outOfMemory = isCompressed.outOfMemory
        if (outOfMemory) {
            throw OutOfMemoryError()
        }

        if (!isCompressed.success && !outOfMemory || uri == null) {
            throw IOException("uri is null")
        }
        return uri
    }

    @JvmStatic
    fun toFeatureSet(jsonValue: JsonValue): FeatureSet? {
        // The JSON must be a list of strings. Each name is lowercased with Locale.ROOT and looked
        // up in FeatureSet.byName. For example, ["Push", "analytics"] resolves the keys "push" and
        // "analytics" and adds them to FeatureSet.DEFAULT.
        return try {
            val jsonList = jsonValue.requireList()
            val names = jsonList.list.map { it.requireString() }
            val features = names.map { entry ->
                FeatureSet.byName[entry.lowercase(Locale.ROOT)] ?: throw IllegalArgumentException("Invalid feature $entry")
            }
            FeatureSet.DEFAULT.plus(FeatureSet.of(features))
        } catch (e: Exception) {
            UALog.e(e, PlaybackCaption.message)
            null
        }
    }

    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun drawableToIconUri(drawable: Drawable?, messageId: Long): Uri? {
        if (drawable == null) {
            return null
        }

        var iconBitmapFuture: Future<*>? = null
        // A BitmapDrawable already holds a bitmap. It is wrapped in a FutureTask that runs at once
        // on this thread, so the get() below returns without waiting.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (bitmap != null) {
                val task = FutureTask(ValueCallable(bitmap, 18))
                iconBitmapFuture = task
                task.run()
            }
        }

        if (iconBitmapFuture == null) {
            val context = ValueHolder.getAppContext()
            if (context != null) {
                // For other drawables, maxSize is 72 units scaled by the screen's x dpi over 160.
                // For example, xdpi 320 gives 144 pixels. Drawables whose intrinsic size is larger
                // in either dimension are not rendered and the method returns null.
                val maxSize = Math.round(context.resources.displayMetrics.xdpi / 160.0f * 72)
                val bitmapWidth = drawable.intrinsicWidth
                val bitmapHeight = drawable.intrinsicHeight

                if (bitmapWidth <= maxSize && bitmapHeight <= maxSize) {
                    val bitmap = Bitmap.createBitmap(
                        bitmapWidth, bitmapHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    // A new drawable from the constant state is drawn when one is available, so
                    // the caller's instance is left untouched.
                    val drawableToDraw = drawable.constantState?.newDrawable() ?: drawable
                    val drawTask = FutureTask(SwitchCallable(11, drawableToDraw, canvas))
                    // Drawing is handed to the main thread, and get() blocks this thread until
                    // that draw has finished. Only then is the bitmap passed to IconBitmapCallable
                    // on a background task.
                    AppComponent.runOnMainThread(drawTask)
                    drawTask.get()
                    iconBitmapFuture = AppComponent.submit(
                        IconBitmapCallable(bitmapWidth, bitmapHeight, bitmap)
                    )
                }
            }
        }

        val bitmap = iconBitmapFuture?.get() as Bitmap?
        var uri: Uri? = null
        if (bitmap != null) {
            val directory = AppContext.fileProvider().directory()
            // The file lives in the file provider's directory and its name is built from the
            // message id with "icon_" and ".png".
            val file = File(directory, StringConcat.surround(messageId, "icon_", ".png"))

            val stream = try {
                BufferedOutputStream(FileOutputStream(file))
            } catch (e: IOException) {
                null
            }

            // A stream that cannot be opened is logged and leaves the Uri null. Once opened, the
            // stream is always closed in the finally block, and a close failure is only logged.
            val isCompressed = if (stream != null) {
                try {
                    compressBitmap(
                        bitmap, Bitmap.CompressFormat.PNG, stream
                    )
                } finally {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        BelmetorHelpers.logError("BELMETOR-Core", "can't close BufferedOutputStream")
                    }
                }
            } else {
                BelmetorHelpers.logError("BELMETOR-Core", "can't compress bitmap")
                false
            }

            // The Uri is returned only when compressBitmap reports success.
            if (isCompressed) {
                uri = Uri.fromFile(file)
            }
        }
        return uri
    }

    /**
     * Parses the notification action button groups of an XML resource; any parsing failure
     * yields an empty map.
     *
     * @param context       context for parse resource
     * @param resourceId    resourceId for parse resource
     * @return hashMap with parsed objects
     */
    @JvmStatic
    fun parseActionButtonGroupsResource(
        context: Context,
        resourceId: Int
    ): HashMap<String, PrefetchCache> {
        // IO, XML parsing, missing-resource and null-pointer failures are each logged and return
        // an empty map. Other exception types still propagate.
        return try {
            parseActionButtonGroups(context, context.resources.getXml(resourceId))
        } catch (e: IOException) {
            UALog.e(e, "Failed to parse NotificationActionButtonGroups.")
            HashMap()
        } catch (e: XmlPullParserException) {
            UALog.e(e, "Failed to parse NotificationActionButtonGroups.")
            HashMap()
        } catch (e: Resources.NotFoundException) {
            UALog.e(e, "Failed to parse NotificationActionButtonGroups.")
            HashMap()
        } catch (e: NullPointerException) {
            UALog.e(e, "Failed to parse NotificationActionButtonGroups.")
            HashMap()
        }
    }

    @JvmStatic
    fun setFeatureStatus(feature: String, status: FeatureStatus) {
        FeaturesCache.getInstance().setStatus(feature, status)
    }

    @JvmStatic
    val CheckCircle: ImageVector
        get() {
            // Returns the cached vector when one exists. Otherwise builds a 24x24 filled icon,
            // stores it in checkCircleIcon and returns it.
            val current = checkCircleIcon
            if (current != null) {
                return current
            }
            val builder = ImageVectorBuilder("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidColor(Color2.BLACK)
            val path = PathBuilder()
            // The first subpath is a circle of radius 10 around (12, 12), drawn as one cubic curve
            // and three reflective curves.
            path.moveTo(12.0f, 2.0f)
            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            path.close()
            // The second subpath is the check mark: a point at (10, 17), a stroke down-left to (5,
            // 12), then up to (19, 8) by way of (10, 14.17).
            path.moveTo(10.0f, 17.0f)
            path.lineToRelative(-5.0f, -5.0f)
            path.lineToRelative(1.41f, -1.41f)
            path.lineTo(10.0f, 14.17f)
            path.lineToRelative(7.59f, -7.59f)
            path.lineTo(19.0f, 8.0f)
            path.lineToRelative(-9.0f, 9.0f)
            path.close()
            // Both subpaths go into one path with a black solid fill.
            builder.addPath(path.nodes, fill)
            val vector = builder.build()
            checkCircleIcon = vector
            return vector
        }

    @JvmStatic
    fun setPushTokenSent(tokenSent: Boolean) {
        // Does nothing when the config holder or its preferences are missing. apply() writes to
        // disk asynchronously, but the in-memory preferences change at once, so
        // syncPushTokenIfNeeded sees the new value right away.
        if (ConfigHolder.getInstance() != null) {
            val preferences = ConfigHolder.getInstance().preferences as SharedPreferences?
            if (preferences != null) {
                preferences.edit().putBoolean("ibc_is_push_notification_token_sent", tokenSent).apply()
            }
        }
    }

    @JvmStatic
    fun findColumnIndex(cursor: Cursor, name: String): Int {
        // Looks up the plain name first, then the name wrapped in backticks. For example, "id" is
        // tried as id and then as `id`. Returns -1 when neither column exists.
        val index = cursor.getColumnIndex(name)
        if (index >= 0) {
            return index
        }
        val quotedIndex = cursor.getColumnIndex("`$name`")
        if (quotedIndex >= 0) {
            return quotedIndex
        }
        return -1
    }

    @JvmStatic
    fun <T> sortList(list: MutableList<T>) {
        // Any exception thrown by the comparator is logged and not rethrown, so callers cannot
        // tell whether the sort finished.
        try {
            @Suppress("UNCHECKED_CAST")
            Collections.sort(list, ListItemComparator() as Comparator<in T>)
        } catch (e: Exception) {
            BelmetorHelpers.logError("BELMETOR-Core", "Exception " + e.message + " while sorting list")
        }
    }

    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        // Same lookup as findColumnIndex, but a missing column throws IllegalArgumentException
        // instead of returning -1.
        val index = findColumnIndex(cursor, name)
        if (index >= 0) {
            return index
        }
        // The column list is only for the error message. If reading it fails, the message says
        // "unknown" rather than hiding the original problem.
        val columnNames = try {
            cursor.columnNames.joinToString()
        } catch (e: Exception) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
            "unknown"
        }
        throw IllegalArgumentException("column '$name' does not exist. Available columns: $columnNames")
    }

    /**
     * Converts a value in sp to its pixel value using the display metrics of the provided context.
     *
     * @param context   Context to get resources and device specific display metrics
     * @param tempValue input value in sp to be converted
     * @return pixel value for given sp and context
     */
    @JvmStatic
    fun spToPx(context: Context, tempValue: Int): Float {
        val scaleDp = context.resources.displayMetrics
        // applyDimension with the SP unit uses the display's scaled density, so the result follows
        // the user's font size setting. For example, 10 sp at a scaled density of 2 gives 20 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            tempValue.toFloat(),
            scaleDp
        )
    }

    @JvmStatic
    fun findCurrentScreenName(): String {
        val sdkState = TextHelpers.getInstance().sdkState
        if (sdkState != 4 && sdkState != 8 && sdkState != 7) {
            val screensRoot = AppContext.screensRoot.value as ScreensRoot
            var lastVisited: ScreenNode? = null
            val criteria = ScreenCriteria.DEFAULT
            val action = { node: ScreenNode -> lastVisited = node }
            // The walk starts from the root itself when the root is a ScreenNode that passes the
            // criteria. Otherwise it starts from the root tree's children that pass the criteria.
            val rootNode = (screensRoot as Any) as? ScreenNode
            val startNodes: List<Any?> =
                rootNode?.takeIf { criteria.invoke(it) as Boolean }?.let { listOf(it) }
                    ?: screensRoot.tree.children().filter { criteria.invoke(it) as Boolean }
            // LinkedList.pop takes from the head and addAll appends at the tail, so nodes are
            // visited breadth-first. lastVisited therefore ends on the last node of the deepest
            // level that was reached.
            val examinationQueue = LinkedList(startNodes)

            while (examinationQueue.isNotEmpty()) {
                val node = examinationQueue.pop() as ScreenNode
                action(node)
                val children = (node as? ScreenParent)?.children()
                if (children != null) {
                    // Children that fail the criteria are left out, together with their whole
                    // subtrees.
                    examinationQueue.addAll(children.filter { criteria.invoke(it) as Boolean })
                }
            }

            val current = lastVisited
            if (current != null) {
                val name = current.screenName()
                if (name != null) {
                    return name
                }
            }
            return "NA"
        }
        synchronized(SyncLock.get()) { }
        return ""
    }

    @JvmStatic
    fun resolveAspectRatio(aspectRatio: Float?): CropOrientation {
        // Only ratios from 0.9 to 1.1 inclusive count as square. For example, 1.05 gives SQUARE,
        // while 1.2, 0.5, NaN and null all give LANDSCAPE.
        if (aspectRatio != null && !aspectRatio.isNaN() && aspectRatio > 0 && aspectRatio >= 0.9f && aspectRatio <= 1.1f) {
            return CropOrientation.SQUARE
        }

        return CropOrientation.LANDSCAPE
    }

    /**
     * Get the file extension of a file, or the empty string if the file has no extension.
     *
     * @param fileName is the name of the file including the extension
     * @return the extension
     */
    @JvmStatic
    fun getFileExtension(fileName: String): String {
        // Returns the text after the last dot. For example, "docs/a.pdf" gives "pdf". "name."
        // gives an empty string, as does "v1.0/readme", where the dot sits in a directory name.
        return indexOfExtension(fileName).let { if (it == -1) "" else fileName.substring(it + 1) }
    }

    @JvmStatic
    val QueryStatesBase.valuesMap: LinkedHashMap<Any?, ExportedQueryState>
        get() = (this as MapQuery).values.mapValuesTo(LinkedHashMap()) {
            val value = it.value
            ExportedQueryState(
                value.checksum,
                QueryStateSnapshot(
                    false,
                    value.result.value,
                    JsonFormat.DEFAULT.encodeToString(CrdtState.serializer(), value.state),
                    value.activations
                ),
                null
            )
        }

    @JvmStatic
    val cachedFeatureMap: LinkedHashMap<*, *>?
        get() = TextHelpers.getInstance().featuresCache

    @JvmStatic
    fun MediaSpec.toMediaItem(startPositionMs: Long): MediaItem {
        val subtitles = this.subtitles
        val uri = Uri.parse(this.url)
        val mediaId = this.id
        val resolvedUri = UriHelpers.withId(uri, mediaId)
        val builder = MediaItemBuilder()
        builder.mediaId = mediaId
        builder.uri = resolvedUri
        val metadata = MediaMetadataBuilder()
        metadata.title = this.title
        metadata.artist = this.artist
        var artworkUrl: String? = this.artworkUrl
        // An empty artwork URL is treated like no URL, so the metadata gets a null artwork Uri
        // rather than an empty one.
        if (artworkUrl!!.length <= 0) {
            artworkUrl = null
        }
        metadata.artworkUri = if (artworkUrl != null) Uri.parse(artworkUrl) else null
        builder.mediaMetadata = ItemMetadata(metadata)
        if (subtitles.isNotEmpty()) {
            builder.setSubtitles(subtitles.map { MediaTag(it.kind, it.name, it.value) })
        }
        // A start position of -1 means no clipping. Any other value is converted to microseconds
        // and must not be negative, otherwise checkArgument throws. For example, -5 ms throws.
        if (startPositionMs != -1L) {
            val clipping = ClippingBuilder()
            val startPositionUs = TimeUtil.msToUs(startPositionMs)
            Preconditions.checkArgument(startPositionUs >= 0L)
            clipping.startPositionUs = startPositionUs
            builder.clippingConfiguration = ClippingConfig(clipping).build()
        }
        return builder.build()
    }

    @JvmStatic
    fun getFeatureStatus(feature: String): FeatureStatus {
        return FeaturesCache.getInstance().getStatus(feature)
    }

    @JvmStatic
    fun ExportedUserState.asQueryStates(): MapQuery {
        val values = LinkedHashMap<Any?, QueryState>()
        for ((key, value) in queryStates) {
            val checksum = value.checksum
            val snapshot = value.state
            val state = snapshot?.omniState?.let { json ->
                JsonFormat.DEFAULT.decodeFromString(
                    json,
                    SerializerLookup.serializer(JsonFormat.DEFAULT.serializersModule, CrdtState::class)
                ) as CrdtState?
            } ?: CrdtState.EMPTY
            val result = QueryResult2(snapshot?.result ?: false)
            val activations = snapshot?.activations ?: emptyMap()
            values[key] = QueryState(checksum, state, result, activations)
        }
        return MapQuery(values)
    }

    @JvmStatic
    fun indexOfExtension(fileName: String): Int {
        // Only '/' counts as a path separator. The dot is rejected when a separator comes after
        // it, so "a/b.c" gives 3 while "a.b/c" and "abc" give -1.
        val extensionPos = fileName.lastIndexOf('.')
        val lastSeparator = fileName.lastIndexOf('/')
        return if (lastSeparator > extensionPos) -1 else extensionPos
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun Any?.getPrimitiveFieldValue(): Any? {
        if (this != null) {
            for (annotation in javaClass.annotations) {
                if (annotation is UnwrapValue) {
                    val field = javaClass.declaredFields.first { it.type.isPrimitive }
                    val declaredField = javaClass.getDeclaredField(field.name)
                    declaredField.isAccessible = true
                    return declaredField.get(this)
                }
            }
        }
        return this
    }

    @JvmStatic
    val lastSeenTimestamp: Long
        get() {
            // Falls back to the current time when there is no current value from ViewHelpers, when
            // the preferences are missing, or when no timestamp was stored.
            if (ViewHelpers.current() != null) {
                val preferences = ConfigHolder.getInstance().preferences as SharedPreferences?
                    ?: return System.currentTimeMillis()
                return preferences.getLong("last_seen_timestamp", System.currentTimeMillis())
            }
            return System.currentTimeMillis()
        }

    @JvmStatic
    fun applySizeDp(dp: Float): Modifier2 {
        return ChipRowItem(FixedDimension(dp))
    }

    @JvmStatic
    val currentSessionKey: String?
        get() {
            // No session is used while nothing is pending and readiness is not reached. Otherwise
            // the current slot is read, and it may still be null.
            val currentSession = if (SessionSlot.pending == null && !(SessionSlot.readiness() as SessionReadiness).isReady()) {
                null
            } else {
                SessionSlot.current
            }
            if (currentSession != null && TextHelpers.getInstance().appToken != null) {
                val currentAppToken = TextHelpers.getInstance().appToken
                var startTime = currentSession.startTime
                if (startTime.isUnset()) {
                    startTime = null
                }
                // The key is the app token, the session start in milliseconds and the session's
                // random id, joined with hyphens. For example, a start of 1500000 microseconds
                // gives the middle part 1500. A session with an unset start time yields null.
                if (startTime != null) {
                    val sessionCreateTime = TimeUnit.MICROSECONDS.toMillis(startTime.micros)
                    return "$currentAppToken-$sessionCreateTime-${currentSession.randomId}"
                }
            }
            return null
        }

    @JvmStatic
    fun getLocale(context: Context): Locale {
        // getInstance() is called only for its side effect; its result is discarded before the
        // static lookup. getPrimaryColor, initCore and isSessionActive follow the same pattern.
        CoreHelper.getInstance()
        return CoreHelper.getLocale(context)
    }

    @JvmStatic
    fun getOrientation(context: Context): Int {
        // Passes the platform's portrait (1) and landscape (2) values through unchanged. Any other
        // value, including undefined, becomes 0.
        return when (context.resources.configuration.orientation) {
            1 -> 1
            2 -> 2
            else -> 0
        }
    }

    @JvmStatic
    fun stripEncryptionSuffix(path: String): String {
        val index = indexOfExtension(path)
        if (index == -1) {
            if (!path.endsWith("_e")) {
                return path
            }
            return Substrings.trimEnd(2, 0, path)
        }
        val name = path.substring(0, index)
        return ViewHelpers.concat(
            if (name.endsWith("_e")) Substrings.trimEnd(2, 0, name) else name,
            path.substring(index)
        )
    }

    @JvmStatic
    fun getPluginsPromptOptions(): ArrayList<PluginPromptOption> {
        val list = ArrayList<PluginPromptOption>()
        // The whole collection and sort happens under PluginRegistry.LOCK. The result is an empty
        // list when the registry is not initialized. Plugins that return null contribute nothing,
        // and the final order comes from PromptOptionComparator.
        synchronized(PluginRegistry.LOCK) {
            if (PluginRegistry.isInitialized("getPluginsPromptOptions()")) {
                for (plugin in PluginRegistry.plugins) {
                    val promptOptions = plugin.getPromptOptions()
                    if (promptOptions != null) {
                        list.addAll(promptOptions)
                    }
                }
                Collections.sort(list, PromptOptionComparator())
            }
        }
        return list
    }

    @JvmStatic
    fun getPrimaryColor(): Int {
        CoreHelper.getInstance()
        return CoreHelper.getPrimaryColor()
    }

    @JvmStatic
    fun getCurrentSession(): SessionInfo {
        // Prefers the session info held in the state store when that state is a SessionWrapper.
        // The check happens under the store's lock. Otherwise falls back to the session in
        // SessionHolder.
        val sessionInfo = synchronized(SessionStateStore.LOCK) {
            val state = SessionStateStore.state
            if (state is SessionWrapper) state.info else null
        }
        if (sessionInfo != null) {
            return sessionInfo
        }
        return SessionHolder.getInstance().session as CoreSession
    }

    @JvmStatic
    fun getDirectorySize(file: File): Long {
        // A path that does not exist counts as 0. A directory adds its own length() to the
        // recursive sizes of its children, and an unreadable listing adds nothing for children.
        if (!file.exists()) {
            return 0L
        }
        var length = file.length()
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    length += getDirectorySize(child)
                }
            }
        }
        return length
    }

    @JvmStatic
    fun getScreenCount(): Int {
        return ScreenTracker.shared.state.count
    }

    @JvmStatic
    @Synchronized
    fun getMatchingFiles(name: String): ArrayList<File> {
        val list = ArrayList<File>()
        val context = ValueHolder.getAppContext()
        if (context != null) {
            // Searches the parent of filesDir, which is the app's data directory, not filesDir
            // itself. It returns an empty list when there is no app context, no parent, or no
            // readable listing.
            val parentFile = context.filesDir.parentFile
            val filter = TextFileFilter(name, 2)
            if (parentFile != null) {
                val files = parentFile.listFiles(filter)
                if (files != null) {
                    list.addAll(files.asList())
                }
            }
        }
        return list
    }

    @JvmStatic
    fun initCore() {
        CoreHelper.getInstance()
        CoreHelper.initCore()
    }

    @JvmStatic
    fun getChatsIntent(context: Context): Intent {
        val intent = Intent(context, ChatActivity::class.java)
        // The chats screen is opened with chat_process 160, while getChatIntent uses 161 plus a
        // chat number. FLAG_ACTIVITY_NEW_TASK lets either intent be started from a non-activity
        // context.
        intent.putExtra("chat_process", 160)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getScreenHeight(context: Context, includeSystemBars: Boolean): Int {
        val windowManager = context.getSystemService("window") as WindowManager
        // From API 30 the window's current bounds are used. When system bars are excluded, their
        // insets are subtracted even while the bars are hidden, because the insets are read
        // ignoring visibility. For example, 2400 px of height with a top inset of 80 and a bottom
        // inset of 48 gives 2272.
        if (Build.VERSION.SDK_INT >= 30) {
            val currentWindowMetrics = windowManager.currentWindowMetrics
            if (includeSystemBars) {
                return currentWindowMetrics.bounds.height()
            }
            val insets = currentWindowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            return currentWindowMetrics.bounds.height() - insets.top - insets.bottom
        }
        // Before API 30 the display's metrics are returned and includeSystemBars is not consulted.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun getChatIntent(context: Context, chatNumber: String?): Intent {
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("chat_process", 161)
        intent.putExtra("chat_number", chatNumber)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    @JvmStatic
    fun getScreenSizeClass(context: Context): Int {
        // The 0xf mask picks out the screen-size bits of screenLayout. Small maps to 1, normal and
        // large both map to 2, xlarge maps to 3, and undefined maps to 0.
        return when (context.resources.configuration.screenLayout and 0xf) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> 1
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> 2
            Configuration.SCREENLAYOUT_SIZE_LARGE -> 2
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> 3
            else -> 0
        }
    }

    @JvmStatic
    fun parseContexts(
        root: JSONObject,
        logger: Logger3,
        diagnostics: ComponentHolder
    ): NestedPayload {
        // Visits every key of the root object. Object values for sdk, app, os and device become
        // typed payloads, other object values and all arrays become generic element payloads, and
        // each result is added under its key. Any other kind of value is logged, reported and left
        // out.
        var result = NestedPayload.EMPTY
        val keys = root.keys()

        while (keys.hasNext()) {
            val domain = keys.next()
            val value = root.opt(domain)

            val entry: JsonWriter2? = when (value) {
                is JSONObject -> when (domain) {
                    "sdk" -> SdkPayload(
                        value.optString("sdk_version")
                    )

                    "app" -> AppInfoPayload(
                        value.optString("application_token"),
                        value.optString("app_version"),
                        if (value.has("app_variant") && !value.isNull("app_variant")) value.optString("app_variant") else null,
                        value.optString("bundle_id")
                    )

                    "os" -> PlatformPayload(
                        value.optString("platform"),
                        value.optString("os"),
                        value.optString("os_version"),
                        value.optString("locale")
                    )

                    "device" -> DevicePayload(
                        value.optString("device"),
                        value.optString("device_architecture"),
                        value.optBoolean("device_rooted"),
                        value.optDouble("density", 0.0).takeIf { it.isFinite() }?.toFloat() ?: 0f,
                        value.optString("screen_size"),
                        value.optInt("dv_performance_class")
                    )

                    else -> {
                        val other = value as JSONObject
                        val a0_ = DispatchHolder(other)

                        ElementPayload(a0_)
                    }
                }

                else -> when (value) {
                    is JSONObject -> {
                        val other = value as JSONObject

                        ElementPayload(DispatchHolder(other))
                    }

                    is JSONArray -> ElementPayload(ValueHolder(value as JSONArray))

                    else -> null
                }
            }

            // Keys are added one at a time through withEntry, starting from NestedPayload.EMPTY.
            if (entry != null) {
                result = result.withEntry(domain, entry)
            } else {
                // A value that is neither an object nor an array is reported instead of being parsed.
                ChatsHelper.log(logger, "LCQ-Core", "contexts", "fromJson skipped a non-structured block for a domain")

                SdkChecks.report(
                    diagnostics,
                    IllegalStateException("contexts block is neither object nor array"),
                    "contexts",
                    "from-json",
                    0
                )
            }
        }

        return result
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getScreenWidth(context: Context, includeSystemBars: Boolean): Int {
        // Same logic as getScreenHeight, with the left and right insets subtracted from the width
        // instead.
        val windowManager = context.getSystemService("window") as WindowManager
        if (Build.VERSION.SDK_INT >= 30) {
            val currentWindowMetrics = windowManager.currentWindowMetrics
            if (includeSystemBars) {
                return currentWindowMetrics.bounds.width()
            }
            val insets = currentWindowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            return currentWindowMetrics.bounds.width() - insets.left - insets.right
        }
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    @JvmStatic
    fun ExitRecord.toDiagnosticRecord(): SessionEvent {
        val sessionId = session.id
        val version = session.version
        // An exit reason of NONE is recorded as "abnormal"; every other reason uses its label.
        val reasonName = if (reason == ExitReason.NONE) "abnormal" else reason.label
        return SessionEvent(startTime, endTime, sessionId, version, reasonName, foreground)
    }

    @JvmStatic
    fun Modifier2.applyPadding(dp: Float): Modifier2 {
        // Appends a fixed-size text item to the receiver, while applySizeDp returns a fixed-size
        // row item that stands on its own.
        return then(ChipTextItem(FixedDimension(dp)))
    }

    /**
     * Syncs the push token with the server if needed.
     * @param isTokenChanged If true, a new token was received from the push provider, and we should sync it.
     */
    @JvmStatic
    fun syncPushTokenIfNeeded(isTokenChanged: Boolean) {
        var isTokenSent = false
        // Clearing the sent flag before reading it means a changed token always counts as unsent
        // below, so the sync is forced.
        if (isTokenChanged) {
            setPushTokenSent(false)
        }
        val pushToken: String? = CoreHelper.getPushToken()
        if (ConfigHolder.getInstance() != null) {
            val sharedPreferences = ConfigHolder.getInstance().preferences as SharedPreferences?
            if (sharedPreferences != null) {
                isTokenSent = sharedPreferences.getBoolean("ibc_is_push_notification_token_sent", false)
            }
        }
        // A sync starts only when the token is unsent, a non-empty token exists and the app
        // context is available. Missing preferences leave the flag false, which also allows a
        // sync.
        if (!isTokenSent && pushToken != null && !pushToken.isEmpty() && ValueHolder.getAppContext() != null) {
            // The holder singleton is created lazily under the class lock, so concurrent callers
            // share one instance.
            val holder = synchronized(PushTokenHolder::class.java) {
                if (PushTokenHolder.instance == null) {
                    PushTokenHolder.instance = PushTokenHolder()
                }
                PushTokenHolder.instance
            }
            holder!!.sync()
        }
    }

    @JvmStatic
    val isApmEnabled: Boolean
        get() {
            if (apmPluginUnavailable) {
                return false
            }
            try {
                // A registry that returns null gives false without setting apmPluginUnavailable,
                // so the lookup is tried again on the next call. Only ClassNotFoundException stops
                // further lookups.
                val plugin = PluginRegistry.getPlugin(APMPlugin::class.java)
                if (plugin != null) {
                    return plugin.isFeatureEnabled()
                }
            } catch (ignored: ClassNotFoundException) {
                BelmetorHelpers.logVerbose("BELMETOR-Core", "APM Plugin Not Loaded")
                apmPluginUnavailable = true
            }
            return false
        }

    @JvmStatic
    fun loadAssetBitmap(a_: CachedFile, bitmapReady: OnBitmapReady) {
        try {
            // The stream is closed by use() whether or not decoding succeeds. A failed decode that
            // returns null is still passed to onBitmapReady; only an IOException, such as a
            // missing file, leads to onBitmapFailedToLoad.
            FileInputStream(a_.file).use { stream ->
                bitmapReady.onBitmapReady(BitmapFactoryInstrumentation.decodeStream(stream))
            }
        } catch (e: IOException) {
            BelmetorHelpers.logException("BELMETOR-Core", "Asset Entity downloading got FileNotFoundException error", e)
            bitmapReady.onBitmapFailedToLoad()
        }
    }

    @JvmStatic
    val isSessionActive: Boolean
        get() {
            CoreHelper.getInstance()
            return CoreHelper.isSessionActive()
        }

    /**
     * Takes an action (1 to encrypt, 2 to decrypt) and a file and then transforms the tail of the
     * file in place.
     *
     * @param howToEncryptOrDecrypt Action to encrypt or decrypt a file with.
     * @param file                  The file.
     * @return True if the transform was successful.
     */
    @JvmStatic
    fun transformFileInPlace(howToEncryptOrDecrypt: Int, file: File): Boolean {
        val context = ValueHolder.getAppContext()
        // Returns false without touching the file when there is no app context or the context is
        // restricted.
        if (context == null || SdkChecks.isRestricted(context)) {
            return false
        }
        val transform = when (howToEncryptOrDecrypt) {
            1 -> "encrypting"
            2 -> "decrypting"
            else -> ""
        }
        var result = false
        var inputStream: FileInputStream? = null
        var raf: RandomAccessFile? = null
        try {
            inputStream = FileInputStream(file)
            // The "rws" mode writes content and metadata through to storage on every write.
            raf = RandomAccessFile(file, "rws")
            // Works on the last size bytes of the file. For example, decrypting a 1000-byte file
            // uses size 268: it reads from offset 732, truncates the file to 732 bytes and appends
            // the decrypted bytes. Encrypting the same file uses 256 bytes from offset 744. A
            // 100-byte file is handled whole from offset 0.
            var size = Math.min(file.length(), 256L).toInt()
            // Decrypting the tail of a file longer than 256 bytes reads 12 extra bytes
            if (howToEncryptOrDecrypt == 2 && file.length() > 256) {
                size += 12
            }

            val bytes = ByteArray(size)
            val seek: Long = if (file.length() > size) file.length() - size else 0
            raf.seek(seek)
            // Any action other than 2 runs the encrypt branch.
            raf.read(bytes, 0, size)
            val bytesTransff =
                if (howToEncryptOrDecrypt == 1) TailCipher.encrypt(bytes) else TailCipher.decrypt(
                    bytes
                )

            // Cut off the original tail and append the transformed bytes
            raf.setLength(raf.length() - size)
            // The transformed block may differ in length from the bytes it replaces, so the final
            // length is 1000 - size plus the transformed size.
            raf.write(bytesTransff, 0, bytesTransff.size)
            result = true
        } catch (e: OutOfMemoryError) {
            BelmetorHelpers.logError(
                "BELMETOR-Core",
                String.format(
                    "Error: %s occurred while %s file in path: %s",
                    e,
                    transform,
                    file.path
                )
            )
            NonFatals.report(
                String.format(
                    "Error: %s occurred while %s file in path: %s",
                    e,
                    transform,
                    file.path
                ),
                0,
                e
            )
        } catch (e: Exception) {
            BelmetorHelpers.logError(
                "BELMETOR-Core",
                String.format(
                    "Error: %s occurred while %s file in path: %s",
                    e,
                    transform,
                    file.path
                )
            )
            NonFatals.report(
                String.format(
                    "Error: %s occurred while %s file in path: %s",
                    e,
                    transform,
                    file.path
                ),
                0,
                e
            )
        } finally {

            // Each stream is closed on its own inside a try, so a failure closing one still closes
            // the other.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                raf?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    @JvmStatic
    val isCrashEnabled: Boolean
        get() {
            if (crashPluginUnavailable) {
                return false
            }
            try {
                // Same pattern as isApmEnabled: only ClassNotFoundException sets the flag, and a
                // null plugin gives false without it.
                val plugin = PluginRegistry.getPlugin(CrashPlugin::class.java)
                if (plugin != null) {
                    return plugin.isFeatureEnabled()
                }
            } catch (ignored: ClassNotFoundException) {
                BelmetorHelpers.logVerbose("BELMETOR-Core", "Crash Plugin Not Loaded")
                crashPluginUnavailable = true
            }
            return false
        }

    @JvmStatic
    suspend fun Lifecycle.awaitLifecycleStarted() {
        // Returns at once when the lifecycle is already at least STARTED. Otherwise suspends until
        // StartedObserver resumes the coroutine.
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val startedObserver = StartedObserver(continuation)
                // The observer is recorded before it is added, so the finally block can remove it
                // whether the coroutine resumes or is cancelled.
                observer = startedObserver
                addObserver(startedObserver)
            }
        } finally {
            observer?.let { removeObserver(it) }
        }
    }

    @JvmStatic
    val isDatabaseTransactionsDisabled: Boolean
        get() {
            // getInstance() is called only for its side effect. Both missing preferences and a
            // missing key give true, so transactions count as disabled until a stored value says
            // otherwise.
            FeaturesCache.getInstance()
            val preferencesUtils: SharedPreferences? = PreferenceUtils.getPreferences()
            if (preferencesUtils == null) {
                // The preferences are not available yet.
                return true
            }
            return preferencesUtils.getBoolean("DATABASE_TRANSACTIONS_DISABLED", true)
        }

    @JvmStatic
    fun getChatPromptOptions(context: Context): ArrayList<PluginPromptOption> {
        val list = ArrayList<PluginPromptOption>()
        // The chat option is offered only when in-app messaging is enabled, replies are enabled
        // and at least one chat exists. Otherwise the list is empty.
        if (getFeatureStatus("IN_APP_MESSAGING") == FeatureStatus.ENABLED && isFeatureEnabled("REPLIES") &&
            ChatsHelper.getChats().size > 0
        ) {
            val option = PluginPromptOption()
            option.order = -1
            option.hasScreenshot = false
            val unreadCount = ChatsHelper.getUnreadMessagesCount()
            // The badge count is clamped to 0..99. For example, 150 unread gives 99 and -3 gives
            // 0.
            if (unreadCount > 99) {
                option.notificationCount = 99
            } else if (unreadCount < 0) {
                option.notificationCount = 0
            } else {
                option.notificationCount = unreadCount
            }
            option.promptOptionIdentifier = 2
            option.icon = R.drawable.ibg_core_ic_talk_to_us
            option.invocationAction = ChatInvocation(context, 0)
            list.add(option)
        }
        return list
    }

    @JvmStatic
    fun isFileEncrypted(zipAttachmentPath: String): Boolean {
        // Runs EncryptionCheck for the path on the "Files-Encryption" executor and waits for the
        // answer. A null answer counts as false.
        val executor = AppComponent.namedExecutor("Files-Encryption")
        val check = EncryptionCheck()
        check.path = zipAttachmentPath
        val b_: Boolean? = executor.executeAndGet(check) as Boolean?

        return b_ ?: false
    }

    @JvmStatic
    fun isWithinThreshold(value: Int): Boolean {
        // A threshold of 0 disables the check, so everything is rejected. For example, with a
        // threshold of 5, values 3 and -1 pass while 7 fails.
        val threshold = TextHelpers.getInstance().threshold
        return threshold != 0 && value <= threshold
    }

    @JvmStatic
    fun isFeatureAvailable(featureConstantString: String): Boolean {
        return FeaturesCache.getInstance().isAvailable(featureConstantString)
    }

    @JvmStatic
    fun isFeatureEnabled(featureConstantString: String): Boolean {
        return FeaturesCache.getInstance().getStatus(featureConstantString) == FeatureStatus.ENABLED
    }

    @JvmStatic
    fun compressImages(context: Context?, image: File) {
        // Skipped entirely for a null context. compressImage already catches exceptions, so
        // Throwable here covers errors such as out-of-memory.
        if (context != null) {
            try {
                compressImage(image)
            } catch (t: Throwable) {
                SdkUtils.reportError(
                    "Error occur while compress images" + t.message,
                    "BELMETOR-Core",
                    t
                )
            }
        }
    }

    @JvmStatic
    fun isUploadableAttachment(fileName: String): Boolean {
        // && binds tighter than ||, so there are five alternatives. Any name containing "vusf" or
        // "view-hierarchy-images" qualifies. So do names containing "bug_" that end in "_.jpg",
        // and names containing "view_hierarchy_attachment_" or "usersteps_" that end in ".zip".
        // For example, "bug_12_.jpg" qualifies while "bug_12.jpg" does not.
        return fileName.contains("vusf") || fileName.contains("view-hierarchy-images") || fileName.contains(
            "bug_"
        ) && fileName.endsWith(
            "_.jpg"
        ) || fileName.contains("view_hierarchy_attachment_") && fileName.endsWith(
            ".zip"
        ) || fileName.contains(
            "usersteps_"
        ) && fileName.endsWith(".zip")
    }

    @JvmStatic
    fun compressImage(file: File) {
        try {
            // Decode image size
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            var fis = FileInputStream(file)
            // The first pass only reads dimensions, because inJustDecodeBounds decodes no pixels.
            fis.use { BitmapFactoryInstrumentation.decodeStream(it, null, o) }
            // checking for the image resolution and compress it if needed
            val maxSize = 900
            var scale = 1
            // The sample size doubles while both dimensions, divided by the current scale and
            // halved, stay at or above 900. For example, 4000x3000 goes to scale 2, then 1000x750
            // fails the test, so the image is decoded at 2000x1500. Images under 1800 px on either
            // side stay at scale 1.
            while ((o.outWidth / scale / 2 >= maxSize) && (o.outHeight / scale / 2 >= maxSize)) {
                scale *= 2
            }

            // Decode with inSampleSize
            val o2 = BitmapFactory.Options()
            // inSampleSize subsamples the image while decoding, so the full-size bitmap is never
            // loaded.
            o2.inSampleSize = scale
            fis = FileInputStream(file)
            val b = fis.use { BitmapFactoryInstrumentation.decodeStream(it, null, o2) }
            // Opening the output truncates the original file, so this must happen after decoding.
            // If decoding returned null, the file is not opened and is left as it was.
            if (b != null) FileOutputStream(file).use { fos ->
                b.compress(
                    if (file.name.contains("png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                    100,
                    fos
                )
                // PNG is chosen when "png" appears anywhere in the file name; every other name is
                // written as JPEG at quality 100. The bitmap is recycled once it has been written.
                b.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            HashUtils.logThrowable(e, StringBuilder("bitmap doesn't compressed correctly "), "BELMETOR-Core")
        }
    }

    @JvmStatic
    fun isAnyFeatureEnabled(): Boolean {
        // True when any of bug reporting, crash reporting or surveys is on in TextHelpers, or when
        // any plugin reports an enabled feature. The plugin query is made while holding
        // PluginRegistry.LOCK.
        val bugsEnabled = TextHelpers.getInstance().bugsEnabled
        val crashesEnabled = TextHelpers.getInstance().crashesEnabled
        val surveysEnabled = TextHelpers.getInstance().surveysEnabled
        val pluginFeatureEnabled = synchronized(PluginRegistry.LOCK) {
            PluginRegistry.isAnyFeatureEnabled()
        }
        return bugsEnabled || crashesEnabled || surveysEnabled || pluginFeatureEnabled
    }

    @JvmStatic
    fun compressBitmap(
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat,
        outputStream: OutputStream
    ): Boolean {
        var res = false
        try {
            // A recycled bitmap or an exception both return false; the stream is left open for the
            // caller to close.
            if (!bitmap.isRecycled && bitmap.compress(compressFormat, 100, outputStream)) {
                res = true
            }
        } catch (e: Exception) {
            HashUtils.logThrowable(
                e,
                StringBuilder("Error while compressing bitmap "),
                "BELMETOR-Core"
            )
        }
        return res
    }

    @JvmStatic
    fun areAllFeaturesDisabled(): Boolean {
        // True only when all three TextHelpers flags are off and no plugin reports an enabled
        // feature. The plugin query is made without taking PluginRegistry.LOCK.
        return !TextHelpers.getInstance().bugsEnabled && !TextHelpers.getInstance().crashesEnabled &&
                !TextHelpers.getInstance().surveysEnabled && !PluginRegistry.isAnyFeatureEnabled()
    }

    /**
     * Builds a readable error message by combining an optional prefix with the throwable's message.
     *
     * @param prefix    An optional prefix string to prepend to the error message.
     * @param throwable The Throwable containing the error.
     * @return A formatted error message string.
     */
    @JvmStatic
    fun buildErrorMessage(prefix: String?, throwable: Throwable): String {
        // A null message counts as empty. For example, prefix "Upload: " with message "timeout"
        // gives "Upload: timeout", and a null prefix with a null message gives "".
        return when {
            prefix != null -> prefix + (throwable.message ?: "")
            else -> throwable.message ?: ""
        }
    }

    @JvmStatic
    fun initCoreConfig() {
        CoreHelper.getInstance()
        CoreConfig.getInstance()
    }

    @JvmStatic
    fun bundlesEqual(b1: Bundle, b2: Bundle): Boolean {
        // The same instance is equal at once, and a size mismatch is unequal at once. Otherwise
        // every key of b1 is compared with b2's value for that key.
        if (b1 === b2) {
            return true
        }
        if (b1.size() != b2.size()) {
            return false
        }
        val keys: Set<String?> = b1.keySet()
        for (key in keys) {
            val v1 = b1.get(key)
            val v2 = b2.get(key)
            // Values that are the same reference or equal by equals() are skipped. A null on only
            // one side makes the bundles unequal. Nested bundles are compared recursively, arrays
            // by content, and anything else by equals().
            if (v1 !== v2 && v1 != v2) {
                if (v1 != null && v2 != null) {
                    if (v1 is Bundle && v2 is Bundle) {
                        if (!bundlesEqual(v1, v2)) return false
                    } else if (v1 is Array<*> && v2 is Array<*>) {
                        if (!v1.contentDeepEquals(v2)) return false
                    } else if (v1 is ByteArray && v2 is ByteArray) {
                        if (!v1.contentEquals(v2)) return false
                    } else if (v1 is ShortArray && v2 is ShortArray) {
                        if (!v1.contentEquals(v2)) return false
                    } else if (v1 is IntArray && v2 is IntArray) {
                        if (!v1.contentEquals(v2)) return false
                    } else if (v1 is LongArray && v2 is LongArray) {
                        if (!v1.contentEquals(v2)) return false
                    } else if (v1 is FloatArray && v2 is FloatArray) {
                        if (!v1.contentEquals(v2)) return false
                    } else if (v1 is DoubleArray && v2 is DoubleArray) {
                        if (!v1.contentEquals(v2)) return false
                    } else if (v1 is CharArray && v2 is CharArray) {
                        if (!v1.contentEquals(v2)) return false
                    } else if (v1 is BooleanArray && v2 is BooleanArray) {
                        if (!v1.contentEquals(v2)) return false
                    } else {
                        if (v1 != v2) return false
                    }
                    continue
                }
                return false
            }
        }
        return true
    }

    /**
     * Checks if the file extension is one of the supported image extensions.
     *
     * @param extension The file extension to check.
     * @return `true` if the extension is an image; otherwise, `false`.
     */
    @JvmStatic
    @Suppress("RedundantIf")
    fun isImageExtension(extension: String): Boolean {
        // The extension is matched without its dot and ignoring case, so "PNG" matches while
        // ".png" does not.
        if (extension.equals("jpeg", ignoreCase = true)
            || extension.equals("gif", ignoreCase = true)
            || extension.equals("png", ignoreCase = true)
            || extension.equals("bmp", ignoreCase = true)
            || extension.equals("jpg", ignoreCase = true)
            || extension.equals("webp", ignoreCase = true)
        ) return true
        else return false
    }

    @JvmStatic
    fun bundleHashCode(bundle: Bundle): Int {
        // Combines each value's hash as hashCode * 31 + valueHash, using the same content rules as
        // bundlesEqual. For example, one key holding null gives 31. Keys are visited in keySet
        // order.
        var hashCode = 1
        for (key in bundle.keySet()) {
            hashCode = hashCode * 31 + when (val value = bundle.get(key)) {
                null -> 0
                is Bundle -> bundleHashCode(value)
                is Array<*> -> value.contentDeepHashCode()
                is ByteArray -> value.contentHashCode()
                is ShortArray -> value.contentHashCode()
                is IntArray -> value.contentHashCode()
                is LongArray -> value.contentHashCode()
                is FloatArray -> value.contentHashCode()
                is DoubleArray -> value.contentHashCode()
                is CharArray -> value.contentHashCode()
                is BooleanArray -> value.contentHashCode()
                else -> value.hashCode()
            }
        }
        return hashCode
    }

    @JvmStatic
    fun CompanionMapping.isBuiltInClass(classDescriptor: ClassModel): Boolean {
        // True only for a companion object whose outer class id is in this mapping's classIds.
        // Non-companion classes are always false.
        if (DescriptorChecks.isCompanionObject(classDescriptor)) {
            val classIds = this.classIds
            val classId = ClassIdUtils.getClassId(classDescriptor)
            if (classIds.contains(classId?.outerClassId())) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun copyFileToDirectory(context: Context, fileUri: String?, directoryPath: String?): String? {
        try {
            // Either argument being null gives null. The destination path is directoryPath joined
            // directly to the source's last path segment, so the directory must end with a
            // separator. For example, "/cache/att/" and "/tmp/a.jpg" give "/cache/att/a.jpg".
            if (fileUri == null || directoryPath == null) return null
            val destinationFile = File(directoryPath + Uri.parse(fileUri).lastPathSegment)

            // When the destination has no parent, the original fileUri is returned and nothing is
            // copied.
            destinationFile.parentFile?.run { if (!exists()) mkdirs() } ?: return fileUri
            destinationFile.createNewFile()
            // fileUri is treated as a plain file path here. After the copy, a CleanupTask is
            // queued for the source, and the new absolute path is returned.
            SqlExecutor.copyFile(context, Uri.fromFile(File(fileUri)), destinationFile)
            AppComponent.execute(CleanupTask(fileUri, 0))
            return destinationFile.absolutePath
        } catch (e: IOException) {
            BelmetorHelpers.logWarning("BELMETOR-Core", "Something went wrong while copying the file")
            return fileUri
        }
    }

    /**
     * Checks whether a file name represents a step image, which is a PNG image whose name
     * contains either "step" or "icon" (e.g. "step_1.png", "icon.png").
     *
     * @param fileName The file name to check.
     * @return true if the file name represents a step image, false otherwise.
     */
    @JvmStatic
    fun isStepImage(fileName: String): Boolean {
        // not user steps
        return (fileName.contains("step") || fileName.contains("icon")) && fileName.endsWith(".png") && !fileName.contains(
            "usersteps_"
        ) && !fileName.endsWith(".zip")
    }

    /**
     * Decodes and scales down the bitmap from the given file path, to make it's size at most 500 x 500
     *
     * @param filePath holds the file path
     * @return the scaled down bitmap
     */
    @JvmStatic
    fun decodeScaledBitmap(filePath: String?): Bitmap? {
        // Sizes come from a bounds-only decode first. An image over 500 on either side has both
        // dimensions halved, then the scale doubles while both halves divided by the scale stay at
        // or above 500. For example, 2000x1500 becomes 1000x750, reaches scale 2, and is decoded
        // at 1000x750.
        var scale = 1
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        BitmapFactoryInstrumentation.decodeFile(filePath, o)
        var height = o.outHeight
        var width = o.outWidth
        val maxSize = 500

        if (height > maxSize || width > maxSize) {
            height /= 2
            width /= 2
            while ((height / scale >= maxSize) && (width / scale >= maxSize)) {
                scale *= 2
            }
        }

        // Decode with inSampleSize
        o.inSampleSize = scale
        // The same Options object is reused with bounds-only turned off, so the second decode
        // returns pixels at the chosen sample size.
        o.inJustDecodeBounds = false
        return BitmapFactoryInstrumentation.decodeFile(filePath, o)
    }

    @JvmStatic
    fun isSdkInitialized(): Boolean {
        return SessionReadiness.shared.isReady()
    }

    @JvmStatic
    fun decryptAttachment(filePath: String): Boolean {
        return try {
            // Runs DecryptCallable with action 2 on the "Files-Encryption" executor. A null
            // result, any exception, or an UnsatisfiedLinkError all give false.
            val b_: Boolean? = AppComponent.namedExecutor("Files-Encryption")
                .executeAndGet(DecryptCallable(filePath, 2)) as Boolean?

            b_ ?: false
        } catch (e: Exception) {
            BelmetorHelpers.logException("BELMETOR-Core", "Can't Decrypt attachment", e)
            false
        } catch (e: UnsatisfiedLinkError) {
            BelmetorHelpers.logException("BELMETOR-Core", "Can't Decrypt attachment", e)
            false
        }
    }

    @JvmStatic
    fun isVideoExtension(extension: String): Boolean {
        // Matching ignores case, so the "AAC" entry also matches "aac".
        return extension.equals("mp4", ignoreCase = true) ||
                extension.equals("avi", ignoreCase = true) ||
                extension.equals("mpg", ignoreCase = true) ||
                extension.equals("3gp", ignoreCase = true) ||
                extension.equals("3gpp", ignoreCase = true) ||
                extension.equals("ts", ignoreCase = true) ||
                extension.equals("AAC", ignoreCase = true) ||
                extension.equals("webm", ignoreCase = true) ||
                extension.equals("mkv", ignoreCase = true)
    }

    @JvmStatic
    fun decryptFile(zipAttachmentPath: String): DecryptedFile {
        val file = File(zipAttachmentPath)
        var raf: RandomAccessFile? = null
        val fd: ByteArray
        try {
            raf = RandomAccessFile(file, "rws")
            val bytes = ByteArray(268)
            // For files longer than 268 bytes the block is read from length - 268. For example, a
            // 1000-byte file is read from offset 732. Shorter files are read from the start, and
            // the rest of the buffer stays zero-filled.
            if (raf.length() > 268) {
                raf.seek(raf.length() - 268)
            }
            raf.read(bytes, 0, 268)
            val bytesTransff = TailCipher.decrypt(bytes)
            // The decrypted bytes are written back at the same offset without truncating. The file
            // grows only when the decrypted block runs past the old end.
            if (raf.length() > 268) {
                raf.seek(raf.length() - 268)
            }
            raf.write(bytesTransff, 0, bytesTransff.size)
            fd = ByteArray(file.length().toInt())
            val fis = FileInputStream(file)
            try {
                fis.read(fd)
            } catch (e: Throwable) {
                fis.close()
                throw e
            }
            fis.close()
            // The rename happens after the bytes have been read, so the returned data comes from
            // the file under its old name.
            if (isStepImage(file.path)) {
                file.renameTo(File(stripEncryptionSuffix(file.path)))
            }
            return DecryptedFile(fd, true)
        } catch (e: Exception) {
            BelmetorHelpers.logError(
                "BELMETOR-Core",
                "Error: " + e + " occurred while decrypting file in path: " + file.path
            )
            NonFatals.report(
                "Error: " + e + " occurred while decrypting file in path: " + file.path,
                0,
                e
            )
            return DecryptedFile(ByteArray(0), false)
        } catch (e: OutOfMemoryError) {
            BelmetorHelpers.logError(
                "BELMETOR-Core",
                "Error: " + e + " occurred while decrypting file in path: " + file.path
            )
            NonFatals.report(
                "Error: " + e + " occurred while decrypting file in path: " + file.path,
                0,
                e
            )
            return DecryptedFile(ByteArray(0), false)
        } finally {
            if (raf != null) {
                try {
                    raf.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    fun lerpTextStyle(r0_: TextStyle, r0_1: TextStyle, f1: Float): TextStyle {
        val spanStyle = r0_.toSpanStyle()
        val spanStyle2 = r0_1.toSpanStyle()
        val a1 = spanStyle.textForegroundStyle
        val a2 = spanStyle2.textForegroundStyle
        val startIsBrush = a1 is BrushStyle
        var p1: BrushValue = UnspecifiedBrush
        // When neither side is a brush, the two colors are interpolated. A result equal to 16
        // leaves the foreground unspecified.
        if (!startIsBrush && a2 !is BrushStyle) {
            val lerpedColor = ColorLerp.lerp_jxsXWHM(a1.color(), a2.color(), f1)
            if (lerpedColor != 16L) {
                p1 = SolidBrush(lerpedColor)
            }
        } else if (startIsBrush && a2 is BrushStyle) {
            val startBrush = a1 as BrushStyle
            val brush = LerpUtils.lerpDiscrete(startBrush.brush, a2.brush, f1) as Brush?
            val alpha = Lerp.lerp(startBrush.alpha, a2.alpha, f1)
            if (brush != null) {
                if (brush is SolidColor) {
                    val color = ColorAlpha.modulate(alpha, brush.value)
                    if (color != 16L) {
                        p1 = SolidBrush(color)
                    }
                } else {
                    if (brush !is ShaderBrush) {
                        throw NoWhenBranchMatchedException()
                    }
                    p1 = BrushStyle(brush, alpha)
                }
            }
        } else {
            // When one side is a brush and the other is not, the whole foreground is chosen
            // discretely instead of being blended.
            p1 = LerpUtils.lerpDiscrete(a1, a2, f1) as BrushValue
        }

        val fontFamily = LerpUtils.lerpDiscrete(spanStyle.fontFamily, spanStyle2.fontFamily, f1) as FontFamily?
        val l = LerpUtils.lerpTextUnit(spanStyle.fontSize, spanStyle2.fontSize, f1)
        val baselineShift = spanStyle.fontWeight ?: BannerStyle.NORMAL
        val baselineShift2 = spanStyle2.fontWeight ?: BannerStyle.NORMAL
        // Missing weights default to BannerStyle.NORMAL before blending, and the blended weight is
        // clamped into 1..1000.
        val e = Lerp.lerpInt(baselineShift.weight, f1, baselineShift2.weight).coerceIn(1, 1000)
        val baselineShift3 = BannerStyle(e)
        val b1 = LerpUtils.lerpDiscrete(spanStyle.fontStyle, spanStyle2.fontStyle, f1) as FontStyle2?
        val w1 = LerpUtils.lerpDiscrete(spanStyle.fontVariation, spanStyle2.fontVariation, f1) as FontVariation?
        val k2 = LerpUtils.lerpDiscrete(spanStyle.fontFeatureSettings, spanStyle2.fontFeatureSettings, f1) as String?
        val g1 = LerpUtils.lerpTextUnit(spanStyle.letterSpacing, spanStyle2.letterSpacing, f1)
        val l2 = spanStyle.baselineShift?.multiplier ?: 0f
        val baselineShift4 = BaselineShiftUtils.lerp_jWV1Mfo(l2, spanStyle2.baselineShift?.multiplier ?: 0f, f1)
        val d_ = spanStyle.geometricTransform ?: ShadowOffset.NONE
        val d3 = spanStyle2.geometricTransform ?: ShadowOffset.NONE
        val shadowOffset = ShadowOffset(Lerp.lerp(d_.scaleX, d3.scaleX, f1), Lerp.lerp(d_.skewX, d3.skewX, f1))
        val c_ = LerpUtils.lerpDiscrete(spanStyle.localeList, spanStyle2.localeList, f1) as LocaleList?
        val v5 = ColorLerp.lerp_jxsXWHM(spanStyle.background, spanStyle2.background, f1)
        val textDecoration1 = LerpUtils.lerpDiscrete(spanStyle.textDecoration, spanStyle2.textDecoration, f1) as TextDecorationValues?
        val shadow = spanStyle.shadow
        val shadow2 = spanStyle2.shadow
        // A shadow present on only one side is paired with a copy of itself at alpha 0, so it
        // fades in or out instead of appearing suddenly. With no shadow on either side the result
        // has none.
        val textShadow: Shadow? = if (shadow == null && shadow2 == null) {
            null
        } else if (shadow == null) {
            val shadow3 = Shadow(Color2.withAlpha(0f, shadow2!!.color), shadow2.offset, shadow2.blurRadius)
            ShadowLerp.lerp(shadow3, shadow2, f1)
        } else if (shadow2 == null) {
            val shadow4 = Shadow(Color2.withAlpha(0f, shadow.color), shadow.offset, shadow.blurRadius)
            ShadowLerp.lerp(shadow, shadow4, f1)
        } else {
            ShadowLerp.lerp(shadow, shadow2, f1)
        }
        val d2 = spanStyle.platformStyle
        val d4 = spanStyle2.platformStyle
        // The platform style is not interpolated. It stays null only when both sides lack one;
        // otherwise the start style's value is used, or TextShadowHolder.DEFAULT when the start
        // has none.
        val z_ = if (d2 == null && d4 == null) null else d2 ?: TextShadowHolder.DEFAULT
        val cVar = LerpUtils.lerpDiscrete(spanStyle.drawStyle, spanStyle2.drawStyle, f1) as DrawStyle?
        val baselineShift5 = BaselineShift(baselineShift4)
        val spanStyle4 = SpanStyle(
            p1,
            l,
            baselineShift3,
            b1,
            w1,
            fontFamily,
            k2,
            g1,
            baselineShift5,
            shadowOffset,
            c_,
            v5,
            textDecoration1,
            textShadow,
            z_,
            cVar
        )
        val paragraphStyle = ParagraphDefaults.lerp(
            r0_.toParagraphStyle(),
            r0_1.toParagraphStyle(),
            f1
        )
        return TextStyle(spanStyle4, paragraphStyle)
    }

    @JvmStatic
    fun decryptAttachmentBytes(zipAttachmentPath: String): DecryptedFile {
        try {
            // Encrypted files go through decryptFile, which also rewrites the file. Other files
            // are read whole and returned unchanged with success true.
            if (isFileEncrypted(
                    zipAttachmentPath
                )
            ) {
                return decryptFile(
                    zipAttachmentPath
                )
            } else {
                val file = File(zipAttachmentPath)
                val fd = ByteArray(file.length().toInt())
                var fis: FileInputStream? = null
                try {
                    fis = FileInputStream(file)
                    fis.read(fd)
                } finally {
                    fis?.close()
                }
                return DecryptedFile(
                    fd,
                    true
                )
            }
        } catch (e: Exception) {
            BelmetorHelpers.logException("BELMETOR-Core", "Can't Decrypt attachment", e)
            return DecryptedFile(ByteArray(0), false)
        } catch (e: UnsatisfiedLinkError) {
            BelmetorHelpers.logException("BELMETOR-Core", "Can't Decrypt attachment", e)
            return DecryptedFile(ByteArray(0), false)
        }
    }

    @JvmStatic
    fun loadBitmapAsync(context: Context?, path: String, bitmapReady: OnBitmapReady) {
        if (context != null) {
            // A null context means the callback is never called.
            AvatarResolver.load(AvatarResolver.resolve(context, path), BitmapReadyAdapter(bitmapReady, 1))
        }
    }

    @JvmStatic
    fun deleteRecursively(file: File?) {
        if (file == null) return

        // Children are deleted before their directory, so the directory is empty by the time its
        // own delete runs. Delete results are ignored, so a file that cannot be deleted is
        // silently kept.
        if (file.isDirectory) {
            val children = file.listFiles()
            if (children != null) {
                for (child in children) {
                    deleteRecursively(child)
                }
            }
        }

        file.delete()
    }

    @JvmStatic
    fun logSurveysError(errorMessage: String) {
        BelmetorHelpers.logWarning("BELMETOR-Surveys", errorMessage)
    }

    @JvmStatic
    fun clearFileCache(directory: FileCacheDirectory) {
        val fileCache = directory.getFileDirectory()?.takeIf { it.exists() }
        // This resolves to Kotlin's File.deleteRecursively extension rather than the member above,
        // which takes the file as an argument. Missing or absent directories are skipped.
        fileCache?.deleteRecursively()
    }

    @JvmStatic
    fun toAudio(ua1: Narration4?): Audio? {
        if (ua1 == null) {
            return null
        }
        // A missing URL becomes "", and a missing duration becomes 0. Seconds are converted to
        // milliseconds, so 42 gives 42000. The first field holds the URL without its query and the
        // second holds it unchanged.
        val url = ua1.url ?: ""
        val strippedUrl = UrlUtils.stripQuery(url)
        val duration = ua1.duration
        val seconds: Long = duration?.toLong() ?: 0L
        return Audio(strippedUrl, url, seconds * 1000)
    }

    @JvmStatic
    fun dpToPx(context: Context, tempValue: Int): Float {
        val scaleDp = context.resources.displayMetrics
        // With the DIP unit the result is the value times the display density. For example, 16 dp
        // at density 3 gives 48 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            tempValue.toFloat(),
            scaleDp
        )
    }

    @JvmStatic
    fun Video4?.toAudioModel(): Audio? =
        this?.run {
            // Same conversion as toAudio, also carrying sourceId; a null receiver gives null.
            val audioUrl = url ?: ""
            Audio(
                UrlUtils.stripQuery(audioUrl),
                audioUrl,
                (durationInSeconds?.toLong() ?: 0L) * 1000,
                sourceId
            )
        }

    @JvmStatic
    fun encryptAttachmentSafely(attachmentPath: String): Boolean {
        // Wraps isAttachmentEncrypted so that exceptions, and UnsatisfiedLinkError when native
        // code cannot be loaded, are logged and give false.
        return try {
            isAttachmentEncrypted(attachmentPath)
        } catch (e: Exception) {
            BelmetorHelpers.logException("BELMETOR-Core", "Can't Encrypt attachment", e)
            false
        } catch (e: UnsatisfiedLinkError) {
            BelmetorHelpers.logException("BELMETOR-Core", "Can't Encrypt attachment", e)
            false
        }
    }

    @JvmStatic
    fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
        // Applies only on API 31 and later when the user has set a font weight adjustment: the
        // adjustment is neither Int.MAX_VALUE, which means undefined, nor 0. For example, weight
        // 400 with +300 gives 700, and any sum is clamped into 1..1000.
        if (Build.VERSION.SDK_INT >= 31 &&
            configuration.fontWeightAdjustment != Int.MAX_VALUE &&
            configuration.fontWeightAdjustment != 0 && typeface != null
        ) {
            val weight = typeface.weight
            return Typeface.create(
                typeface,
                NumberUtils.clamp(configuration.fontWeightAdjustment + weight, 1, 1000),
                typeface.isItalic
            )
        } else {
            // Null means no adjustment applies, so the caller keeps its original typeface.
            return null
        }
    }
}
