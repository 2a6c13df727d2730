/*
 * Gathers stand-alone helpers that share no state apart from the mutable sLogger field. One group
 * walks type descriptors: it tests upper bounds, collects type parameters, rebuilds flexible types
 * and replays annotation arguments into a visitor by kind. Another group handles Android tasks: it
 * resolves theme attributes into ints or motion interpolators, blends colors in linear light, pads
 * ellipsized text lines and builds store intents. The rest converts a feed item into an
 * AudioContent and parses a queue and audience-check map into jc1.c_2. Recursive walkers call
 * themselves on nested arguments, bounds or annotation members, and every visitor they open is
 * closed with p() afterwards.
 */
package android.support.v4.media.session

import ai.belmetor.bug.j_2

import android.animation.TimeInterpolator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

import app.collections.TagAllTopicsInfo

import bf1.g0

import ch0.f0_2
import ch0.v_2
import ch0.y

import ch1.f_2

import com.priraro.liskov.core.model.Audio
import com.google.android.gms.internal.measurement.d4_2
import com.urbanairship.AirshipConfigOptions

import dg1.t0_2

import eg1.h_2

import app.explore.BannerAdComponents

import sr.monitoring.i_2

import app.ads4.e_2

import app.podcast.AudioMetadata
import app.podcast.AudioRecord
import podcast.PodcastFeedItem

import java.io.OutputStreamWriter
import java.io.Serializable
import java.util.regex.Pattern

import kotlin.jvm.internal.x0_2
import kotlin.math.pow

import app.model.article.AudioContent

import app.media4.UrlNameResolver

import pi1.d2_2
import pi1.k0_2
import pi1.t

import app.apm.hasPlayableMedia
import app.apm.isVideo

import app.instabug.util.k_2

import th1.a0_2
import th1.b1_2
import th1.d0_2
import th1.d1_2
import th1.e1_2
import th1.i0_2
import th1.q0_2
import th1.r_2
import th1.x_2

import quadalor.d_2

import vg1.l_2
import vg1.m
import vg1.o_2

import app.threadcontext.u

const val MODE_NONE: Int = 0
const val FLAG_NONE: Int = 0
const val STATE_NONE: Int = 0
const val TYPE_NONE: Int = 0

@JvmField
var sLogger: BannerAdComponents? = null

/**
 * True when some upper bound passes containsClassifier for typeParameter.l().M() and, if q0 is
 * non-null, also has M() equal to q0. Type parameters in set are not descended into during that
 * search. A parameter with no upper bounds always yields false.
 */
fun upperBoundMatches(typeParameter: t0_2, q0: q0_2?, set: Set<t0_2>?): Boolean =
    typeParameter.upperBounds.any {
        it.containsClassifier(typeParameter.l().M(), set) && (q0 == null || it.M() == q0)
    }

// Bit 2 of the mask drops the classifier filter
fun upperBoundMatchesMasked(typeParameter: t0_2, q0: q0_2?, mask: Int): Boolean =
    upperBoundMatches(typeParameter, if ((mask and 2) != 0) null else q0, null)

/**
 * Matches a string of the form name(...). For "cubic-bezier", the input
 * "cubic-bezier(0.4,0,0.2,1)" passes, while "cubic-bezier" alone or "cubic-bezier(1)x" fails.
 * Nothing between the parentheses is checked.
 */
fun String.isCallSyntax(callName: String): Boolean = startsWith(
    "$callName("
) && endsWith(
    ")"
)

fun x_2.isSubtypeOf(superType: x_2): Boolean = d_2.a.b(this, superType)

fun x_2.makeNullable(): d1_2 = b1_2.h(this)

/**
 * Depth-first search that returns true as soon as this type's M() equals q0, and otherwise
 * recurses into each type argument. A type with no arguments and a different M() returns false.
 */
fun x_2.containsClassifier(q0: q0_2?, set: Set<t0_2>?): Boolean {
    if (M() == q0) return true
    // When the descriptor is not a dg1.j_2, typeParameters is null, so the set check below never
    // applies and every argument with c() false is searched.
    val descriptor = M().b() as? dg1.j_2
    val typeParameters = descriptor?.m()
    return I().withIndex().any { (i, argument) ->
        val typeParameter = typeParameters?.getOrNull(i)
        // Argument i is skipped when the descriptor's i-th declared parameter is in set. A null
        // set skips nothing by this rule.
        val cannotBeSubstituted = typeParameter != null && set != null && typeParameter in set
        when {
            cannotBeSubstituted -> false

            argument.c() -> false

            else -> argument.b().containsClassifier(q0, set)
        }
    }
}

fun createNamedDeclaration(text: String, isCorporate: Boolean): v_2 {
    return v_2(f0_2.e, text, y(isCorporate))
}

/**
 * Resolves the annotation's class through k_2, asks classVisitor for a visitor keyed by that class
 * id, and walks the arguments only when a visitor is returned. A null visitor means the annotation
 * is ignored entirely.
 */
fun visitAnnotation(
    classVisitor: o_2,
    annotation: Annotation
) {
    val annotationClass: Class<*> = k_2.z(k_2.w(annotation))
    val visitor = classVisitor.j(jg1.d_2.a(annotationClass), ig1.a_2(annotation))
    if (visitor != null) {
        visitAnnotationValues(visitor, annotation, annotationClass)
    }
}

/**
 * Reads every declared member of annotationType by reflection and passes each value to the visitor
 * according to its runtime kind: class literal, a class listed in ig1.c_2.a, enum, nested
 * annotation or array. Any other kind throws. Nested and array visitors are closed with p() after
 * their contents, and visitor itself is closed once after the last member.
 */
