/*
 * Provides shared helpers that read crash messages from a database, process large maps in batches,
 * inspect and rewrite types, convert between JSON readers and writers, org.json objects and
 * Bundles, parse JSON configuration objects, style windows and widget text, and map small values
 * between models. The abstract class has one concrete method, getCrashMessage. It measures a
 * message with queryCrashRow and then reads the message itself in one query, or passes the length
 * to a subclass's readLargeCrashMessage. readJsonObject and readJsonArray call each other for
 * nested values, and so do writeJsonObject and writeJsonArray, while writeValue routes its nested
 * structures through both. The only shared mutable state is the contentCopyIcon cache, which
 * getContentCopyIcon fills the first time it is called.
 */
package app.insets2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionLog
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RemoteViews

import adslog.AdsLog
import annotations.AnnotationsInfo
import appinfo.AppInfo
import base.BaseLightActivity
import builtins.BuiltInsInfo
import changes.ChangeRegistry
import changes.EmptyPayload
import checker.TypeCheckers
import checks.JsonChecks
import colors.FixedColorSource
import colors.ResourceColorSource
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.google.android.gms.internal.ads.rp0
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.welredor.android.EventProperties
import conditions.ConditionMatcher
import contacts.ContactChannelItem
import contacts.EmailChannel
import contacts.EmailPending
import contacts.EmailRegistered
import contacts.SmsChannel
import contacts.SmsPending
import contacts.SmsRegistered
import app.log.IgnoredNonFatal
import descriptors.ClassInfo
import descriptors.ClassKindInfo
import descriptors.ClassifierWithParameters
import descriptors.DeclarationInfo
import descriptors.TypeParameterInfo
import descriptors.ValueDescriptor
import diff.ArticleItem
import app.diff.ContactListBinding
import app.diff.DiffItem
import diff.ImageItem
import app.diff.SectionBreakItem
import app.diff.SectionItem
import diff.SubscriptionItem
import diff.TextItem
import engine.PlaybackEngine
import events.ChangeEvent
import glancetext.GlanceTextStyle
import graphics.ColorConversions
import graphics.ColorValues
import graphics.SolidBrush
import iconstart.IconStartConfig
import iconstart.IconStartKind
import impressions.DisplayHistory
import impressions.SessionIdentifier
import impressions.TimestampWithSession
import app.entitlement.ui.ItemType
import jank.JankFrame
import app.rendering.TimedSpan
import json.JsonFields
import json.JsonItems
import json.JsonNode
import json.JsonParseException
import layout.ColorSpec
import layout.IconModel
import layout.MarginSpec
import layout.SizeConstraint
import logging.TreeLogger
import logs.CrashLogger
import maps.KeyedArrayMap
import maps.LongKeyedArray
import modal.ModalPlacement
import naming.ClassNameFormat
import options.ArticleSpec
import options.DisplayConfig
import options.FallbackMessages
import options.ImageSpec
import options.ItemGroup
import options.LinkSpec
import options.OptionEntry
import options.OptionSection
import options.SectionBreak
import options.SubscriptionSpec
import options.TextSpec
import options.ViewState
import path.PathBuilder
import player.PlayerManager
import reflection.LazySoftProperty
import remoteviews.RemoteViewsColorSetter
import app.ui.window.HostActivity
import storage.DatabaseWrapper
import styles.BorderSpecs
import survey.SurveyHost
import theme.ThemeSettings
import theme.ThemeState
import tracking.AdDetails
import tracking.EventPropertiesFactory
import types.FlexibleTypeInfo
import types.FlexibleTypes
import types.SimpleTypeInfo
import types.TypeConstructorInfo
import types.TypeHelpers
import types.TypeInfo
import types.TypeNullability
import types.TypeProjectionEntry
import types.UnwrappedTypeInfo
import types.VarianceKind
import units.TextUnitValue
import app.ui.helpers.ViewHelpers
import vectors.VectorImage
import vectors.VectorImageBuilder
import widgets.GlanceContext

import java.io.IOException
import java.io.StringWriter

import kotlin.reflect.KClass

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the large-message reader, a named-handler variant and a value; every other
 * member lives in the companion object and needs no instance.
 */
abstract class AppUtils {

    /**
     * Makes at most two queries against the same crash_id row: one for the stored length and one
     * for the text. A missing row fails the require calls with IllegalArgumentException, and a
     * null cursor raises IllegalStateException.
     */
    fun getCrashMessage(id: String, database: DatabaseWrapper): String {
        // SQL length() is computed inside the database under the alias message_length, so the size
        // is known without loading the text; use closes the cursor even when require throws.
        val messageLength = queryCrashRow(database, id, arrayOf("length(crash_message) as message_length"))?.use {
            require(it.moveToFirst())
            it.getLong(it.getColumnIndexOrThrow("message_length"))
        } ?: throw IllegalStateException("Cursor is null while retrieving message length")

        // The limit is inclusive: a 150000-character message is read whole here, while one of
        // 150001 characters goes to readLargeCrashMessage.
        if (messageLength <= 150000L) {
            return queryCrashRow(database, id, arrayOf("crash_message"))?.use {
                require(it.moveToFirst())
                it.getString(it.getColumnIndexOrThrow("crash_message"))
            } ?: error("Something went wrong while retrieving crash $id message.")
        }
        // The result is whatever the subclass builds from the id and the measured length; this
        // method adds no further checks.
        return readLargeCrashMessage(id, database, messageLength)
    }

    /**
     * Returns an AppUtils with the given name and handler; the returned instance comes entirely
     * from the subclass.
     */
    abstract fun withHandler(name: String, handler: Function1<Any?, Any?>): AppUtils

    abstract fun readLargeCrashMessage(id: String, database: DatabaseWrapper, messageLength: Long): String

    /**
     * Subclass-supplied value; isNullValue in the companion calls getValue on a ValueDescriptor
     * receiver, not on this class.
     */
    abstract fun getValue(): Any?

    companion object {

        // Cache for getContentCopyIcon, exposed as a plain static field. It is null until the
        // first build, and setting it back to null makes the next call rebuild the icon.
        @JvmField
        var contentCopyIcon: VectorImage? = null

        const val DEFAULT_FLAG = 0

        // True only when the descriptor's getValue returns null.
        @JvmStatic
        fun ValueDescriptor.isNullValue(): Boolean {
            return getValue() == null
        }

        // Email and SMS channels keep opt-in state differently, so each has its own branch.
        // Pending registrations are never opted in, and any other channel or registration subtype
        // throws NoWhenBranchMatchedException.
        @JvmStatic
        fun ContactChannelItem.isOptedIn(): Boolean {
            return when (this) {
                is EmailChannel -> when (val info = registrationInfo) {
                    is EmailPending -> false
                    is EmailRegistered -> {
                        // For email, an opt-in counts only if it exists and is strictly later than
                        // any opt-out. Example: opt-in 200 and opt-out 100 gives true, but equal
                        // times give false.
                        val optOut = info.optOutTime
                        val optIn = info.optInTime
                        if (optOut == null) {
                            optIn != null
                        } else {
                            optIn != null && optIn > optOut
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                is SmsChannel -> when (val info = registrationInfo) {
                    is SmsPending -> false
                    is SmsRegistered -> info.optedIn
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Delegates to the shared default checker, so every caller gets the same subtyping rules.
        @JvmStatic
        fun TypeInfo.isSubtypeOf(superType: TypeInfo): Boolean {
            return TypeCheckers.DEFAULT.isSubtypeOf(this, superType)
        }

        // The receiver may be null and is passed to LazySoftProperty unchanged; only a null
        // initializer is rejected, with IllegalArgumentException.
        @JvmStatic
        fun DeclarationInfo?.lazySoftProperty(
            initializer: Function0<*>?,
        ): LazySoftProperty {
            if (initializer == null) {
                throw IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null")
            }
            return LazySoftProperty(this, initializer)
        }

        // Returns the nullable form produced by TypeNullability, which is always an unwrapped
        // type.
        @JvmStatic
        fun TypeInfo.makeNullable(): UnwrappedTypeInfo {
            return TypeNullability.makeNullable(this)
        }

        // Matches no-break space, ogham space mark, the range U+2000 through U+200B (including
        // zero width space), narrow no-break space, medium mathematical space and ideographic
        // space. The ordinary ASCII space and the control whitespace characters are not matched.
        @JvmStatic
        fun Char.isUnicodeSpace(): Boolean {
            return this == '\u00A0' || this == '\u1680' || '\u2000' <= this && this <= '\u200B' || this == '\u202F' || this == '\u205F' || this == '\u3000'
        }

        // Hands the entries to fetchBlock in batches of at most 999.
        @JvmStatic
        fun KeyedArrayMap<Any, Any?>.processSparseArrayInChunks(
            isFull: Boolean,
            fetchBlock: (KeyedArrayMap<Any, Any?>) -> Unit,
        ) {
            // One chunk object is reused for every batch and cleared after each call, so
            // fetchBlock must copy anything it wants to keep.
            val chunk = KeyedArrayMap<Any, Any?>(999)
            val size = entryCount
            var index = 0
            var count = 0
            while (index < size) {
                // When isFull is true, entries are copied with their values; otherwise only keys
                // are sent, with null values, for fetchBlock to fill in.
                if (isFull) {
                    chunk.put(keyAt(index), valueAt(index))
                } else {
                    chunk.put(keyAt(index), null)
                }
                index++
                if (++count == 999) {
                    fetchBlock(chunk)
                    // When keys only were sent, the chunk is copied back into the receiver with
                    // putAll, so values that fetchBlock stored in the chunk replace the receiver's
                    // values for those keys.
                    if (!isFull) {
                        putAll(chunk)
                    }
                    chunk.clear()
                    count = 0
                }
            }

            // Sends the final partial batch; an empty receiver never calls fetchBlock.
            if (count > 0) {
                fetchBlock(chunk)

                if (!isFull) {
                    putAll(chunk)
                }
            }
        }

        // Same batching as the sparse version, but always with values and with no write-back, so
        // anything fetchBlock puts in the chunk is discarded when it is cleared.
        @JvmStatic
        fun HashMap<Any, Any?>.processHashMapInChunks(fetchBlock: (HashMap<Any, Any?>) -> Unit) {
            val chunk = HashMap<Any, Any?>(999)
            var count = 0

            // Each key's value is looked up again with get; batch order follows the HashMap's key
            // iteration order.
            for (number in keys) {
                chunk.put(number, get(number))
                if (++count == 999) {
                    fetchBlock(chunk)
                    chunk.clear()
                    count = 0
                }
            }
            if (count > 0) {
                fetchBlock(chunk)
            }
        }

        // Index-based batching of a long-keyed array into batches of up to 999 entries, copying
        // values with no write-back.
        @JvmStatic
        fun LongKeyedArray<Any?>.processMapInChunks(fetchBlock: (LongKeyedArray<Any?>) -> Unit) {
            val chunk = LongKeyedArray<Any?>(999)
            val size = size()
            var index = 0
            var count = 0
            while (index < size) {
                chunk.put(keyAt(index), valueAt(index))
                index++
                if (++count == 999) {
                    fetchBlock(chunk)
                    chunk.clear()
                    count = 0
                }
            }

            if (count > 0) {
                fetchBlock(chunk)
            }
        }

        // Returns the same instance when both the current and the new annotations are empty.
        // Otherwise it rebuilds the unwrapped type with its attributes' annotations replaced.
        @JvmStatic
        fun TypeInfo.withAnnotations(newAnnotations: AnnotationsInfo): TypeInfo {
            if (annotations.isEmpty() && newAnnotations.isEmpty()) return this
            return unwrapType().replaceAttributes(TypeHelpers.replaceAnnotations(getAttributes(), newAnnotations))
        }

        // Replaces the arguments of every bound that has type parameters with star projections.
        @JvmStatic
        fun TypeInfo.toRawType(): UnwrappedTypeInfo {
            // Unwrapping first means only flexible or simple types reach the branches below; any
            // other unwrapped kind throws NoWhenBranchMatchedException.
            val unwrapped = unwrapType()
            val result: UnwrappedTypeInfo
            if (unwrapped is FlexibleTypeInfo) {
                // The lower and upper bounds of a flexible type are converted separately and then
                // recombined, so each bound gets star projections for its own constructor's
                // parameters.
                var lower: SimpleTypeInfo = unwrapped.lowerBound
                // A bound is rewritten only when its constructor declares parameters and has a
                // classifier; otherwise it stays as it is.
                if (!lower.getConstructorInfo().getParameters().isEmpty() && lower.getConstructorInfo().getClassifier() != null) {
                    val parameters = lower.getConstructorInfo().getParameters()
                    val arguments = parameters.map { TypeProjectionEntry(it) }
                    lower = TypeHelpers.replaceArguments(lower, arguments, null, 2)
                }
                var upper: SimpleTypeInfo = unwrapped.upperBound
                if (!upper.getConstructorInfo().getParameters().isEmpty() && upper.getConstructorInfo().getClassifier() != null) {
                    val parameters2 = upper.getConstructorInfo().getParameters()
                    val arguments2 = parameters2.map { TypeProjectionEntry(it) }
                    upper = TypeHelpers.replaceArguments(upper, arguments2, null, 2)
                }
                result = FlexibleTypes.create(lower, upper)
            } else if (unwrapped is SimpleTypeInfo) {
                // A simple type with no parameters, or with no classifier, is returned unchanged.
                if (!unwrapped.getConstructorInfo().getParameters().isEmpty() && unwrapped.getConstructorInfo().getClassifier() != null) {
                    val parameters3 = unwrapped.getConstructorInfo().getParameters()
                    val arguments3 = parameters3.map { TypeProjectionEntry(it) }
                    result = TypeHelpers.replaceArguments(unwrapped, arguments3, null, 2)
                } else {
                    result = unwrapped
                }
            } else {
                throw NoWhenBranchMatchedException()
            }
            // Copies the original unwrapped type's enhancement onto the result, so converting to
            // raw keeps it.
            return TypeHelpers.inheritEnhancement(result, unwrapped)
        }

        // Its only effect is one change event with an empty payload sent to the registry.
        @JvmStatic
        fun registerAdapter(
            registry: ChangeRegistry,
        ) {
            registry.notifyChange(ChangeEvent(EmptyPayload()))
        }

        // Any non-Spanned text gives false. A span that is not attached makes getSpanStart return
        // -1, so it matches only index -1.
        @JvmStatic
        fun CharSequence.isSpanStartedAt(span: Any?, index: Int): Boolean {
            return this is Spanned && getSpanStart(span) == index
        }

        // Recolours the existing background drawable in place. Only shape, gradient and solid
        // colour drawables are handled; a null background or any other drawable type is left
        // untouched.
        @JvmStatic
        fun View.applyBackgroundColor(color: Int) {
            when (val drawable: Drawable? = background
            ) {
                is ShapeDrawable -> {
                    drawable.paint.color = color
                }

                is GradientDrawable -> {
                    drawable.setColor(color)
                }

                is ColorDrawable -> {
                    drawable.color = color
                }
            }
        }

        // A null receiver does nothing; SRC_ATOP paints the colour only where the image already
        // has pixels, keeping its transparency.
        @JvmStatic
        fun ImageView?.tintImage(color: Int) {
            this?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

        @JvmStatic
        fun BaseLightActivity.configureStatusBar() {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to be drawn by the
            // window.
            val activityWindow = window
            activityWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            ThemeSettings.getInstance()
            ThemeState.getInstance()
            activityWindow.statusBarColor = -3815737
            val decorView = window.decorView
            ThemeSettings.getInstance()
            // Runs the theme check after the colour is set and before the light-status flag is
            // applied.
            ThemeSettings.checkTheme()
            // adding light status bar flag
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        @JvmStatic
        fun SurveyHost.setupSurveyStatusBar() {
            // Does nothing when the host has no window.
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Translucent status is cleared so that the transparent statusBarColor set below
                // is what gets drawn.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
            }
        }

        // Unlike configureStatusBar, this keeps the existing visibility flags and ORs in the
        // immersive sticky flag.
        @JvmStatic
        fun HostActivity.makeStatusBarTransparent() {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = resources.getColor(android.R.color.transparent)
            }

            val decorView = window.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        // Style is applied to a RemoteViews text view in a fixed order: line limit, font size,
        // text with weight span, then colour. Int.MAX_VALUE means no limit, so setMaxLines is
        // skipped for it.
        @JvmStatic
        fun RemoteViews.applyTextStyle(
            glanceContext: GlanceContext,
            viewDef: Int,
            text: String,
            style: GlanceTextStyle?,
            maxLines: Int,
        ) {
            val context = glanceContext.context

            if (maxLines != Int.MAX_VALUE) setInt(viewDef, "setMaxLines", maxLines)

            // Without a style, the plain text is set and size, weight and colour are left as the
            // layout defines them.
            if (style == null) {
                setTextViewText(viewDef, text)
                return
            }

            val spannable = SpannableString(text)
            val length = spannable.length
            style.fontSize?.let { fontSize ->
                val packed = fontSize.packedValue
                // The unit type is kept in the upper bits of the packed value.
                if ((0xff00000000L and packed) != 4294967296L) {
                    // Any unit other than sp throws here, before any text is set; by then only the
                    // max-lines limit may have been applied.
                    throw IllegalArgumentException("Only Sp is currently supported for font sizes")
                }
                // The numeric value is taken from the same packed value and applied in sp units.
                setTextViewTextSize(viewDef, TypedValue.COMPLEX_UNIT_SP, TextUnitValue.getValue(packed))
            }

            val spans = ArrayList<ParcelableSpan>()

            // Weight 700 maps to the bold appearance and 500 to medium; every other weight, such
            // as 400 or 600, uses the normal appearance.
            style.fontWeight?.let { weight ->
                val weightRes = when (weight.value) {
                    700 -> R.style.Glance_AppWidget_TextAppearance_Bold
                    500 -> R.style.Glance_AppWidget_TextAppearance_Medium
                    else -> R.style.Glance_AppWidget_TextAppearance_Normal
                }
                spans.add(TextAppearanceSpan(context, weightRes))
            }
            // Each span covers the whole text, from 0 to its length; the list holds at most the
            // one weight span.
            spans.forEach { span -> spannable.setSpan(span, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }

            setTextViewText(viewDef, spannable)

            // Colour is set after the text. A fixed colour is converted to ARGB directly.
            when (val colorProvider = style.color) {
                is FixedColorSource -> setTextColor(viewDef, ColorConversions.toArgb_8_81llA(colorProvider.color))
                is ResourceColorSource ->
                    if (Build.VERSION.SDK_INT >= 31) {
                        RemoteViewsColorSetter.setColorResource(this, viewDef, "setTextColor", colorProvider.resId)
                    } else {
                        setTextColor(
                            viewDef,
                            ColorConversions.toArgb_8_81llA(ColorConversions.Color(context.getColor(colorProvider.resId)))
                        )
                    }
                else -> Log.w("GlanceAppWidget", "Unexpected text color: $colorProvider")
            }
        }

        // The mapping depends on declaration order: ordinals 1 and 3 load by URL, and every other
        // ordinal, including 0, 2 and 4, loads by id, so reordering ItemType changes the result.
        @JvmStatic
        fun ItemType.toSymeZaMethod(): SymeZaMethod {
            val ordinal = ordinal
            return if (ordinal != 1 && ordinal != 3) {
                SymeZaMethod.LOAD_BY_ID
            } else {
                SymeZaMethod.LOAD_BY_URL
            }
        }

        // The five ad fields are nested as one object under the single key "ad" rather than placed
        // at the top level.
        @JvmStatic
        fun AdDetails.toEventProperties(): EventProperties {
            val pairs = arrayOf<Pair<String, Any?>>(
                "title" to title,
                "duration" to duration,
                "muted" to muted,
                "campaign_id" to campaignId,
                "creative_id" to creativeId
            )
            return EventPropertiesFactory.fromPair("ad" to EventPropertiesFactory.fromPairs(pairs))
        }

        // Appends to the given list when there is one, changing it in place, and otherwise to a
        // new list. A null array returns that list without adding anything.
        @JvmStatic
        fun JSONArray?.jsonArrayToStringList(list: ArrayList<String>?): List<String> {
            val myList = list ?: ArrayList()
            this?.apply {
                for (i in 0..length() - 1) {
                    val value = getString(i)
                    myList.add(value)
                }
            }
            return myList
        }

        // The reader must be positioned at the start of an array. Android's JsonReader returns
        // numbers in string form here, but a null or nested element throws.
        @JvmStatic
        fun readStringList(reader: JsonReader): ArrayList<String> {
            var list: ArrayList<String> = ArrayList<String>()
            reader.apply {
                beginArray()
                while (hasNext()) {
                    list.add(nextString())
                }
                endArray()
            }
            return list
        }

        // The reader must be positioned at BEGIN_OBJECT, and nested arrays and objects recurse
        // through readJsonArray and this method. Every number is read as a double, so 3 becomes
        // 3.0, and a JSON null token throws IllegalStateException.
        @JvmStatic
        fun readJsonObject(reader: JsonReader): JSONObject {
            val json = JSONObject()
            reader.apply {
                beginObject()
                while (hasNext()) {
                    val key = nextName()
                    val token = peek()
                    if (JsonToken.BEGIN_ARRAY == token) {
                        json.put(key, readJsonArray(reader))
                    } else if (JsonToken.BEGIN_OBJECT == token) {
                        json.put(key, readJsonObject(reader))
                    } else if (JsonToken.BOOLEAN == token) {
                        json.put(key, nextBoolean())
                    } else if (JsonToken.NUMBER == token) {
                        json.put(key, nextDouble())
                    } else if (JsonToken.STRING == token) {
                        json.put(key, nextString())
                    } else {
                        throw IllegalStateException("unexpected json token: $token")
                    }
                }
                endObject()
            }
            return json
        }

        // Mirrors readJsonObject for arrays, with the same double-only number handling and the
        // same rejection of null tokens.
        @JvmStatic
        fun readJsonArray(reader: JsonReader): JSONArray {
            val json = JSONArray()
            reader.apply {
                beginArray()
                while (hasNext()) {
                    val token = peek()
                    when {
                        JsonToken.BEGIN_ARRAY == token -> json.put(readJsonArray(reader))

                        JsonToken.BEGIN_OBJECT == token -> json.put(readJsonObject(reader))

                        JsonToken.BOOLEAN == token -> json.put(nextBoolean())

                        JsonToken.NUMBER == token -> json.put(nextDouble())

                        JsonToken.STRING == token -> json.put(nextString())

                        else -> {
                            throw IllegalStateException("unexpected json token: $token")
                        }
                    }
                }
                endArray()
            }
            return json
        }

        // The crash id is passed as a bound selection argument against crash_id. The projection
        // may hold SQL expressions with aliases, as the crash-message readers use.
        @JvmStatic
        fun queryCrashRow(
            db: DatabaseWrapper,
            crashId: String?,
            projection: Array<String>?
        ): Cursor? =
            db.query(
                "crashes_table", projection, "crash_id = ?",
                arrayOf(crashId),
                null
            )

        // JSONException, including one thrown for an unsupported value, is rethrown as IOException
        // so callers only handle IO failures. Keys are written in the JSONObject's iteration
        // order.
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonObject(writer: JsonWriter, json: JSONObject): Unit {
            try {
                writer.beginObject()
                for (key in json.keys()) {
                    // JSONObject.NULL and any other non-primitive, non-container value reach the
                    // last branch and abort the whole write.
                    val value: Any = json.get(key)
                    if (value is String) {
                        writer.name(key).value(value)
                    } else if (value is Number) {
                        writer.name(key).value(value)
                    } else if (value is Boolean) {
                        writer.name(key).value(value)
                    } else if (value is JSONObject) {
                        // The key name is written first and the nested writer continues from that
                        // position, so the nested object becomes the key's value.
                        writeJsonObject(writer.name(key), value)
                    } else if (value is JSONArray) {
                        writeJsonArray(writer.name(key), value)
                    } else {
                        throw JSONException("unable to write field: $value")
                    }
                }
                writer.endObject()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        // Array counterpart of writeJsonObject; elements are written in index order with the same
        // type rules and the same conversion to IOException.
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonArray(writer: JsonWriter, json: JSONArray) {
            try {
                writer.beginArray()
                json.apply {
                    for (i in 0..length() - 1) {
                        val value: Any = get(i)
                        if (value is String) {
                            writer.value(value)
                        } else if (value is Number) {
                            writer.value(value)
                        } else if (value is Boolean) {
                            writer.value(value)
                        } else if (value is JSONObject) {
                            writeJsonObject(writer, value)
                        } else if (value is JSONArray) {
                            writeJsonArray(writer, value)
                        } else {
                            throw JSONException("unable to write field: $value")
                        }
                    }
                }
                writer.endArray()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        // Returns the existing object stored at the key. If the key is missing or holds something
        // that is not an object, a new empty object replaces it. Example: for {"a":1} and key "a",
        // the value becomes {} and that new object is returned.
        @JvmStatic
        @Throws(JSONException::class)
        fun getOrCreateJsonObject(key: String, json: JSONObject): JSONObject {
            return try {
                json.getJSONObject(key)
            } catch (e: JSONException) {
                val result = JSONObject()
                json.put(key, result)
                // The returned object is the one stored in json, so later puts on it show up in
                // the parent.
                result
            }
        }

        // SQL substr counts from 1, so startOffset 1 with length 100 returns the first 100
        // characters. The values are formatted into the projection as integers. A missing row
        // fails require, and a null cursor raises error().
        @JvmStatic
        fun DatabaseWrapper.getPartialCrashMessage(
            crashId: String,
            startOffset: Long,
            messageLength: Long
        ): String = queryCrashRow(
            db = this,
            crashId = crashId,
            projection = arrayOf(
                "substr(crash_message, %d, %d) as partial_message".format(
                    startOffset,
                    messageLength
                )
            )
        )?.use {
            require(it.moveToFirst())
            val columnIndex = it.getColumnIndexOrThrow("partial_message")
            it.getString(columnIndex)
        } ?: error("Something went wrong retrieving partial message for crash $crashId")

        // A null input returns null. Booleans, doubles, ints, longs and strings keep their boxed
        // type in the Bundle, and nested objects become nested Bundles.
        @JvmStatic
        fun jsonToBundle(json: JSONObject?): Bundle? {
            json ?: return null
            val keys: Iterator<String> = json.keys()
            val bundle = Bundle()
            while (keys.hasNext()) {
                val key = keys.next()
                // opt returns JSONObject.NULL for an explicit JSON null, not null, so such keys
                // reach the last branch and are logged as unsupported.
                val value: Any? = json.opt(key)
                when (value) {
                    null -> continue
                    is Boolean -> bundle.putBoolean(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is String -> bundle.putString(key, value)
                    is JSONArray -> {
                        val jsonArray = value
                        // Empty arrays are skipped and produce no key in the Bundle.
                        if (jsonArray.length() == 0) {
                            continue
                        }

                        // The first non-null element decides the type of the whole array.
                        var objForReference: Any? = null
                        val length = jsonArray.length()
                        var i = 0
                        while (objForReference == null && i < length) {
                            objForReference =
                                if (jsonArray.isNull(i)) null else jsonArray.opt(i)
                            i++
                        }
                        if (objForReference == null) {
                            // handles case of not finding at least one non-null element
                            AdsLog.warn("Expected JSONArray with at least 1 non-null element for key:$key")
                            continue
                        }

                        // Object arrays become Bundle arrays of the same length, with null entries
                        // kept at JSON null positions.
                        if (objForReference is JSONObject) {
                            val nestedBundle: Array<Bundle?> = arrayOfNulls<Bundle>(length)
                            for (j in nestedBundle.indices) {
                                nestedBundle[j] =
                                    if (jsonArray.isNull(j)) null else jsonToBundle(
                                        jsonArray.optJSONObject(j)
                                    )
                            }
                            bundle.putParcelableArray(key, nestedBundle)
                        } else if (objForReference is Number) {
                            val doubleArray = DoubleArray(jsonArray.length())
                            for (j in 0 until length) {
                                doubleArray[j] = jsonArray.optDouble(j)
                            }
                            bundle.putDoubleArray(key, doubleArray)
                        } else if (objForReference is CharSequence) {
                            val array: Array<String?> = arrayOfNulls<String>(length)
                            for (j in array.indices) {
                                array[j] =
                                    if (jsonArray.isNull(j)) null else jsonArray.optString(j)
                            }
                            bundle.putStringArray(key, array)
                        } else if (objForReference is Boolean) {
                            val booleanArray = BooleanArray(length)
                            for (j in booleanArray.indices) {
                                booleanArray[j] = jsonArray.optBoolean(j)
                            }
                            bundle.putBooleanArray(key, booleanArray)
                        } else {
                            val message = ViewHelpers.concatFour(
                                "JSONArray with unsupported type ",
                                objForReference.javaClass.canonicalName,
                                " for key:",
                                key
                            )
                            AdsLog.warn(message)
                        }
                    }

                    is JSONObject -> bundle.putBundle(key, jsonToBundle(value))
                    else -> AdsLog.warn("Unsupported type for key:$key")
                }
            }
            return bundle
        }

        // Reads the objects under crashes.ignored_non_fatals in the config body. A missing section
        // or array gives an empty list, while null means parsing failed and was logged.
        @JvmStatic
        fun parseIgnoredNonFatals(configResponseBody: String): ArrayList<IgnoredNonFatal>? {

            return try {
                val responseCrashObject: JSONObject? = configResponseBody
                    .let { JSONObject(it) }
                    .optJSONObject("crashes")

                val ignoredNonFatalsArray: JSONArray? =
                    responseCrashObject?.optJSONArray("ignored_non_fatals")

                val ignoredNonFatalsList = ArrayList<IgnoredNonFatal>()
                if (ignoredNonFatalsArray != null) {
                    val ignoredArrayLength: Int = ignoredNonFatalsArray.length()
                    for (i in 0 until ignoredArrayLength) {
                        // Elements that are not objects are skipped. Each object is serialised
                        // back to a string and loaded by IgnoredNonFatal itself, and any exception
                        // that raises aborts the whole list.
                        val nonFatalJson = ignoredNonFatalsArray.optJSONObject(i)
                        if (nonFatalJson != null) {
                            val ignoredNonFatal = IgnoredNonFatal()
                            ignoredNonFatal.loadFromJson(JSONObjectInstrumentation.toString(nonFatalJson))
                            ignoredNonFatalsList.add(ignoredNonFatal)
                        }
                    }
                }
                ignoredNonFatalsList
            } catch (e: Exception) {
                CrashLogger.logWithException(
                    e,
                    StringBuilder("something went wrong while parsing ignore non fatals response"),
                    "BELMETOR-CR"
                )
                null
            }
        }

        // A null receiver returns null. A write failure is logged and also returns null, so
        // callers can't tell it apart from a null input.
        @JvmStatic
        fun rp0?.toJsonString(): String? {
            this ?: return null
            val out = StringWriter()
            try {
                val writer = JsonWriter(out)
                writeValue(writer, this)
                // Closing the writer completes the output before the StringWriter is read.
                writer.close()
            } catch (e: IOException) {
                AdsLog.error("Error when writing JSON.", e)
                return null
            }
            return out.toString()
        }

        // Produces one span per frame in the same order, each starting from 0 and jankStartTime
        // and carrying the frame's own start and duration.
        @JvmStatic
        fun mapJankFrames(frames: List<JankFrame>, jankStartTime: Long): ArrayList<TimedSpan> {
            val output = ArrayList<TimedSpan>(frames.size)
            frames.forEach { jank: JankFrame ->
                output.add(
                    TimedSpan(0L, jankStartTime, jank.start, jank.duration)
                )
            }
            return output
        }

        // Writes scalars directly and handles maps and lists recursively; rp0 values are written
        // through their d object. Any type it does not handle, such as a Set or an array, is
        // written as JSON null.
        @JvmStatic
        @Throws(IOException::class)
        fun writeValue(writer: JsonWriter, value: Any?) {
            when (value) {
                null -> {
                    writer.nullValue()
                    return
                }

                is Number -> {
                    writer.value(value)
                    return
                }

                is Boolean -> {
                    writer.value(value)
                    return
                }

                is String -> {
                    writer.value(value)
                    return
                }

                is rp0 -> {
                    writeJsonObject(writer, value.d)
                    return
                }

                is Map<*, *> -> {
                    // Only String keys are written, and entries with other keys are dropped.
                    // Example: a map of 1 to "a" and "b" to 2 is written as {"b":2}.
                    writer.beginObject()
                    value.forEach {
                        val name: Any? = it.key
                        if (name is String) {
                            writeValue(writer.name(name), it.value)
                        }
                    }
                    writer.endObject()
                    return
                }

                is List<*> -> {
                    writer.beginArray()
                    value.forEach { writeValue(writer, it) }
                    writer.endArray()
                    return
                }
            }

            writer.nullValue()
        }

        // Writes a 1 or 0 marker before the value, so the reading side must read that int first
        // and only build the Parcelable when it is 1.
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, value: Parcelable?) {
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        // Descends through every path element except the last. For ["a","b","c"] it returns the
        // object found at a.b, and an empty or one-element path returns the receiver itself.
        @JvmStatic
        fun JSONObject?.getNestedJsonObject(path: Array<String>): JSONObject? {
            var curObj = this
            for (i in 0 until path.size - 1) {
                // A missing or non-object step returns null right away, not an exception.
                if (curObj == null) {
                    return null
                }
                curObj = curObj.optJSONObject(path[i])
            }

            return curObj
        }

        // Flattens sections into one list of rows, keeping section order and item order.
        @JvmStatic
        fun OptionSection.flattenSections(): ArrayList<Any> {
            val result = ArrayList<Any>()
            for (section in sections) {
                val rows: List<Any> = when (section) {
                    is SectionBreak -> listOf(SectionBreakItem(section))
                    is ItemGroup -> {
                        val display: DisplayConfig = section.display
                        // A group gets a header row only when its display has a non-empty name or
                        // description; otherwise its items follow straight on.
                        val header: List<Any> =
                            if (display.name.isNullOrEmpty() && display.description.isNullOrEmpty()) {
                                emptyList()
                            } else {
                                listOf(SectionItem(section))
                            }
                        header + section.items.map { entry ->
                            val row: DiffItem = when (entry) {
                                is ArticleSpec -> ArticleItem(entry)
                                is SubscriptionSpec -> SubscriptionItem(entry)
                                is TextSpec -> TextItem(entry)
                                is ImageSpec -> ImageItem(entry)
                                is LinkSpec -> ContactListBinding(entry)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            row
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                result.addAll(rows)
            }
            return result
        }

        @JvmStatic
        fun TypeInfo.asTypeProjection(): TypeProjectionEntry = TypeProjectionEntry(this)

        // Opens the store page through the market scheme first. NEW_TASK lets this run from a
        // context that is not an Activity, and NO_HISTORY with NEW_DOCUMENT and MULTIPLE_TASK
        // keeps the store out of the app's back stack.
        @JvmStatic
        fun Context.openPlayStore() {
            val playStoreUri =
                Uri.parse("market://details?id=" + AppInfo.getPackageName(this))
            val viewIntent =
                Intent(Intent.ACTION_VIEW, playStoreUri)
            viewIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(viewIntent)
            } catch (ex: ActivityNotFoundException) {
                try {
                    val webIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + AppInfo.getPackageName(this))
                    )
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(webIntent)
                } catch (e: Exception) {
                    MediaSessionLog.error(
                        "BELMETOR-Surveys",
                        "Error: ${e.message} while rating app"
                    )
                }
            }
        }

        // True when this type's constructor is the given classifier, or when any argument's type
        // contains it, checked recursively.
        @JvmStatic
        fun TypeInfo.containsTypeParameterOf(
            typeParameterClassifier: TypeConstructorInfo,
            visitedTypeParameters: Set<TypeParameterInfo>?,
        ): Boolean {
            if (getConstructorInfo() == typeParameterClassifier) return true

            val declaredTypeParameters =
                (getConstructorInfo().getClassifier() as? ClassifierWithParameters)?.getDeclaredParameters()

            // Arguments are matched to declared parameters by index. Star projections, and
            // arguments whose declared parameter is in the visited set, count as not containing
            // the classifier, and the same visited set is passed down to every level.
            return getArgumentList().withIndex().any { (index, typeProjection) ->
                val currentTypeParameter = declaredTypeParameters?.getOrNull(index)
                val visited = currentTypeParameter != null && visitedTypeParameters != null &&
                        visitedTypeParameters.contains(currentTypeParameter)
                if (visited || typeProjection.isStarProjection())
                    false
                else
                    typeProjection.getType().containsTypeParameterOf(
                        typeParameterClassifier, visitedTypeParameters
                    )
            }
        }

        // Example: message "bad" and value 5 give "bad value: 5".
        @JvmStatic
        fun formatValueMessage(value: Any, message: String): String = "$message value: $value"

        // When the parameter already declares the requested variance, the projection is made
        // INVARIANT. Example: an out parameter with an out projection gives INVARIANT, while a
        // null parameter keeps the requested kind.
        @JvmStatic
        fun createTypeProjection(
            type: TypeInfo,
            projectionKind: VarianceKind,
            parameter: TypeParameterInfo?,
        ): TypeProjectionEntry =
            TypeProjectionEntry(type, if (parameter?.getVariance() == projectionKind) VarianceKind.INVARIANT else projectionKind)

        // Adds to result, in the order found, every type parameter reachable from this type other
        // than baseType's own; the LinkedHashSet keeps that order and drops duplicates.
        @JvmStatic
        fun TypeInfo.collectTypeParameters(
            baseType: TypeInfo,
            result: LinkedHashSet<TypeParameterInfo>,
            visitedTypeParameters: Set<TypeParameterInfo>?,
        ) {
            when (val header = getConstructorInfo().getClassifier()) {
                is TypeParameterInfo -> {
                    // baseType's own parameter is not added, but its upper bounds are searched,
                    // which reaches the parameters used in those bounds.
                    if (getConstructorInfo() != baseType.getConstructorInfo()) {
                        result.add(header)
                    } else {
                        header.getUpperBounds().forEach { upperBound ->
                            upperBound.collectTypeParameters(baseType, result, visitedTypeParameters)
                        }
                    }
                }

                else -> {
                    val declaredTypeParameters = (header as? ClassifierWithParameters)?.getDeclaredParameters()

                    getArgumentList().forEachIndexed { index, typeProjection ->
                        val currentTypeParameter = declaredTypeParameters?.getOrNull(index)
                        val visited = currentTypeParameter != null && visitedTypeParameters != null &&
                                visitedTypeParameters.contains(currentTypeParameter)

                        // An argument is searched only if its declared parameter has not been
                        // visited, it is not a star projection, its classifier is not already
                        // collected, and it is not baseType itself. This stops repeated descent
                        // into the same parameter.
                        if (!visited && !typeProjection.isStarProjection() && !result.contains(
                                typeProjection.getType().getConstructorInfo().getClassifier()
                            ) && typeProjection.getType().getConstructorInfo() != baseType.getConstructorInfo()
                        ) {
                            typeProjection.getType().collectTypeParameters(baseType, result, visitedTypeParameters)
                        }
                    }
                }
            }
        }

        // Builds a new section, leaving the original untouched. It keeps only the sections whose
        // conditions match the state, and within each group only the matching entries.
        @JvmStatic
        fun OptionSection.filterSectionsByState(state: ViewState): OptionSection {
            val visibleSections = sections.filter { item -> ConditionMatcher.matches(item.getConditions(), state) }
            val filteredSections = visibleSections.map { item ->
                val predicate = { entry: OptionEntry -> ConditionMatcher.matches(entry.getConditions(), state) }
                when (item) {
                    is ItemGroup -> ItemGroup(item.id, item.items.filter(predicate), item.display, item.conditions)
                    is SectionBreak -> item
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return OptionSection(id, filteredSections, display, metadata)
        }

        @JvmStatic
        fun parseIconStart(json: JsonFields): IconStartConfig {
            // A missing type field throws JsonParseException before any other field is read.
            val typeField = json.field("type") ?: throw JsonParseException("Missing required field: 'type'", 0)
            val typeClass: KClass<*> = String::class
            // typeClass is fixed to String::class, so the String branch runs and the field's
            // string value is used.
            val type: String = when (typeClass) {
                String::class -> typeField.stringValue()
                CharSequence::class -> typeField.stringValue()
                Boolean::class -> typeField.booleanValue(false) as String
                Long::class -> typeField.longValue(0L) as String
                ULong::class -> typeField.longValue(0L).toULong() as String
                Double::class -> typeField.doubleValue(0.0) as String
                Float::class -> typeField.floatValue(0.0f) as String
                Int::class -> typeField.intValue(0) as String
                UInt::class -> typeField.intValue(0).toUInt() as String
                JsonItems::class -> (typeField.listValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonFields::class -> (typeField.mapValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonNode::class -> typeField as String
                else -> throw JsonParseException("Invalid type 'String' for field 'type'", 0)
            }

            // Only the "floating" kind is recognised.
            val iconStart = IconStartKind.entries.firstOrNull { "floating".equals(type, ignoreCase = true) }
                ?: throw JsonParseException("Invalid IconStart type: $type", 0)

            val spaceField = json.field("space") ?: throw JsonParseException("Missing required field: 'space'", 0)
            val spaceClass: KClass<*> = Int::class
            // spaceClass is fixed to Int::class, so the space comes from intValue with 0 as its
            // argument.
            val space: Int = when (spaceClass) {
                String::class -> spaceField.stringValue() as Int
                CharSequence::class -> spaceField.stringValue() as Int
                Boolean::class -> spaceField.booleanValue(false) as Int
                Long::class -> spaceField.longValue(0L) as Int
                ULong::class -> spaceField.longValue(0L).toULong() as Int
                Double::class -> spaceField.doubleValue(0.0) as Int
                Float::class -> spaceField.floatValue(0.0f) as Int
                Int::class -> spaceField.intValue(0)
                UInt::class -> spaceField.intValue(0).toUInt() as Int
                JsonItems::class -> (spaceField.listValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")) as Int
                JsonFields::class -> (spaceField.mapValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")) as Int
                JsonNode::class -> spaceField as Int
                else -> throw JsonParseException("Invalid type 'Integer' for field 'space'", 0)
            }

            return when (iconStart) {
                IconStartKind.FLOATING -> {
                    val iconField = json.field("icon") ?: throw JsonParseException("Missing required field: 'icon'", 0)
                    val iconClass: KClass<*> = JsonFields::class
                    // iconClass is fixed to JsonFields::class, so the icon must be an object; a
                    // non-object value leaves mapValue null and raises NullPointerException.
                    val iconMap: JsonFields = when (iconClass) {
                        String::class -> iconField.stringValue() as JsonFields
                        CharSequence::class -> iconField.stringValue() as JsonFields
                        Boolean::class -> iconField.booleanValue(false) as JsonFields
                        Long::class -> iconField.longValue(0L) as JsonFields
                        ULong::class -> iconField.longValue(0L).toULong() as JsonFields
                        Double::class -> iconField.doubleValue(0.0) as JsonFields
                        Float::class -> iconField.floatValue(0.0f) as JsonFields
                        Int::class -> iconField.intValue(0) as JsonFields
                        UInt::class -> iconField.intValue(0).toUInt() as JsonFields
                        JsonItems::class -> (iconField.listValue()
                            ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")) as JsonFields
                        JsonFields::class -> iconField.mapValue()
                            ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                        JsonNode::class -> iconField as JsonFields
                        else -> throw JsonParseException(
                            ClassNameFormat.appendSimpleName(
                                JsonFields::class.java,
                                StringBuilder("Invalid type '"),
                                "' for field 'icon'"
                            ), 0
                        )
                    }
                    // Both the icon model and the space end up in the result; the icon object's
                    // own parsing is left to IconModel.fromJson.
                    IconStartConfig(IconModel.fromJson(iconMap), space)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun JsonFields.parseModalPlacement(): ModalPlacement {
            // Only size is required. Margin, border and background colour are parsed only when
            // present as objects and otherwise stay null.
            val size = optField("size").asMap()
                ?: throw JsonParseException("Failed to parse Modal Placement! Field 'size' is required.", 0)
            val margin = optField("margin").asMap()
            val border = optField("border").asMap()
            val backgroundColor = optField("background_color").asMap()
            val sizeConstraint = SizeConstraint.fromJson(size)
            return ModalPlacement(
                sizeConstraint,
                margin?.let { MarginSpec.fromJson(it) },
                border?.let { BorderSpecs.parseBorder(it) },
                backgroundColor?.let { ColorSpec.fromJson(it) }
            )
        }

        // Expects an object holding a last_impression object and a last_display object. It reads
        // the date and trigger session from the first and only the trigger session from the
        // second.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseLastImpression(value: JsonNode): DisplayHistory {

            val object1 = JsonChecks.requireMap(value, "value", "requireMap(...)")
            val object2 = object1.require("last_impression")
            val json = JsonChecks.requireMap(object2, "value", "requireMap(...)")

            val dateField = json.field("date") ?: throw JsonParseException("Missing required field: 'date'", 0)
            val dateClass: KClass<*> = Long::class
            // dateClass is fixed to Long::class, so the date comes from longValue with 0L as its
            // argument.
            val date: Long = when (dateClass) {
                String::class -> dateField.stringValue() as Long
                CharSequence::class -> dateField.stringValue() as Long
                Boolean::class -> dateField.booleanValue(false) as Long
                Long::class -> dateField.longValue(0L)
                ULong::class -> dateField.longValue(0L).toULong() as Long
                Double::class -> dateField.doubleValue(0.0) as Long
                Float::class -> dateField.floatValue(0.0f) as Long
                Int::class -> dateField.intValue(0) as Long
                UInt::class -> dateField.intValue(0).toUInt() as Long
                JsonItems::class -> (dateField.listValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")) as Long
                JsonFields::class -> (dateField.mapValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")) as Long
                JsonNode::class -> dateField as Long
                else -> throw JsonParseException("Invalid type 'Long' for field 'date'", 0)
            }

            val sessionField = json.field("trigger_session_id")
                ?: throw JsonParseException("Missing required field: 'trigger_session_id'", 0)
            val sessionClass: KClass<*> = String::class
            // sessionClass is fixed to String::class, so the string branch supplies the session
            // id.
            val sessionId: String = when (sessionClass) {
                String::class -> sessionField.stringValue()
                CharSequence::class -> sessionField.stringValue()
                Boolean::class -> sessionField.booleanValue(false) as String
                Long::class -> sessionField.longValue(0L) as String
                ULong::class -> sessionField.longValue(0L).toULong() as String
                Double::class -> sessionField.doubleValue(0.0) as String
                Float::class -> sessionField.floatValue(0.0f) as String
                Int::class -> sessionField.intValue(0) as String
                UInt::class -> sessionField.intValue(0).toUInt() as String
                JsonItems::class -> (sessionField.listValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonFields::class -> (sessionField.mapValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonNode::class -> sessionField as String
                else -> throw JsonParseException("Invalid type 'String' for field 'trigger_session_id'", 0)
            }

            val lastImpression = TimestampWithSession(date, sessionId)

            // last_display is read from the outer object, not from last_impression, and must
            // itself be an object.
            val lastDisplay = object1.require("last_display").requireMap()

            val displayField = lastDisplay.field("trigger_session_id")
                ?: throw JsonParseException("Missing required field: 'trigger_session_id'", 0)
            val displayClass: KClass<*> = String::class
            val displaySessionId: String = when (displayClass) {
                String::class -> displayField.stringValue()
                CharSequence::class -> displayField.stringValue()
                Boolean::class -> displayField.booleanValue(false) as String
                Long::class -> displayField.longValue(0L) as String
                ULong::class -> displayField.longValue(0L).toULong() as String
                Double::class -> displayField.doubleValue(0.0) as String
                Float::class -> displayField.floatValue(0.0f) as String
                Int::class -> displayField.intValue(0) as String
                UInt::class -> displayField.intValue(0).toUInt() as String
                JsonItems::class -> (displayField.listValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonFields::class -> (displayField.mapValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonNode::class -> displayField as String
                else -> throw JsonParseException("Invalid type 'String' for field 'trigger_session_id'", 0)
            }

            return DisplayHistory(
                lastImpression,
                SessionIdentifier(displaySessionId)
            )
        }

        // Both messages are required, and a missing field throws JsonParseException naming it. The
        // invalid text comes first in the result and the default text second.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun JsonFields.parseStringPair(): FallbackMessages {
            val invalidField = field("invalid") ?: throw JsonParseException("Missing required field: 'invalid'", 0)
            val invalidClass: KClass<*> = String::class
            // invalidClass and defaultClass are both fixed to String::class, so each value comes
            // from stringValue.
            val invalid: String = when (invalidClass) {
                String::class -> invalidField.stringValue()
                CharSequence::class -> invalidField.stringValue()
                Boolean::class -> invalidField.booleanValue(false) as String
                Long::class -> invalidField.longValue(0L) as String
                ULong::class -> invalidField.longValue(0L).toULong() as String
                Double::class -> invalidField.doubleValue(0.0) as String
                Float::class -> invalidField.floatValue(0.0f) as String
                Int::class -> invalidField.intValue(0) as String
                UInt::class -> invalidField.intValue(0).toUInt() as String
                JsonItems::class -> (invalidField.listValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonFields::class -> (invalidField.mapValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonNode::class -> invalidField as String
                else -> throw JsonParseException("Invalid type 'String' for field 'invalid'", 0)
            }

            val defaultField = field("default") ?: throw JsonParseException("Missing required field: 'default'", 0)
            val defaultClass: KClass<*> = String::class
            val defaultMessage: String = when (defaultClass) {
                String::class -> defaultField.stringValue()
                CharSequence::class -> defaultField.stringValue()
                Boolean::class -> defaultField.booleanValue(false) as String
                Long::class -> defaultField.longValue(0L) as String
                ULong::class -> defaultField.longValue(0L).toULong() as String
                Double::class -> defaultField.doubleValue(0.0) as String
                Float::class -> defaultField.floatValue(0.0f) as String
                Int::class -> defaultField.intValue(0) as String
                UInt::class -> defaultField.intValue(0).toUInt() as String
                JsonItems::class -> (defaultField.listValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonFields::class -> (defaultField.mapValue()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                JsonNode::class -> defaultField as String
                else -> throw JsonParseException("Invalid type 'String' for field 'default'", 0)
            }

            return FallbackMessages(invalid, defaultMessage)
        }

        @JvmStatic
        fun TypeInfo.getBuiltIns(): BuiltInsInfo {
            return getConstructorInfo().getBuiltIns()
        }

        // Built once and cached in contentCopyIcon. Later calls return the same instance until the
        // field is reset.
        @JvmStatic
        fun getContentCopyIcon(): VectorImage {
            val cached = contentCopyIcon
            if (cached != null) {
                return cached
            }
            val builder = VectorImageBuilder("Filled.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val brush = SolidBrush(ColorValues.BLACK)
            val path = PathBuilder(1)
            // First subpath: a band along the top and left edges covering x 2 to 16 and y 1 to 17.
            path.moveTo(16.0f, 1.0f)
            path.lineTo(4.0f, 1.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(14.0f)
            path.horizontalLineToRelative(2.0f)
            path.lineTo(4.0f, 3.0f)
            path.horizontalLineToRelative(12.0f)
            path.lineTo(16.0f, 1.0f)
            path.close()
            // Second subpath: a rounded outline from (6,5) to (21,23), with radius-2 curves at its
            // corners.
            path.moveTo(19.0f, 5.0f)
            path.lineTo(8.0f, 5.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(14.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(11.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.lineTo(21.0f, 7.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.close()
            // Third subpath: the inner rectangle from (8,7) to (19,21), traced in the opposite
            // direction to the outline around it.
            path.moveTo(19.0f, 21.0f)
            path.lineTo(8.0f, 21.0f)
            path.lineTo(8.0f, 7.0f)
            path.horizontalLineToRelative(11.0f)
            path.verticalLineToRelative(14.0f)
            path.close()
            // All three subpaths go into one path filled with the black brush.
            VectorImageBuilder.addPath(builder, path.nodes, brush)
            val icon = builder.build()
            contentCopyIcon = icon
            return icon
        }

        // Prefers the first upper bound that is a class other than an interface or annotation.
        @JvmStatic
        fun TypeParameterInfo.getRepresentativeUpperBound(): TypeInfo {
            // If no bound qualifies, the first declared bound is used, and an empty bound list
            // throws NoSuchElementException.
            val bound = getUpperBounds().firstOrNull { upperBound ->
                val classInfo = upperBound.getConstructorInfo().getClassifier() as? ClassInfo
                classInfo != null && classInfo.getKind() != ClassKindInfo.INTERFACE &&
                        classInfo.getKind() != ClassKindInfo.ANNOTATION_CLASS
            }
            return bound ?: getUpperBounds().first()
        }

        // Maps custom action codes to player calls: 1 toggles play and pause, 11 seeks forward, 12
        // seeks backward, 33 plays with defaults, and 34 pauses. Any other code does nothing, and
        // the bundle is only logged.
        @JvmStatic
        fun handleCustomAction(
            playerManager: PlayerManager,
            action: Int,
            playType: String,
            interactionSource: String,
            bundle: Bundle,
        ) {
            TreeLogger.INSTANCE.debug("Custom action bundle $bundle")
            if (action != 1) {
                when (action) {
                    11 -> playerManager.seekForward(interactionSource)
                    12 -> playerManager.seekBackward(interactionSource)
                    33 -> PlayerManager.playWithDefaults(playerManager, playType, interactionSource)
                    34 -> playerManager.pause(playType, interactionSource)
                }
            } else {
                // The toggle needs a current player and treats it as a PlaybackEngine; if there is
                // no player, nothing happens.
                val player = playerManager.player
                if (player != null) {
                    if ((player as PlaybackEngine).isPlaying()) {
                        // The toggle always uses the "manual" play type, not the playType argument
                        // that codes 33 and 34 use.
                        playerManager.pause("manual", interactionSource)
                        return
                    }
                    playerManager.play("manual", interactionSource, true)
                }
            }
        }

        // True when some upper bound refers back to this parameter, as in T : Comparable<T>, and,
        // when a classifier is given, that bound's own constructor is that classifier.
        @JvmStatic
        fun TypeParameterInfo.hasUpperBoundOf(
            typeParameterClassifier: TypeConstructorInfo?,
            visitedTypeParameters: Set<TypeParameterInfo>?,
        ): Boolean {
            return getUpperBounds().any { upperBound ->
                upperBound.containsTypeParameterOf(
                    getDefaultType().getConstructorInfo(),
                    visitedTypeParameters
                ) &&
                        (typeParameterClassifier == null || upperBound.getConstructorInfo() == typeParameterClassifier)
            }
        }

        // Bit 2 of mask drops the classifier filter; the visited set is always null. Example: mask
        // 3 ignores the classifier, while mask 1 keeps it.
        @JvmStatic
        fun TypeParameterInfo.hasUpperBoundOf(typeParameterClassifier: TypeConstructorInfo?, mask: Int): Boolean {
            return hasUpperBoundOf(if ((mask and 2) != 0) null else typeParameterClassifier, null)
        }

    }

}