fun visitAnnotationValues(
    visitor: m,
    annotation: Annotation,
    annotationType: Class<*>
) {
    for (method in annotationType.declaredMethods) {
        val value = try {
            // A member that cannot be accessed is skipped instead of failing the whole annotation.
            // The !! asserts that invocation never returns null.
            method.invoke(annotation)!!
        } catch (e: IllegalAccessException) {
            continue
        }

        // The member name becomes the argument name for every visitor call below.
        val v = f_2.e(method.name)
        val valueClass: Class<*> = value.javaClass
        when {
            valueClass == Class::class.java -> {
                visitor.q(v, classToClassId(value as Class<*>))
            }

            valueClass in ig1.c_2.a -> {
                visitor.v(v, value)
            }

            jg1.d_2.e(valueClass) -> {
                // An enum constant with a body is an instance of an anonymous subclass whose
                // isEnum is false. Taking the enclosing class recovers the enum type for the class
                // id.
                val enumClass = (if (valueClass.isEnum) valueClass else valueClass.enclosingClass)
                visitor.t(
                    v,
                    jg1.d_2.a(enumClass),
                    f_2.e((value as Enum<*>).name)
                )
            }

            Annotation::class.java.isAssignableFrom(valueClass) -> {
                // single() takes the one interface the annotation value's class implements and
                // throws if there are none or several.
                val annotationClass = valueClass.interfaces.single()
                val nestedVisitor = visitor.u(jg1.d_2.a(annotationClass), v)
                if (nestedVisitor != null) {
                    visitAnnotationValues(nestedVisitor, value as Annotation, annotationClass)
                }
            }

            valueClass.isArray -> {
                val arrayVisitor = visitor.r(v)
                if (arrayVisitor != null) {
                    // The branch is chosen once from the array's component type, not per element.
                    // An empty array still gets its visitor opened and closed.
                    val valueComponentType = valueClass.componentType
                    if (valueComponentType.isEnum) {
                        val enumClassId = jg1.d_2.a(valueComponentType)
                        for (innerValue in value as Array<*>) {
                            arrayVisitor.M(
                                enumClassId,
                                f_2.e((innerValue as Enum<*>).name)
                            )
                        }
                    } else if (valueComponentType == Class::class.java) {
                        for (innerValue in value as Array<*>) {
                            arrayVisitor.w(classToClassId(innerValue as Class<*>))
                        }
                    } else if (Annotation::class.java.isAssignableFrom(valueComponentType)) {
                        for (innerValue in value as Array<*>) {
                            val nestedVisitor = arrayVisitor.A0(jg1.d_2.a(valueComponentType))
                            if (nestedVisitor != null) {
                                visitAnnotationValues(
                                    nestedVisitor,
                                    innerValue as Annotation,
                                    valueComponentType
                                )
                            }
                        }
                    } else {
                        // Elements of any other component type go to t0 one by one, without
                        // conversion.
                        for (innerValue in value as Array<*>) {
                            arrayVisitor.t0(innerValue)
                        }
                    }

                    // Runs only when r(v) returned a visitor, after all of its elements have been
                    // passed to it.
                    arrayVisitor.p()
                }
            }

            else -> {
                // A value whose class fits none of the kinds above ends the whole walk with this
                // exception, and visitor.p() is then never called.
                throw UnsupportedOperationException(
                    "Unsupported annotation argument value ($valueClass): $value"
                )
            }
        }
    }

    visitor.p()
}

/**
 * Returns the same instance when both the current and the new annotations are empty. Otherwise it
 * rebuilds from X() with th1.c_2.q(K(), newAnnotations), even when only one of the two sides is
 * empty.
 */
fun x_2.replaceAnnotations(newAnnotations: h_2): x_2 {
    return when {
        annotations.isEmpty() && newAnnotations.isEmpty() -> this

        else -> X().s0(
            th1.c_2.q(
                K(),
                newAnnotations
            )
        )
    }
}

/**
 * Unwraps this type to X(). An r_2 has both bounds rewritten and rejoined with a0_2.a, and a d0_2
 * is rewritten directly. The result and the original unwrapped type are then combined by
 * th1.c_2.g.
 */
fun x_2.toFlexibleWithParameters(): d1_2 {
    val flexibleType = X()
    val newFlexibleType = when (flexibleType) {
        is r_2 -> {
            val lowerBound = flexibleType.b.withParametersIfNeeded()
            val upperBound = flexibleType.c.withParametersIfNeeded()
            a0_2.a(
                lowerBound,
                upperBound
            )
        }

        is d0_2 -> flexibleType.withParametersIfNeeded()
    }

    return th1.c_2.g(newFlexibleType, flexibleType)
}

// Replaces the arguments with projections of the constructor's own parameters
private fun d0_2.withParametersIfNeeded(): d0_2 {
    // A type with no parameters, or whose M().b() is null, is returned unchanged.
    val needsParametersUpdate = M().parameters.isNotEmpty() && M().b() != null
    if (!needsParametersUpdate) {
        return this
    }

    val newParameters = M().parameters.map { i0_2(it) }
    return th1.c_2.p(
        this,
        newParameters,
        null,
        2
    )
}

/**
 * Prefers the name resolved from a non-blank uri. It falls back to a non-blank assetId when the
 * uri is null, blank or resolves to null. Example: uri "" with assetId "a1" gives "a1"; both null
 * gives null.
 */
fun resolveDisplayName(uri: String?, assetId: String?): String? {
    if (uri != null && !uri.isBlank()) {
        val name = UrlNameResolver.resolveUrlName(uri)
        if (name != null) {
            return name
        }
    }

    if (assetId != null && !assetId.isBlank()) {
        return assetId
    }

    return null
}

/**
 * Feeds the complex type looked up for each name into a() on the target. With no base, a single
 * name returns the looked-up entry itself (null if absent), and several names fill a fresh bu.h_2.
 * An empty names array returns base unchanged. Example: base null with names ["x", "y"] builds a
 * new h_2 by calling a(map["x"]) and then a(map["y"]).
 */
fun mergeByNames(base: bu.h_2?, names: Array<String>?, complexTypes: Map<String, bu.h_2>): bu.h_2? {
    if (base == null) {
        if (names == null) {
            return null
        }
        if (names.size == 1) {
            return complexTypes[names[0]]
        }
        if (names.size > 1) {
            val result = bu.h_2()
            for (name in names) {
                result.a(complexTypes[name])
            }
            return result
        }
    } else {
        if (names != null && names.size == 1) {
            base.a(complexTypes[names[0]])
            return base
        }
        if (names != null && names.size > 1) {
            for (name in names) {
                base.a(complexTypes[name])
            }
        }
    }

    return base
}

fun Context.resolveIntAttr(
    @AttrRes attrRes: Int,
    fallbackValue: Int
): Int {
    // The attribute is used only when e_2.v resolves it to TYPE_INT_DEC. A null result or any
    // other type, such as a hex int or a dimension, yields fallbackValue.
    val value = e_2.v(this, attrRes)
    return when {
        value != null && value.type == TypedValue.TYPE_INT_DEC -> value.data

        else -> fallbackValue
    }
}

fun Context.resolveMotionInterpolator(
    @AttrRes motionInterpolatorAttrRes: Int,
    fallbackInterpolator: TimeInterpolator
): TimeInterpolator {
    val typedValue = TypedValue()
    val hasValue = theme.resolveAttribute(
        motionInterpolatorAttrRes,
        typedValue,
        true
    )
    if (!hasValue) {
        return fallbackInterpolator
    }

    if (typedValue.type != TypedValue.TYPE_STRING) {
        throw IllegalArgumentException(
            "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
        )
    }

    val motionEasingStr = typedValue.string.toString()
    return when {
        motionEasingStr.isCallSyntax("cubic-bezier") || motionEasingStr.isCallSyntax(
            "path"
        ) -> {
            when {
                motionEasingStr.isCallSyntax("cubic-bezier") -> {
                    // 13 is the length of "cubic-bezier(" and the final ")" is dropped, so
                    // "cubic-bezier(0.4,0,0.2,1)" yields "0.4,0,0.2,1".
                    val controlPointString = motionEasingStr.substring(13, motionEasingStr.length - 1)
                    // Regex split drops trailing empty entries
                    val controlPoints = Pattern.compile(",").split(controlPointString)
                    // Example: "0.4,0,0.2" gives three entries and throws. Each of the four
                    // entries is then range-checked by parseControlPoint.
                    if (controlPoints.size != 4) {
                        throw IllegalArgumentException(
                            "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size
                        )
                    }

                    val x1 = parseControlPoint(controlPoints, 0)
                    val y1 = parseControlPoint(controlPoints, 1)
                    val x2 = parseControlPoint(controlPoints, 2)
                    val y2 = parseControlPoint(controlPoints, 3)
                    return PathInterpolator(x1, y1, x2, y2)
                }

                motionEasingStr.isCallSyntax("path") -> {
                    val pathData = p2.b_2.e(1, 5, motionEasingStr)
                    val path = Path()
                    val nodes = e_2.h(pathData)
                    // The parsed nodes are replayed into path. Any runtime failure is rethrown
                    // with the extracted path data in the message and the original failure as its
                    // cause.
                    try {
                        mp.f_2.b(
                            nodes,
                            path
                        )
                    } catch (e: RuntimeException) {
                        throw RuntimeException("Error in parsing $pathData", e)
                    }

                    return PathInterpolator(path)
                }

                else -> {
                    throw IllegalArgumentException("Invalid motion easing type: $motionEasingStr")
                }
            }
        }

        else -> {
            // A string in neither call form is treated as a resource reference, and
            // loadInterpolator throws if resourceId does not name an interpolator.
            AnimationUtils.loadInterpolator(this, typedValue.resourceId)
        }
    }
}

fun Drawable.tintDrawable(
    @ColorInt colorInt: Int
) {
    setTint(colorInt)
}

// Runs the block in the caller's frame and resolves the coroutine's completion state
fun runCoroutineBlock(
    coroutine: u,
    alwaysRethrow: Boolean,
    receiver: u,
    block: Function2<Any?, Any?, Any?>
): Any? {
    // Calls block with receiver and coroutine as its two arguments. A block that is not an ff1.a_2
    // goes through ef1.h_2.c instead of a direct invoke. Any throwable other than k0_2 is captured
    // as t(e, false) rather than escaping.
    val p0: Any? = try {
        if (block !is ff1.a_2) {
            ef1.h_2.c(
                block,
                receiver,
                coroutine
            )
        } else {
            block.invoke(
                receiver,
                coroutine
            )
        }
    } catch (e: k0_2) {
        // For k0_2, the wrapped cause is passed to R as t(cause, false) before being rethrown, so
        // the caller sees the original throwable.
        val cause = e.a
        coroutine.R(t(cause, false))
        throw cause
    } catch (e: Throwable) {
        t(e, false)
    }

    val suspended = ef1.a_2.COROUTINE_SUSPENDED
    // When the block suspends, S is never called and the suspension marker is returned as is.
    if (p0 !== suspended) {
        val state = coroutine.S(p0)
        // If S returns the sentinel pi1.d0_2.e, all of the handling below is skipped, and the
        // function also returns the suspension marker.
        if (state !== pi1.d0_2.e) {
            coroutine.i0()
            if (state is t) {
                // Unless alwaysRethrow is set, a cause that is a d2_2 pointing back at this same
                // coroutine is not rethrown. Instead p0 is returned, or p0.a is thrown if the
                // block itself failed.
                if (!alwaysRethrow) {
                    val cause = state.a
                    if (cause is d2_2 && cause.a === coroutine) {
                        if (p0 is t) {
                            throw p0.a
                        }
                        return p0
                    }
                }
                throw state.a
            }
            // A non-failed state is unwrapped through pi1.d0_2.M before it is returned.
            return pi1.d0_2.M(state)
        }
    }

    return suspended
}

/**
 * Returns null unless the item has playable media, a media object, a non-blank url and a
 * resolvable display name. Blank text fields fall back in chains: the id falls back to the display
 * name, and the show title falls back to the id. The show subtitle falls back to the item
 * subtitle, then the title, then "". Negative playback position and length are clamped to 0.
 */
fun PodcastFeedItem.toPlayableAudio(currentPlaybackPosition: Long, currentPlaybackLength: Long): AudioContent? {
    val feedMeta = this

    val hasMedia = feedMeta.hasPlayableMedia()
    var title = feedMeta.title
    val pf = feedMeta.media
    val show = feedMeta.show
    if (!hasMedia || pf == null) return null

    val assetId = pf.assetId
    val url = pf.url
    if (url == null || url.isBlank()) return null
    // The url is non-blank here, so null comes only from UrlNameResolver finding no name while
    // assetId is null or blank.
    val fileUrlName = resolveDisplayName(url, assetId) ?: return null

    val coObjectId = feedMeta.id?.takeUnless { it.isBlank() } ?: fileUrlName
    val showTitle = show?.title?.takeUnless { it.isBlank() } ?: coObjectId
    // Example: show subtitle " ", item subtitle null and title "Ep 1" give "Ep 1".
    val showSubtitle = show?.subtitle?.takeUnless { it.isBlank() }
        ?: feedMeta.subtitle.takeUnless { it.isNullOrBlank() }
        ?: title ?: ""

    // Seconds become milliseconds: 90 becomes 90000L, and a null, zero or negative duration
    // becomes 0L. A blank assetId is passed as null.
    val playableAudio = Audio(
        fileUrlName,
        url,
        pf.durationSeconds?.takeIf { it > 0 }?.let { it.toLong() * 1000 } ?: 0L,
        assetId.takeUnless { it.isNullOrBlank() }
    )

    // A blank title is turned into null so that the summary below becomes "" rather than
    // whitespace.
    if (title == null || title.isBlank()) {
        title = null
    }
    val summary = title ?: ""
    val publicationDate = feedMeta.byline.orEmpty()
    // Download is switched off only when the show's edition equals this value, ignoring case. A
    // null show or edition never matches, so download stays on.
    val shouldDownloadAudio = !(show?.edition).equals("the-world-in-brief", ignoreCase = true)
    val streamType = if (feedMeta.isVideo()) "VIDEO" else "AUDIO"
    val record = AudioRecord(
        coObjectId,
        coObjectId,
        summary,
        "",
        feedMeta.description,
        publicationDate,
        "",
        "",
        "",
        playableAudio,
        null,
        showTitle,
        false,
        false,
        0,
        0,
        currentPlaybackPosition.coerceAtLeast(0L),
        currentPlaybackLength.coerceAtLeast(0L),
        shouldDownloadAudio,
        streamType,
        null,
        null,
        null
    )

    val topic = show?.topic ?: ""
    // Prefers the item's non-blank article id, then the show's id (even if blank), then "".
    val articleId = feedMeta.articleId?.takeUnless { it.isBlank() } ?: show?.articleId ?: ""
    val metadata = AudioMetadata(
        showTitle,
        showTitle,
        showSubtitle,
        "",
        topic,
        articleId,
        "",
        "",
        null,
        show?.edition,
        0,
        null,
        show?.channel,
        show?.category,
        null,
        null,
        null
    )

    return AudioContent(record, metadata)
}

// Rounds to one decimal place, half up
fun formatDecimal(value: Float): String {
    if (value.isNaN()) {
        return "NaN"
    }
    if (value.isInfinite()) {
        if (value < 0.0f) {
            return "-Infinity"
        }
        return "Infinity"
    }
    // Math.max(1, 0) fixes decimals at 1, so factor is 10 and the integer-only return at the end
    // is never reached.
    val decimals = Math.max(1, 0)
    val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
    val scaled = value * factor
    val truncated = scaled.toInt()
    // Example: 1.25f scales to 12.5, truncates to 12, and the 0.5 fraction rounds up to 13, which
    // gives "1.3".
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
    if (decimals > 0) {
        return rounded.toString()
    }
    return rounded.toInt().toString()
}

/**
 * Sets the bundle's class loader to the one that loaded this code before anything reads it, so
 * Parcelable classes the bundle holds can be resolved. A null bundle returns null. A bundle that
 * fails to unparcel is logged, and null is returned in its place.
 */
fun unparcelWithClassLoader(bundle: Bundle?): Bundle? {
    if (bundle == null) {
        return null
    }
    bundle.classLoader = object {}.javaClass.classLoader
    return try {
        // Forces the bundle to unparcel its contents
        bundle.isEmpty()
        bundle
    } catch (e: BadParcelableException) {
        Log.e("MediaSessionCompat", "Could not unparcel the data.")
        null
    }
}

/**
 * Standard sRGB decoding of a channel in 0..1: a linear segment up to 0.04045 and the 2.4 power
 * curve above it. Example: 0.5 maps to about 0.214.
 */
fun Float.srgbToLinear(): Float = when {
    this <= 0.04045f -> this / 12.92f

    else -> ((this + 0.055f) / 1.055f).pow(2.4f)
}

/**
 * Inverse of srgbToLinear, with the 1/2.4 exponent written as a literal. Example: 0.214 maps back
 * to about 0.5, so a round trip keeps a channel nearly unchanged.
 */
fun Float.linearToSrgb(): Float = when {
    this <= 0.0031308f -> this * 12.92f

    else -> (Math.pow(this.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
}

fun getBelmetorConfig(): j_2 {
    return i_2.i()
        .t
}

/**
 * A null typeface keeps the view's current one. Style NORMAL is always passed, so any synthetic
 * bold or skew applied by an earlier styled call is cleared.
 */
fun TextView.applyTypeface(typeface: Typeface?) {
    setTypeface(
        typeface ?: this.typeface,
        Typeface.NORMAL
    )
}

/**
 * close() flushes buffered characters first, so write failures also surface here. They are logged
 * under the writer's simple class name instead of being thrown.
 */
fun OutputStreamWriter.closeQuietly() {
    try {
        close()
    } catch (e: Throwable) {
        qy0.e_2.w("BELMETOR-Core", "Failed to close " + javaClass.simpleName, e)
    }
}

fun x_2.toTypeProjection(): i0_2 {
    return i0_2(this)
}

/**
 * Only when isJava is set is the input cast to l_2, and that cast throws ClassCastException for
 * other types. A vg1.k_2 with a non-null i is replaced by vg1.g.d applied to the name derived from
 * that i. Every other input is returned unchanged.
 */
fun mapPrimitiveDescriptor(possiblyPrimitiveType: Any, isJava: Boolean): Any {
    var descriptor = possiblyPrimitiveType
    if (isJava) {
        descriptor = descriptor as l_2
        if (descriptor is vg1.k_2) {
            val primitiveType = descriptor.i
            if (primitiveType != null) {
                val internalName = kh1.b_2.c(primitiveType.f()).e()
                descriptor = vg1.g.d(internalName)
            }
        }
    }

    return descriptor
}

/**
 * Strips array layers while counting them, then builds an id for the innermost class (void,
 * primitive or reference) paired with the array depth. Example: int[][] counts depth 2; the
 * primitive branch takes the id held in d and lowers the depth to 1. A plain int takes the id held
 * in c with depth 0.
 */
fun classToClassId(klass: Class<*>): hh1.f_2 {
    var currentClass: Class<*> = klass
    var arrayNestedness = 0
    while (currentClass.isArray) {
        ++arrayNestedness
        currentClass = currentClass.componentType
    }

    if (currentClass.isPrimitive) {
        // void reports isPrimitive, so it is handled before the primitive lookup and keeps the
        // full array depth.
        if (currentClass == Void.TYPE) {
            return hh1.f_2(ch1.b_2.j(ag1.o_2.d.g()), arrayNestedness)
        }

        val primitiveType = kh1.c_2.c(currentClass.name).e()
        if (arrayNestedness > 0) {
            // The innermost primitive array is represented by its array class id
            val arrayClassId = ch1.b_2.j((primitiveType.d as bf1.m).value as ch1.c_2)
            arrayNestedness--
            return hh1.f_2(arrayClassId, arrayNestedness)
        }

        return hh1.f_2(ch1.b_2.j((primitiveType.c as bf1.m).value as ch1.c_2), arrayNestedness)
    }

    val javaClassId = jg1.d_2.a(currentClass)
    val fqName = javaClassId.b()
    // A class whose qualified name has an entry in cg1.d_2.h is replaced by the mapped id.
    // Otherwise the Java class id is kept.
    val mappedClassId = cg1.d_2.h[fqName.i()] as ch1.b_2?
    return hh1.f_2(mappedClassId ?: javaClassId, arrayNestedness)
}

// Bits 2, 4 and 8 of the mask select the defaults for mode, filter and style
fun applyBlurMask(
    paint: ym.e_2,
    mode: Int,
    filter: BlurMaskFilter?,
    mask: Int
): ym.e_2 {
    val color = ym.u.b
    // Example: mask 6 gives mode 3, a null filter and style 1. Mask 0 keeps the given mode and
    // filter, with style 1.
    val resolvedMode = if ((mask and 2) != 0) 3 else mode
    val resolvedFilter = if ((mask and 4) != 0) null else filter
    val style = if ((mask and 8) != 0) 0 else 1
    paint.e(color)
    paint.d(resolvedMode)
    paint.m(style)
    // The filter is set on the Paint returned by d4_2.y, after color, mode and style have been
    // applied to the wrapper.
    d4_2.y(paint).setMaskFilter(resolvedFilter)
    return paint
}

/**
 * When typeParameter.g() equals projectionKind, the projection is INVARIANT. A null typeParameter
 * makes the comparison null, so projectionKind is kept.
 */
fun createProjection(type: x_2, projectionKind: e1_2, typeParameter: t0_2?): i0_2 {
    return i0_2(
        type,
        when {
            typeParameter?.g() == projectionKind -> e1_2.INVARIANT

            else -> projectionKind
        }
    )
}

// Blends two ARGB colors in linear color space
fun blendArgb(startColor: Int, fraction: Float, endColor: Int): Int {
    // Equal colors, or a fraction of 0 or less, return startColor. A fraction of 1 or more returns
    // endColor. Only fractions strictly between 0 and 1 reach the blending below.
    if (startColor == endColor || fraction <= 0.0f) {
        return startColor
    }
    if (fraction >= 1.0f) {
        return endColor
    }
    // Alpha is scaled to 0..1 but not decoded. Each color channel is decoded from sRGB before
    // blending and re-encoded afterwards.
    val startA = (startColor shr 24 and 0xff) / 255.0f
    val startR = ((startColor shr 16 and 0xff) / 255.0f).srgbToLinear()
    val startG = ((startColor shr 8 and 0xff) / 255.0f).srgbToLinear()
    val startB = ((startColor and 0xff) / 255.0f).srgbToLinear()
    val endR = ((endColor shr 16 and 0xff) / 255.0f).srgbToLinear()
    val endG = ((endColor shr 8 and 0xff) / 255.0f).srgbToLinear()
    val endB = ((endColor and 0xff) / 255.0f).srgbToLinear()
    val a = d10.m.a((endColor shr 24 and 0xff) / 255.0f, startA, fraction, startA)
    val r = d10.m.a(endR, startR, fraction, startR)
    val g = d10.m.a(endG, startG, fraction, startG)
    val b = d10.m.a(endB, startB, fraction, startB)
    val red = r.linearToSrgb() * 255.0f
    val green = g.linearToSrgb() * 255.0f
    val blue = b.linearToSrgb() * 255.0f
    // Channels are rounded and packed as A<<24 | R<<16 | G<<8 | B. Example: alpha 1.0 with
    // channels 255, 0, 0 packs to 0xFFFF0000.
    val alphaBits = Math.round(a * 255.0f) shl 24
    val rgBits = (Math.round(red) shl 16) or alphaBits or (Math.round(green) shl 8)
    return Math.round(blue) or rgBits
}

/**
 * Adds to result the t0_2 descriptors reachable from this type. For class types, each argument is
 * visited unless its matching declared parameter is in excluded, its c() is true, its descriptor
 * is already in result, or its M() equals baseType.M().
 */
fun x_2.collectTypeParameters(
    baseType: x_2,
    result: LinkedHashSet<dg1.i_2>,
    excluded: Set<t0_2>?
) {
    val descriptor = M().b()
    if (descriptor is t0_2) {
        // A type parameter whose M() differs from baseType.M() is recorded and not expanded. Only
        // a parameter sharing baseType's M() has its upper bounds walked.
        if (M() != baseType.M()) {
            result.add(descriptor)
            return
        }

        for (upperBound in descriptor.upperBounds) {
            upperBound.collectTypeParameters(baseType, result, excluded)
        }

        return
    }

    val predecessors = (M().b() as? dg1.j_2)?.m()
    for ((i, argument) in I().withIndex()) {
        val typeParameter = predecessors?.getOrNull(i)
        val x = typeParameter != null && excluded != null && typeParameter in excluded

        if (!x && !argument.c() && argument.b().M().b() !in result && argument.b().M() !=
            baseType.M()
        ) {
            argument.b().collectTypeParameters(
                baseType,
                result,
                excluded
            )
        }
    }
}

/**
 * Reads an optional queue section and an optional additional_audience_check section into jc1.c_2,
 * and an absent section becomes null. Each when chain compares reflection.b of a fixed target
 * class with candidate classes, so the same branch always wins. For the Long fields, that branch
 * is the primitive long one, and for enabled, the primitive boolean one. So reflection.b must
 * treat a primitive and its boxed type alike; otherwise the chain ends in nb1.a_2.
 */
@Throws(nb1.a_2::class)
fun nb1.g.parseRetryConfig(): jc1.c_2 {
    val content = ik1.a_2.o("value", "requireMap(...)", this)
    val queueValue = content.b("queue")
    val booleanType = Boolean::class.javaPrimitiveType
    val longType = Long::class.javaPrimitiveType
    val doubleType = Double::class.javaPrimitiveType
    val floatType = Float::class.javaPrimitiveType
    val intType = Int::class.javaPrimitiveType
    var url: String? = null

    val queueConfig: jc1.j_2?
    if (queueValue != null) {
        val queueMap = ik1.a_2.o("value", "requireMap(...)", queueValue)

        val concurrentValue = queueMap.b("max_concurrent_operations")
        // A missing key leaves the value null. A present key is read through the boxed Int branch,
        // which calls f(0).
        val concurrentOnePending: Int? = if (concurrentValue == null) {
            null
        } else {
            val reflection = x0_2.a
            val kClass = reflection.b(Int::class.javaObjectType)
            when {
                kClass == reflection.b(String::class.java) -> concurrentValue.r() as Int?
                kClass == reflection.b(CharSequence::class.java) -> concurrentValue.r() as Int?
                kClass == reflection.b(booleanType) -> concurrentValue.b(false) as Int?
                kClass == reflection.b(longType) -> concurrentValue.j(0L) as Int?
                kClass == reflection.b(g0::class.java) -> g0(concurrentValue.j(0L)) as Int?
                kClass == reflection.b(doubleType) -> concurrentValue.c(0.0) as Int?
                kClass == reflection.b(floatType) -> concurrentValue.d(0.0f) as Int?
                kClass == reflection.b(Int::class.javaObjectType) -> concurrentValue.f(0)
                kClass == reflection.b(intType) -> concurrentValue.f(0)
                kClass == reflection.b(bf1.d0_2::class.java) -> bf1.d0_2(concurrentValue.f(0)) as Int?
                kClass == reflection.b(nb1.b_2::class.java) -> concurrentValue.p() as Int?
                kClass == reflection.b(nb1.c_2::class.java) -> concurrentValue.q() as Int?
                kClass == reflection.b(nb1.g::class.java) -> concurrentValue as Int?
                else -> throw nb1.a_2("Invalid type 'Integer' for field 'max_concurrent_operations'", 0)
            }
        }

        val pendingValue = queueMap.b("max_pending_results")
        val maxPendingResults: Int? = if (pendingValue == null) {
            null
        } else {
            val reflection = x0_2.a
            val kClass = reflection.b(Int::class.javaObjectType)
            when {
                kClass == reflection.b(String::class.java) -> pendingValue.r() as Int?
                kClass == reflection.b(CharSequence::class.java) -> pendingValue.r() as Int?
                kClass == reflection.b(booleanType) -> pendingValue.b(false) as Int?
                kClass == reflection.b(longType) -> pendingValue.j(0L) as Int?
                kClass == reflection.b(g0::class.java) -> g0(pendingValue.j(0L)) as Int?
                kClass == reflection.b(doubleType) -> pendingValue.c(0.0) as Int?
                kClass == reflection.b(floatType) -> pendingValue.d(0.0f) as Int?
                kClass == reflection.b(Int::class.javaObjectType) -> pendingValue.f(0)
                kClass == reflection.b(intType) -> pendingValue.f(0)
                kClass == reflection.b(bf1.d0_2::class.java) -> bf1.d0_2(pendingValue.f(0)) as Int?
                kClass == reflection.b(nb1.b_2::class.java) -> pendingValue.p() as Int?
                kClass == reflection.b(nb1.c_2::class.java) -> pendingValue.q() as Int?
                kClass == reflection.b(nb1.g::class.java) -> pendingValue as Int?
                else -> throw nb1.a_2("Invalid type 'Integer' for field 'max_pending_results'", 0)
            }
        }

        val initialBackOffValue = queueMap.b("initial_back_off_seconds")
        val initialBackOffTimeSeconds: Long? = if (initialBackOffValue == null) {
            null
        } else {
            val reflection = x0_2.a
            // The boxed Long target can only match the primitive long branch, since no boxed Long
            // candidate is listed, so j(0L) is used.
            val kClass = reflection.b(Long::class.javaObjectType)
            when {
                kClass == reflection.b(String::class.java) -> initialBackOffValue.r() as Long?
                kClass == reflection.b(CharSequence::class.java) -> initialBackOffValue.r() as Long?
                kClass == reflection.b(booleanType) -> initialBackOffValue.b(false) as Long?
                kClass == reflection.b(longType) -> initialBackOffValue.j(0L)
                kClass == reflection.b(g0::class.java) -> g0(initialBackOffValue.j(0L)) as Long?
                kClass == reflection.b(doubleType) -> initialBackOffValue.c(0.0) as Long?
                kClass == reflection.b(floatType) -> initialBackOffValue.d(0.0f) as Long?
                kClass == reflection.b(Int::class.javaObjectType) -> initialBackOffValue.f(0) as Long?
                kClass == reflection.b(intType) -> initialBackOffValue.f(0) as Long?
                kClass == reflection.b(bf1.d0_2::class.java) -> bf1.d0_2(initialBackOffValue.f(0)) as Long?
                kClass == reflection.b(nb1.b_2::class.java) -> initialBackOffValue.p() as Long?
                kClass == reflection.b(nb1.c_2::class.java) -> initialBackOffValue.q() as Long?
                kClass == reflection.b(nb1.g::class.java) -> initialBackOffValue as Long?
                else -> throw nb1.a_2("Invalid type 'Long' for field 'initial_back_off_seconds'", 0)
            }
        }

        val maxBackOffValue = queueMap.b("max_back_off_seconds")
        val maxBackOffSeconds: Long? = if (maxBackOffValue == null) {
            null
        } else {
            val reflection = x0_2.a
            val kClass = reflection.b(Long::class.javaObjectType)
            when {
                kClass == reflection.b(String::class.java) -> maxBackOffValue.r() as Long?
                kClass == reflection.b(CharSequence::class.java) -> maxBackOffValue.r() as Long?
                kClass == reflection.b(booleanType) -> maxBackOffValue.b(false) as Long?
                kClass == reflection.b(longType) -> maxBackOffValue.j(0L)
                kClass == reflection.b(g0::class.java) -> g0(maxBackOffValue.j(0L)) as Long?
                kClass == reflection.b(doubleType) -> maxBackOffValue.c(0.0) as Long?
                kClass == reflection.b(floatType) -> maxBackOffValue.d(0.0f) as Long?
                kClass == reflection.b(Int::class.javaObjectType) -> maxBackOffValue.f(0) as Long?
                kClass == reflection.b(intType) -> maxBackOffValue.f(0) as Long?
                kClass == reflection.b(bf1.d0_2::class.java) -> bf1.d0_2(maxBackOffValue.f(0)) as Long?
                kClass == reflection.b(nb1.b_2::class.java) -> maxBackOffValue.p() as Long?
                kClass == reflection.b(nb1.c_2::class.java) -> maxBackOffValue.q() as Long?
                kClass == reflection.b(nb1.g::class.java) -> maxBackOffValue as Long?
                else -> throw nb1.a_2("Invalid type 'Long' for field 'max_back_off_seconds'", 0)
            }
        }

        // Each of the four queue values may be null independently.
        queueConfig = jc1.j_2(
            concurrentOnePending,
            maxPendingResults,
            initialBackOffTimeSeconds,
            maxBackOffSeconds
        )
    } else {
        queueConfig = null
    }

    val audienceCheckValue = content.b("additional_audience_check")
    val audienceCheckConfig: jc1.a_2?
    if (audienceCheckValue != null) {
        val audienceCheckMap = ik1.a_2.o("value", "requireMap(...)", audienceCheckValue)
        // Unlike the queue fields, a missing enabled key throws rather than defaulting to null.
        val enabledValue = audienceCheckMap.b("enabled")
            ?: throw nb1.a_2("Missing required field: 'enabled'", 0)
        val reflection = x0_2.a
        val kClass = reflection.b(Boolean::class.javaObjectType)
        val enabledResult: Boolean? = when {
            kClass == reflection.b(String::class.java) -> enabledValue.r() as Boolean?
            kClass == reflection.b(CharSequence::class.java) -> enabledValue.r() as Boolean?
            kClass == reflection.b(booleanType) -> enabledValue.b(false)
            kClass == reflection.b(longType) -> enabledValue.j(0L) as Boolean?
            kClass == reflection.b(g0::class.java) -> g0(enabledValue.j(0L)) as Boolean?
            kClass == reflection.b(doubleType) -> enabledValue.c(0.0) as Boolean?
            kClass == reflection.b(floatType) -> enabledValue.d(0.0f) as Boolean?
            kClass == reflection.b(Int::class.javaObjectType) -> enabledValue.f(0) as Boolean?
            kClass == reflection.b(bf1.d0_2::class.java) -> bf1.d0_2(enabledValue.f(0)) as Boolean?
            kClass == reflection.b(nb1.b_2::class.java) -> enabledValue.p() as Boolean
            kClass == reflection.b(nb1.c_2::class.java) -> enabledValue.q() as Boolean
            kClass == reflection.b(nb1.g::class.java) -> enabledValue as Boolean?
            else -> throw nb1.a_2("Invalid type 'Boolean' for field 'enabled'", 0)
        }
        // A null result fails here with NullPointerException, not nb1.a_2.
        val enabled: Boolean = enabledResult!!
        // context is kept exactly as read, without any type check, and is null when the key is
        // absent.
        val context = audienceCheckMap.b("context")
        val urlValue = audienceCheckMap.b("url")
        if (urlValue != null) {
            val urlClass = reflection.b(String::class.java)
            // url stays null when the key is absent. Otherwise the String branch is taken and r()
            // supplies the value.
            url = when {
                urlClass == reflection.b(String::class.java) -> urlValue.r()
                urlClass == reflection.b(CharSequence::class.java) -> urlValue.r()
                urlClass == reflection.b(booleanType) -> urlValue.b(false) as String?
                urlClass == reflection.b(longType) -> urlValue.j(0L) as String?
                urlClass == reflection.b(g0::class.java) -> g0(urlValue.j(0L)) as String?
                urlClass == reflection.b(doubleType) -> urlValue.c(0.0) as String?
                urlClass == reflection.b(floatType) -> urlValue.d(0.0f) as String?
                urlClass == reflection.b(Int::class.javaObjectType) -> urlValue.f(0) as String?
                urlClass == reflection.b(intType) -> urlValue.f(0) as String?
                urlClass == reflection.b(bf1.d0_2::class.java) -> bf1.d0_2(urlValue.f(0)) as String?
                urlClass == reflection.b(nb1.b_2::class.java) -> urlValue.p() as String?
                urlClass == reflection.b(nb1.c_2::class.java) -> urlValue.q() as String?
                urlClass == reflection.b(nb1.g::class.java) -> urlValue as String?
                else -> throw nb1.a_2("Invalid type 'String' for field 'url'", 0)
            }
        }
        audienceCheckConfig = jc1.a_2(enabled, context, url)
    } else {
        audienceCheckConfig = null
    }

    return jc1.c_2(queueConfig, audienceCheckConfig)
}

// Platform 1 opens the Amazon store, anything else Google Play
fun createRateAppIntent(context: Context, platform: Int, options: AirshipConfigOptions): Intent {
    // A configured uri in options.f overrides the platform choice. It is pinned to the Play Store
    // package only if it is a Play Store https link and q0.e_2.V returns true for the application
    // context.
    val appStoreUri = options.f
    if (appStoreUri != null) {
        val intent = Intent("android.intent.action.VIEW", appStoreUri)
        if (appStoreUri.toString().startsWith("https://play.google.com/store") &&
            q0.e_2.V(context.applicationContext)
        ) {
            intent.setPackage("com.android.vending")
        }
        return intent
    }

    val packageName = context.packageName
    if (platform == 1) {
        return Intent("android.intent.action.VIEW", Uri.parse("amzn://apps/android?p=$packageName"))
    }

    val intent = Intent(
        "android.intent.action.VIEW",
        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
    )
    if (q0.e_2.V(context.applicationContext)) {
        intent.setPackage("com.android.vending")
    }
    return intent
}

fun x_2.builtIns(): ag1.j_2 = M().i()

// Ids up to 0xFFFFFF are not resource ids
fun resourceNameOf(context: eo.b_2, id: Int): String {
    if (id <= 16777215) {
        return id.toString()
    }

    // Example: id 42 returns "42" without touching resources. An unknown id above the threshold
    // also returns its decimal text through the NotFoundException branch. A null context.a throws
    // NullPointerException, which is not caught.
    return try {
        val androidContext = context.a!!
        androidContext.resources.getResourceName(id)!!
    } catch (e: Resources.NotFoundException) {
        id.toString()
    }
}

/**
 * Returns a non-zero shift only for an ellipsized left-to-right line whose left edge is negative.
 * The shift is the room left after the kept text plus an ellipsis, halved for centered lines, plus
 * |lineLeft|. Example: width 100, lineLeft -10, ellipsis starting at x 60 and an ellipsis 8 wide
 * give a kept width of 70 and a total of 78. That yields 22 + 10 = 32, or 11 + 10 = 21 when
 * centered.
 */
fun ellipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float {
    val lineLeft = layout.getLineLeft(line)
    ao.o_2.a
    if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT &&
        lineLeft < 0.0f
    ) {
        val lineStart = layout.getLineStart(line)
        val ellipsizedWidth = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
        val totalWidth = paint.measureText("\u2026") + ellipsizedWidth
        val offset: Float
        val padding: Float
        when (layout.getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> {
                offset = Math.abs(lineLeft)
                padding = (layout.width - totalWidth) / 2.0f
            }

            else -> {
                offset = Math.abs(lineLeft)
                padding = layout.width - totalWidth
            }
        }
        return padding + offset
    }

    return 0.0f
}

/**
 * Mirror of ellipsizedLeftPadding for right-to-left lines whose right edge passes the layout
 * width, returning overflow minus padding. Example: width 100, lineRight 110, ellipsis starting at
 * x 40 and an ellipsis 8 wide give a kept width of 70 and a total of 78. That yields -10 - 22 =
 * -32, or -10 - 11 = -21 when centered.
 */
fun ellipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float {
    ao.o_2.a
    if (layout.getEllipsisCount(line) > 0) {
        val paragraphDirection = layout.getParagraphDirection(line)
        if (paragraphDirection == Layout.DIR_RIGHT_TO_LEFT && layout.width < layout.getLineRight(line)) {
            val lineStart = layout.getLineStart(line)
            val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
            val ellipsizedWidth = layout.getLineRight(line) - primaryHorizontal
            val totalWidth = paint.measureText("\u2026") + ellipsizedWidth
            val overflow: Float
            val padding: Float
            when (layout.getParagraphAlignment(line)) {
                Layout.Alignment.ALIGN_CENTER -> {
                    overflow = layout.width - layout.getLineRight(line)
                    padding = (layout.width - totalWidth) / 2.0f
                }

                else -> {
                    overflow = layout.width - layout.getLineRight(line)
                    padding = layout.width - totalWidth
                }
            }
            return overflow - padding
        }
    }

    return 0.0f
}

fun dh1.l_2.getExtensionOrNull(extension: dh1.n_2): Any? {
    // m is called only after n reports the extension present; otherwise the result is null.
    if (this.n(extension)) {
        return this.m(extension)
    }
    return null
}

/**
 * Returns the element at index of a repeated extension, converted by extension.a. It returns null
 * when index is at or past the stored list size, and an absent list counts as size 0. A descriptor
 * that is not repeated throws IllegalArgumentException. A negative index passes the size check,
 * and the list access then throws.
 */
fun dh1.l_2.getRepeatedExtensionOrNull(extension: dh1.n_2, index: Int): Any? {
    this.q(extension)
    val extensions = this.a
    val descriptor = extension.d
    val fields = extensions.a
    if (!descriptor.c) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val value = fields.get(descriptor)
    // Example: with a stored list of 2, index 2 returns null, and index 1 returns extension.a
    // applied to the second element.
    if (index < (if (value == null) 0 else (value as List<*>).size)) {
        this.q(extension)
        if (!descriptor.c) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        // The lookup is repeated before reading the element, and a null at this point throws
        // IndexOutOfBoundsException.
        val element = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        return extension.a((element as List<*>)[index])
    }
    return null
}

fun ou.a0_2.toSequence(): Sequence<*> {
    return fi1.t.g(this, oq0.e_2(13))
}

/**
 * The entry must parse as a float from 0 to 1 inclusive. Values such as 1.5 or -0.1 throw
 * IllegalArgumentException, and non-numeric text throws NumberFormatException from toFloat.
 */
fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
    val controlPoint = controlPoints[index].toFloat()
    if (controlPoint < 0.0f || controlPoint > 1.0f) {
        throw IllegalArgumentException(
            "Motion easing control point value must be between 0 and 1; instead got: $controlPoint"
        )
    }
    return controlPoint
}

fun kq.b_2.valueOrDefault(key: kq.f_2, defaultValue: Serializable): Any? {
    // Only a null from c(key) triggers the default. A stored zero or empty value is returned as
    // is.
    val value = c(key)
    if (value == null) {
        return defaultValue
    }
    return value
}

/**
 * Picks the first upper bound whose descriptor is a dg1.f_2 with a kind other than INTERFACE or
 * ANNOTATION_CLASS. If none qualifies, the first bound is returned, and first() throws
 * NoSuchElementException on an empty list.
 */
fun t0_2.getFirstClassUpperBound(): x_2 {
    upperBounds.isEmpty()
    val bound = upperBounds.find { type ->
        val descriptor = type.M().b()
        descriptor is dg1.f_2 && descriptor.e() != dg1.g.INTERFACE &&
            descriptor.e() != dg1.g.ANNOTATION_CLASS
    }
    return bound ?: upperBounds.first()
}

/**
 * Copies each item's topic into a new list with the same length and order, sized up front to avoid
 * regrowth.
 */
fun ArrayList<TagAllTopicsInfo>.topics(): ArrayList<Any?> {
    val result = ArrayList<Any?>(size)
    for (item in this) {
        result.add(item.topic)
    }
    return result
}
