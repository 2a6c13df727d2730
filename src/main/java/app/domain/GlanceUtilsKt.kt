/*
 * Translates a tree of widget elements into RemoteViews, maps article, feed, event and playback
 * models to tracking records, and stores user attributes in a table. It also holds small
 * arithmetic, text-line and config helpers. buildRemoteViewsForContext builds the root z1_2
 * context and calls translateComposition. That function makes one RemoteViews per child or size
 * box and hands it to addElementToViews, which dispatches on element class and recurses through
 * addItemsToRemoteViews. insertUserAttributes calls updateUserAttribute for rows it cannot insert
 * and then trimUserAttributes, all between db.D and db.N. Two top-level vars are shared state:
 * appContext and the icon cache filled by keyboardArrowUp.
 */
package app.domain

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.util.SizeF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import androidx.glance.appwidget.GlanceRemoteViewsService
import androidx.lifecycle.m0_2
import app.model.article.Article
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.du_2
import content.ContentEngagement
import content.LeadFormat
import content.PlaybackStats
import content.RecommenderSource
import app.explore.g
import events.LiveEvent
import feed.ArticleFeedItem
import feed.ContentType
import feed.FeedItem
import symeza.j0_2
import j21.t1_2
import java.lang.reflect.Modifier
import java.math.RoundingMode
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import app.bridge.e0_2
import kotlin.math.round
import kotlinx.coroutines.suspendCancellableCoroutine
import app.remoteconfig2.d_2
import org.json.JSONArray
import org.json.JSONObject
import app.instabug.util.k_2
import app.query.h0_2
import tracking.ContentInfo
import tracking.EngagementInfo
import tracking.PlaybackInfo
import tracking.RecommenderInfo
import vq.a0_2
import vq.b1_2
import vq.d1_2
import vq.e1_2
import vq.h1
import vq.m1_2
import vq.n1_2
import vq.p1_2
import vq.u1_2
import vq.x_2
import vq.z0_2
import vq.z1_2
import vq.z_2
import ww.b0_2
import ww.g0
import ym.Color
import ym.toArgb
import zn.p0
import zn.r_2

private const val TAG = "GlanceAppWidget"

@JvmField
var appContext: Context? = null

const val DEFAULT_VALUE = 0

@JvmField
var cachedKeyboardArrowUp: g? = null

const val DEFAULT_INDEX = 0

/**
 * True for any non-null mediaType, video included, and otherwise only when the lead format is
 * PODCAST.
 */
val Article.hasAudioOrPodcast: Boolean
    get() = mediaType != null || leadFormat == LeadFormat.PODCAST

// Links that do not point to the publisher's own site (or a relative path) are external.
val String.isExternalUrl: Boolean
    get() =
        !"^(https?://((www|stage|espresso|.*\\.espresso|1843)\\.)?publisher\\.example|/)"
            .toRegex(RegexOption.IGNORE_CASE)
            .containsMatchIn(this)

/**
 * Builds a d_2 from the executor, tracer, label, block and a fresh m0_2 seeded with g0.c, passes
 * it to k_2.y, and returns a new g0 whose field a holds that result. No other field of the
 * returned g0 is set here.
 */
fun launchTracedFuture(
    tracer: b0_2,
    label: String,
    executor: j0_2,
    block: () -> Unit
): g0 {
    val state = m0_2(g0.c)
    val future = k_2.y(d_2(executor, tracer, label, block, state))
    val operation = g0()
    operation.a = future
    return operation
}

/**
 * The lookup uses the exact lowercase key "content-type", so maps with other key casing need
 * lowercaseKeys first. A non-String value under that key makes the cast throw ClassCastException.
 */
fun LinkedHashMap<String, Any?>.getContentType(): String? = get("content-type") as String?

fun LinkedHashMap<String, Any?>.isOctetStream(): Boolean =
    getContentType()?.equals("application/octet-stream", ignoreCase = true) ?: false

/**
 * Both protobuf spellings match without regard to case, and a missing header gives false. The
 * whole header must equal the type, so a value with parameters such as "; charset=..." does not
 * match.
 */
fun LinkedHashMap<String, Any?>.isProtobuf(): Boolean =
    getContentType()?.let {
        it.equals("application/protobuf", ignoreCase = true) ||
            it.equals("application/x-protobuf", ignoreCase = true)
    } ?: false

/**
 * Returns null below API 31, when the adjustment is unset (Int.MAX_VALUE) or zero, or when
 * typeface is null. Otherwise the base weight plus the adjustment is passed to zy.a_2.k with the
 * bounds 1 and 1000. For example, weight 400 plus adjustment 300 asks for 700, and italics are
 * kept.
 */
internal fun Configuration.adjustTypeface(typeface: Typeface?): Typeface? {
    if (Build.VERSION.SDK_INT < 31) return null
    if (fontWeightAdjustment == Int.MAX_VALUE || fontWeightAdjustment == 0) return null
    return typeface?.let {
        Typeface.create(
            it,
            zy.a_2.k(fontWeightAdjustment + it.weight, 1, 1000),
            it.isItalic,
        )
    }
}

/**
 * s1 must be as long as s2 or one character longer, otherwise require throws
 * IllegalArgumentException. Characters alternate starting from s1, so "ace" and "bd" give "abcde",
 * and the last s1 character stands alone when it is longer.
 */
internal fun interleave(s1: String, s2: String): String {
    require(s1.length - s2.length in 0..1) { "Invalid input received" }
    return buildString(s1.length + s2.length) {
        for (index in s1.indices) {
            append(s1[index])
            if (s2.length > index) append(s2[index])
        }
    }
}

fun Any?.checkNotNullWithMessage(name: String) {
    if (this == null) {
        throw NullPointerException("$name must not be null")
    }
}

/**
 * Overflow is only possible when both operands share a sign and the result's sign differs from
 * them. For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE: a xor b is non-negative and a xor
 * result is negative, so it throws. Mixed-sign sums never overflow and pass straight through.
 */
internal fun addLongExact(
    a: Long,
    b: Long
): Long {
    val result = a + b
    val sameSigns = a xor b >= 0L
    val resultSignChanged = a xor result < 0L
    if (sameSigns && resultSignChanged) {
        throw ArithmeticException("Addition overflows a long: $a + $b")
    }
    return result
}

/**
 * The multiplier comes first. Zero returns early, so the division check never divides by zero. -1
 * is handled apart because Long.MIN_VALUE * -1 wraps back to Long.MIN_VALUE, and Long.MIN_VALUE /
 * -1 also yields Long.MIN_VALUE, so the divide-back test would miss that overflow. For any other
 * multiplier, dividing the product by it must give back a.
 */
internal fun multiplyLongExact(
    b: Int,
    a: Long
): Long {
    return when (b) {
        0 -> 0L
        -1 -> {
            if (a == Long.MIN_VALUE) throw ArithmeticException("Multiplication overflows a long: $a * $b")
            -a
        }
        1 -> a
        else -> {
            val bL = b.toLong()
            val result = a * bL
            if (result / bL != a) {
                throw ArithmeticException("Multiplication overflows a long: $a * $b")
            }
            result
        }
    }
}

/**
 * Converts [value] to an [Int], throwing an [ArithmeticException] when it does not fit.
 */
internal fun toIntExact(value: Long): Int {
    return if (value > Int.MAX_VALUE || value < Int.MIN_VALUE) {
        throw ArithmeticException("Calculation overflows an int: $value")
    } else {
        value.toInt()
    }
}

// Translates at most the first ten children into the container's child slots.
fun RemoteViews.addItemsToRemoteViews(
    context: z1_2,
    parentViewId: z0_2,
    itemList: List<tq.i_2>
) {
    // Each child's mapper comes from context.b with the container id and the child's position, so
    // position decides the slot. Items past the tenth are dropped without any error.
    itemList.take(10).forEachIndexed { index, item ->
        addElementToViews(context.b(parentViewId, index), item)
    }
}

/**
 * The lead type depends on LeadFormat's declaration order: ordinals 1, 2 and 3 map to the three
 * labels and anything else gives "none", so reordering that enum changes the tracked value. A
 * missing edition gives empty date and id, while a missing series leaves its name and id null.
 */
fun Article.toArticleContentInfo(source: String?): ContentInfo {
    val leadType = when (leadFormat.ordinal) {
        1 -> "interactive-led"
        2 -> "podcast-led"
        3 -> "video-led"
        else -> "none"
    }
    val seriesName = series?.name
    val seriesId = series?.id
    val editionDate = edition?.date ?: ""
    val editionId = edition?.id ?: ""
    val topics = tags.joinToString(",", transform = pt0.v1(4))
    val formatValue = format.trackingValue()
    // The tracking content type is derived from media, lead format, URL and whether a lead video
    // exists, not from format.
    val contentType = ContentType.from(media, leadFormat, url, leadVideo != null).value
    return ContentInfo(
        id, title, section, dateTime, updatedDateTime, leadType, url, byline, formatValue, topics,
        source, contentType, editionDate, editionId, seriesName, seriesId
    )
}

fun FeedItem.toFeedContentInfo(
    collectionType: String?,
    collectionTitle: String?,
    editionDate: String?,
    collectionId: String?,
    editionId: String?,
    source: String?
): ContentInfo {
    val leadType = when (content().leadFormat.ordinal) {
        1 -> "interactive-led"
        2 -> "podcast-led"
        3 -> "video-led"
        else -> "none"
    }
    // The edition date is only reported for weekly-edition collections and is an empty string for
    // all others.
    val miveViaDate = if (collectionType == "MiveViaCollection") editionDate else ""
    // Espresso collections always report the fixed section label. Otherwise the custom section is
    // used only when showsCustomSection() is true, then the section's name, then sectionName().
    val section = if (collectionType == "EspressoCollection") {
        "The world in brief"
    } else {
        content().customSection.takeIf { showsCustomSection() }
            ?: content().section?.name
            ?: sectionName()
    }
    // A null or empty title falls back to the collection type, which may itself be null.
    val collectionName = if (!collectionTitle.isNullOrEmpty()) collectionTitle else collectionType
    val dateTime = content().dateTime ?: content().publishedDateTime ?: ""
    val updatedDateTime = content().updatedDateTime ?: ""
    val formatValue = content().format.trackingValue()
    // Topics exist only for ArticleFeedItem. Other feed items report null topics.
    val topics = (this as? ArticleFeedItem)?.article?.tags?.joinToString(",", transform = pt0.v1(5))
    // collectionName and collectionId go in the last two positions, which toArticleContentInfo
    // fills with the series name and id.
    return ContentInfo(
        content().id, content().title, section, dateTime, updatedDateTime, leadType, content().url,
        byline(), formatValue, topics, source, contentType().value, miveViaDate, editionId,
        collectionName, collectionId
    )
}

/**
 * Status ordinal 1 is split by broadcast ordinal into "live" (1) and "as_live" (2), with "" for
 * any other broadcast. Ordinals 2 to 4 map to fixed labels and any other status gives "". A null
 * start time becomes "" and the fields not named here keep the ContentInfo defaults.
 */
fun LiveEvent.toEventContentInfo(collectionName: String?): ContentInfo {
    val liveStatus = when (status.ordinal) {
        1 -> when (broadcast.ordinal) {
            1 -> "live"
            2 -> "as_live"
            else -> ""
        }
        2 -> "upcoming"
        3 -> "interim"
        4 -> "past"
        else -> ""
    }
    return ContentInfo(
        id,
        title,
        section.name,
        startTime ?: "",
        collectionName = collectionName,
        liveStatus = liveStatus
    )
}

fun RecommenderSource.toRecommenderInfo(): RecommenderInfo =
    RecommenderInfo(algorithm, model, version, variant, requestId, score)

/**
 * alignment.a picks the horizontal gravity and alignment.b the vertical one, each from 0, 1 or 2.
 * Unknown values are logged and fall back to START or TOP. The two flags are OR-ed, so a=1 and b=2
 * give CENTER_HORIZONTAL | BOTTOM.
 */
fun toGravity(
    alignment: cr.c_2
): Int {
    val horizontal = when (alignment.a) {
        0 -> Gravity.START
        1 -> Gravity.CENTER_HORIZONTAL
        2 -> Gravity.END
        else -> {
            Log.w(
                TAG,
                "Unknown horizontal alignment: ${cr.a_2.b(alignment.a)}"
            )
            Gravity.START
        }
    }
    val vertical = when (alignment.b) {
        0 -> Gravity.TOP
        1 -> Gravity.CENTER_VERTICAL
        2 -> Gravity.BOTTOM
        else -> {
            Log.w(
                TAG,
                "Unknown vertical alignment: ${cr.b_2.b(alignment.b)}"
            )
            Gravity.TOP
        }
    }
    return horizontal or vertical
}

/**
 * Keys that differ only by case collapse into one entry, and the one met later in iteration order
 * wins.
 */
fun Map<String, Any?>.lowercaseKeys(): LinkedHashMap<String, Any?> =
    mapKeysTo(LinkedHashMap()) { (key, _) -> key.lowercase() }

/**
 * The engagement's own content type and id take precedence, and contentInfo supplies them only
 * when they are null.
 */
fun ContentEngagement.toEngagementInfo(contentInfo: ContentInfo): EngagementInfo =
    EngagementInfo(
        progress,
        duration,
        position,
        event,
        origin,
        destination,
        contentType ?: contentInfo.contentType,
        contentId ?: contentInfo.id,
        items
    )

fun PlaybackStats.toPlaybackInfo(): PlaybackInfo =
    PlaybackInfo(
        currentTime, duration, progress, listenedTime, bufferTime, volume, startOffset,
        position, playCount, skipCount, mediaId, completed
    )

/**
 * Each branch creates the view for one element class through e1_2, applies the element's modifier
 * with ed.d_2.t, and recurses into children via addItemsToRemoteViews. An element class not listed
 * here throws IllegalArgumentException.
 */
fun RemoteViews.addElementToViews(
    context: z1_2,
    element: tq.i_2
) {
    when (element) {
        is cr.j_2 -> {
            val children = element.c
            val viewDef = e1_2.b(
                this,
                context,
                h1.Box,
                children.size,
                element.d,
                cr.a_2(element.e.a),
                cr.b_2(element.e.b)
            )
            ed.d_2.t(context, this, element.d, viewDef)
            for (child in children) {
                // Before the children are translated, each one is handed, through child.a, the
                // result of combining child.b() with a vq.a_2 built from the box alignment
                // element.e.
                child.a(child.b().c(vq.a_2(element.e)))
            }
            addItemsToRemoteViews(context, viewDef, children)
        }

        is tq.j_2 -> {
            // Reaching this branch below API 31 means the tree was not rewritten beforehand, so it
            // throws IllegalStateException instead of drawing a button.
            if (Build.VERSION.SDK_INT < 31) {
                throw IllegalStateException(
                    "Buttons in Android R and below are emulated using a EmittableBox containing the text."
                )
            }
            val viewDef = e1_2.c(this, context, h1.Button, element.d)
            oy0.a_2.R(this, context, viewDef.a, element.a, element.b, element.c)

            // The modifier gets vq.b0_2(false) and a 16f x_2 appended. When folding with d1_2.w
            // yields null, vi.a_2.U adds a further modifier built from 16f and 8. The reassigned
            // element.d is what ed.d_2.t applies below.
            val modifier = element.d.c(vq.b0_2(false))
            val padding = 16f
            element.d = modifier.c(x_2(hr.b_2(padding)))
            if (element.d.foldIn(null, d1_2.w) == null) {
                element.d = vi.a_2.U(element.d, padding, 8)
            }

            ed.d_2.t(context, this, element.d, viewDef)
        }

        is cr.l_2 -> {
            // The radio variant is used only on API 31+ and when m1_2.b accepts the modifier.
            // Older versions get a plain row even for a selectable group.
            val rowType = if (Build.VERSION.SDK_INT >= 31 && m1_2.b(element.d)) {
                h1.RadioRow
            } else {
                h1.Row
            }
            val children = element.c
            val viewDef = e1_2.b(this, context, rowType, children.size, element.d, null, cr.b_2(element.f))

            setInt(viewDef.a, "setGravity", toGravity(cr.c_2(element.e, element.f)))

            // ed.d_2.t receives a copy of the context made by z1_2.a, while the children below
            // still get the original context.
            ed.d_2.t(z1_2.a(context, 0, null, null, null, 0L, 0, null, 61439), this, element.d, viewDef)
            addItemsToRemoteViews(context, viewDef, children)
            // The single-checked-radio rule is enforced whenever m1_2.b holds, on every API level.
            if (m1_2.b(element.d)) {
                checkRadioButtonGroup(children)
            }
        }

        is cr.k_2 -> {
            val columnType = if (Build.VERSION.SDK_INT >= 31 && m1_2.b(element.d)) {
                h1.RadioColumn
            } else {
                h1.Column
            }
            val children = element.c
            val viewDef = e1_2.b(this, context, columnType, children.size, element.d, cr.a_2(element.f), null)

            // For a column the arguments are swapped relative to the row: element.f is the
            // horizontal alignment and element.e the vertical one. Only the horizontal part is
            // passed to e1_2.b.
            setInt(viewDef.a, "setGravity", toGravity(cr.c_2(element.f, element.e)))

            ed.d_2.t(z1_2.a(context, 0, null, null, null, 0L, 0, null, 61439), this, element.d, viewDef)
            addItemsToRemoteViews(context, viewDef, children)
            if (m1_2.b(element.d)) {
                checkRadioButtonGroup(children)
            }
        }

        is gr.a_2 -> {
            val viewDef = e1_2.c(this, context, h1.Text, element.d)
            oy0.a_2.R(this, context, viewDef.a, element.a, element.b, element.c)
            ed.d_2.t(context, this, element.d, viewDef)
        }

        is xq.b_2 -> {
            // A lazy-list item must hold exactly one child and use alignment cr.c_2.d. Its child
            // is then translated straight into this RemoteViews, with no view of its own.
            val children = element.c
            if (children.size != 1 || element.d != cr.c_2.d) {
                throw IllegalArgumentException(
                    "Lazy list items can only have a single child align at the center start " +
                        "of the view. The normalization of the composition tree failed."
                )
            }
            addElementToViews(context, children.first())
        }

        is xq.a_2 -> {
            val viewDef = e1_2.c(this, context, h1.List, element.d)
            // The check runs after the list view has been created. Whether this list is already
            // inside another list is read from context.f.
            if (context.f) {
                throw IllegalStateException("Glance does not support nested list views.")
            }
            val viewId = viewDef.a
            setPendingIntentTemplate(
                viewId,
                PendingIntent.getActivity(context.a, 0, Intent(), 184549384, element.f)
            )
            val ids = ArrayList<Long>()
            val views = ArrayList<RemoteViews>()
            // This is the mapper that each item's context is derived from, carrying the list's
            // viewId.
            val mapper = z1_2.a(context, 0, null, null, null, 0L, viewId, null, 64479)
            var hasStableIds = false
            // Every item must be an xq.b_2, or the cast throws ClassCastException. Each item
            // becomes its own RemoteViews through translateComposition, with a fresh counter
            // starting at 1048576, its index, and a root index chosen by context.d.a.
            element.c.forEachIndexed { index, item ->
                val itemId = (item as xq.b_2).f
                val innerView = translateComposition(
                    z1_2.a(mapper, 0, AtomicInteger(1048576), null, null, 0L, index, null, 64447),
                    listOf(item),
                    context.d.a(item),
                )
                ids.add(itemId)
                views.add(innerView)
                // Ids are considered stable as soon as any item id is above the threshold
                // constant, and one such item is enough.
                hasStableIds = hasStableIds || itemId > -4611686018427387904L
            }
            // If e1_2.c is below 1, the view type count is the number of distinct layout ids, so
            // items with layouts A, A and B give 2. Math.max keeps the count at 1 or more even for
            // an empty list.
            var viewTypeCount = e1_2.c
            if (viewTypeCount < 1) {
                viewTypeCount = views.map { it.layoutId }.distinct().size
            }
            val adapter = n1_2(
                ids.toLongArray(),
                views.toTypedArray<RemoteViews>(),
                hasStableIds,
                Math.max(viewTypeCount, 1)
            )
            val size = context.j
            // The packed value below marks an unspecified size.
            val sizeInfo = if (size != 9205357640488583168L) {
                // The width comes from oo.l_2.c and the height from oo.l_2.b, joined as width "x"
                // height. This string is part of the adapter's lookup key below.
                oo.h_2(oo.l_2.c(size)).toString() + "x" + oo.h_2(oo.l_2.b(size)).toString()
            } else {
                "Unspecified"
            }
            // Only API 32 and above hand the adapter to ax.d_2.h directly. API 31 and below go
            // through a RemoteViewsService intent.
            if (Build.VERSION.SDK_INT > 31) {
                ax.d_2.h(this, viewId, adapter)
            } else {
                val widgetContext = context.a
                val appWidgetId = context.b
                val intent = Intent()
                    .setComponent(context.o.b as ComponentName)
                    .putExtra("appWidgetId", appWidgetId)
                    .putExtra("androidx.glance.widget.extra.view_id", viewId)
                    .putExtra("androidx.glance.widget.extra.size_info", sizeInfo)
                // Intent equality ignores extras, so putting the intent's own URI into data keeps
                // intents that differ only by widget, view or size distinct.
                intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
                // The service must be declared in the manifest, otherwise an IllegalStateException
                // names the component.
                if (widgetContext.packageManager.resolveService(intent, 0) == null) {
                    throw IllegalStateException("${intent.component} could not be resolved, check the app manifest.")
                }
                setRemoteAdapter(viewId, intent)
                val store = GlanceRemoteViewsService.a
                // The adapter is stored in the service's shared map under a key built from widget
                // id, view id and size, while holding the store's lock. An older entry with the
                // same key is replaced.
                synchronized(store) {
                    @Suppress("UNCHECKED_CAST")
                    (store.a_3 as MutableMap<Any?, Any?>)[nw.f_2.n(appWidgetId, viewId, sizeInfo)] = adapter
                }
                // The notification makes the host ask the service for this view's data again,
                // picking up the adapter stored above.
                AppWidgetManager.getInstance(widgetContext)
                    .notifyAppWidgetViewDataChanged(appWidgetId, viewId)
            }
            ed.d_2.t(context, this, element.d, viewDef)
        }

        is cr.m -> {
            val viewDef = e1_2.c(this, context, h1.Frame, element.a)
            ed.d_2.t(context, this, element.a, viewDef)
        }

        is tq.k_2 -> {
            // Scale values 0, 1 and 2 pick crop, fit and fill-bounds, each in a decorative variant
            // when tq.t.a says so. Any other value is logged and falls back to ImageFit.
            val decorative = tq.t.a(element)
            val type = when (element.e) {
                0 -> if (decorative) {
                    h1.ImageCropDecorative
                } else {
                    h1.ImageCrop
                }

                1 -> if (decorative) {
                    h1.ImageFitDecorative
                } else {
                    h1.ImageFit
                }

                2 -> if (decorative) {
                    h1.ImageFillBoundsDecorative
                } else {
                    h1.ImageFillBounds
                }

                else -> {
                    Log.w(
                        TAG,
                        "Unsupported ContentScale user: ${cr.i_2.a(element.e)}"
                    )
                    h1.ImageFit
                }
            }

            val viewDef = e1_2.c(this, context, type, element.a)
            val viewId = viewDef.a

            // Only tq.a_2 resource providers and tq.d_2 bitmap providers are supported; any other
            // provider throws.
            when (val provider = element.b) {
                is tq.a_2 -> setImageViewResource(viewId, provider.a)
                is tq.d_2 -> setImageViewBitmap(viewId, provider.a)
                else -> {
                    throw IllegalArgumentException("An unsupported ImageProvider type was used.")
                }
            }

            // A color filter is applied only on API 30 and below, where its alpha also sets image
            // alpha. On API 31+ it is only logged, with a Throwable for the stack trace.
            element.c?.let {
                if (Build.VERSION.SDK_INT <= 30) {
                    val color = (it.b as hr.a_2).a(context.a).toArgb()
                    this.setInt(viewId, "setColorFilter", color)
                    val imageAlpha = android.graphics.Color.alpha(color)
                    this.setInt(viewId, "setImageAlpha", imageAlpha)
                } else {
                    Log.e(
                        TAG,
                        "There is no use case yet to support this colorFilter in S+ versions.",
                        Throwable()
                    )
                }
            }
            element.d?.let {
                // The alpha is clamped to 0..1 and scaled to 0..255, and kotlin.math.round sends
                // ties to the even integer, so 0.5 gives 127.5 and then 128. It overrides any
                // alpha set from the color filter above.
                val alpha = round(it.toFloat().coerceIn(0f, 1f) * 255).toInt()
                val imageAlpha = alpha.coerceIn(0, 255)
                this.setInt(viewId, "setImageAlpha", imageAlpha)
            }

            ed.d_2.t(context, this, element.a, viewDef)

            // Fit images adjust their bounds when either dimension wraps its content.
            val useAdjustViewBounds = if (element.e == 1) {
                val wrap = hr.e_2.a
                // The height is looked up only when the width does not already wrap its content.
                val width = element.a.foldIn(null, zq.b_2.b) as cr.w?
                if (width?.a == wrap) {
                    true
                } else {
                    val height = element.a.foldIn(null, zq.b_2.c) as cr.n_2?
                    height?.a == wrap
                }
            } else {
                false
            }
            // Set on every image, so non-fit images explicitly get false.
            this.setBoolean(viewId, "setAdjustViewBounds", useAdjustViewBounds)
        }

        is z_2 -> {
            val sdkInt = Build.VERSION.SDK_INT
            val viewType = if (sdkInt >= 31) {
                h1.RadioButton
            } else {
                h1.RadioButtonBackport
            }
            val appContext = context.a
            val viewDef = e1_2.c(this, context, viewType, element.f)
            val viewId = viewDef.a

            // On API 31+ the text is written into the radio view itself. Older versions create
            // separate radioText and radioIcon children and use the text child as the text target.
            val text = if (sdkInt >= 31) {
                ax.d_2.g(this, viewId, element.d)
                val colors = element.e.a
                if (colors is ar.b_2) {
                    val (day, night) = zq.a_2.a(colors, appContext)
                    bq.i_2.i(this, viewId, "setButtonTintList", day, night)
                } else {
                    if (colors !is ar.d_2) {
                        throw bf1.p(0)
                    }
                    // Default colors fall back to the library's radio button color list. Any color
                    // type other than ar.b_2 or ar.d_2 throws bf1.p(0).
                    bq.i_2.g(this, viewId, "setButtonTintList", R.color.glance_default_radio_button)
                }
                viewId
            } else {
                val textId = t1_2.s(this, context, R.id.radioText, 0, 12)
                val iconId = t1_2.s(this, context, R.id.radioIcon, 0, 12)
                setBoolean(iconId, "setEnabled", element.d)
                val colors = element.e.a
                val checked = element.d
                if (colors is ar.b_2) {
                    appContext.resources.configuration.uiMode
                    throw NullPointerException()
                }
                if (colors !is ar.d_2) {
                    throw bf1.p(0)
                }

                // Tint the backported icon by applying a color filter.
                val tint: ym.u? = try {
                    kp.a_2.c(appContext, R.color.glance_default_radio_button)?.let { csl ->
                        Color(
                            csl.getColorForState(
                                if (checked) ar.c_2.a else ar.c_2.b,
                                csl.defaultColor
                            )
                        )
                    }
                } catch (e: Resources.NotFoundException) {
                    Log.w(TAG, "Could not resolve the checked color", e)
                    null
                }

                // When the color resource is missing, the tint falls back to zq.a_2.a.
                setInt(iconId, "setColorFilter", (tint ?: zq.a_2.a).toArgb())
                textId
            }

            oy0.a_2.R(this, context, text, element.a, element.b, element.c)
            // Enabled state comes from element.g and is set on the outer radio view, separately
            // from the icon's enabled flag, which follows element.d.
            setBoolean(viewId, "setEnabled", element.g)

            ed.d_2.t(context, this, element.f, viewDef)
        }

        is a0_2 -> {
            // A size box may hold no child, in which case nothing is added, or exactly one child,
            // which is translated in place.
            require(element.c.size <= 1) {
                "Size boxes can only have at most one child ${element.c.size}. The normalization " +
                    "of the composition tree failed."
            }

            element.c.firstOrNull()?.let { addElementToViews(context, it) }
        }

        else ->
            throw IllegalArgumentException(
                "Unknown element type ${element::class.java.canonicalName}"
            )
    }
}

/**
 * When any child is not a size box, the list must hold exactly one child, or single() throws.
 * Otherwise each size box gets its own RemoteViews and size-tagged context. Size mode vq.v1
 * requires exactly one box, and mode u1_2.a returns a size-to-view map on API 31+. Below API 31
 * the one or two views are combined with RemoteViews(landscape, portrait). Any other mode throws
 * bf1.p(0).
 */
fun translateComposition(
    mapper: z1_2,
    children: List<tq.i_2>,
    rootViewIndex: Int
): RemoteViews {
    if (children.any { it !is a0_2 }) {
        val child = children.single()
        val layout = e1_2.a(mapper, child.b(), rootViewIndex)
        val views = layout.a
        // Each child context starts with a fresh counter at -1 and a false flag, so state is not
        // carried over from a sibling layout.
        val childMapper = mapper.b(layout.b, 0)
        views.addElementToViews(
            z1_2.a(childMapper, 0, AtomicInteger(-1), null, AtomicBoolean(false), 0L, 0, null, 65215),
            child
        )
        return views
    }
    // The size mode is taken from the first box only and applies to all of them.
    val childSizeMode = (children.first() as a0_2).e
    val viewDefLayouts = children.map { child ->
        val sizeBox = child as a0_2
        val childSize = sizeBox.d
        val layout = e1_2.a(mapper, sizeBox.b(), rootViewIndex)
        val views = layout.a
        val childMapper = mapper.b(layout.b, 0)
        views.addElementToViews(
            z1_2.a(childMapper, 0, AtomicInteger(-1), null, AtomicBoolean(false), childSize, 0, null, 64703),
            child
        )
        // Boxes with equal sizes produce duplicate SizeF keys, and toMap keeps the later view.
        SizeF(oo.l_2.c(childSize), oo.l_2.b(childSize)) to views
    }
    if (childSizeMode is vq.v1) {
        return viewDefLayouts.single().second
    }
    if (childSizeMode != u1_2.a) {
        throw bf1.p(0)
    }
    if (Build.VERSION.SDK_INT >= 31) {
        return ax.d_2.c(viewDefLayouts.toMap())
    }
    require(viewDefLayouts.size == 1 || viewDefLayouts.size == 2) {
        "unsupported views size"
    }
    return viewDefLayouts
        .map { it.second }
        .let {
            when (it.size) {
                1 -> it[0]
                2 -> RemoteViews(it[0], it[1])
                else -> throw IllegalArgumentException("There must be between 1 and 2 views.")
            }
        }
}

/**
 * The root context gets the right-to-left flag from the current configuration, -1 indices, fresh
 * counters, and the same packed size value that the list branch treats as unspecified.
 */
fun buildRemoteViewsForContext(
    context: Context,
    appWidgetId: Int,
    viewDef: p1_2,
    displayMetrics: b1_2,
    rootViewIndex: Int,
    appWidget: ComponentName,
    processId: e0_2,
): RemoteViews {
    return translateComposition(
        z1_2(
            context,
            appWidgetId,
            context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL,
            displayMetrics,
            -1,
            false,
            AtomicInteger(-1),
            z0_2(0, 0, null, 7),
            AtomicBoolean(false),
            9205357640488583168L,
            -1,
            false,
            null,
            appWidget,
            processId
        ),
        viewDef.c,
        rootViewIndex,
    )
}

// Removes the oldest user attributes beyond the allowed maximum, keeping type 1 entries.
internal fun trimUserAttributes(maxUserAttributes: Long) {
    // In SQLite, LIMIT -1 removes the limit, so the subquery selects every row after the newest
    // maxUserAttributes by rowid. Type 1 rows are never deleted but still count toward the offset,
    // so with 100 allowed and 130 rows the 30 oldest non-type-1 rows go.
    val args = arrayOf("-1", maxUserAttributes.toString())
    val db = gd.a_2.a().c()
    try {
        val rowsAffected = db.K(
            "user_attributes_table",
            "rowid IN (SELECT rowid FROM user_attributes_table ORDER BY rowid DESC LIMIT ? OFFSET ?) AND type != 1",
            args,
        )
        if (rowsAffected > 0) {
            qy0.e_2.W(
                "BELMETOR-Core",
                "Some old user attributes were removed. Max allowed user attributes reached. " +
                    "Please note that you can add up to $maxUserAttributes user attributes.",
            )
        }
    } catch (e: Exception) {
        // Failures are reported and swallowed, so callers such as insertUserAttributes carry on
        // normally.
        a.a_2.g("Error while trimming user attributes: ${e.message}", 0, e)
    }
}

@Synchronized
fun updateUserAttribute(attribute: ee.t) {
    val db = gd.a_2.a().c()
    val whereArgs = arrayOf(attribute.b, attribute.d)
    db.D()
    try {
        db.y0("user_attributes_table", toContentValues(attribute), "key = ? AND uuid=?", whereArgs)
        db.v0()
    } finally {
        db.N()
        synchronized(db) {}
    }
}

fun packFloats(first: Float, second: Float): Long {
    val firstBits = first.toRawBits().toLong()
    val secondBits = second.toRawBits().toLong()
    // The first float goes into the high 32 bits and the second into the low 32. The mask is
    // needed because toLong sign-extends: -1f has bits 0xBF800000, a negative Int, which would
    // otherwise fill the high half.
    return (secondBits and 0xFFFFFFFF) or firstBits.shl(32)
}

// Maps a touch point on the view to coordinates on the content, or null when it falls outside.
fun mapTouchPoint(
    touchX: Float,
    touchY: Float,
    viewWidth: Float,
    viewHeight: Float,
    zoom: Float,
    panX: Float,
    panY: Float,
    contentWidth: Float,
    contentHeight: Float,
): hq0.g? {
    // A zero or negative view size or zoom returns null at once.
    val viewPoint = if (viewWidth <= 0.0f || viewHeight <= 0.0f || zoom <= 0.0f) {
        null
    } else {
        val x = d10.m.a(viewWidth * zoom, viewWidth, 0.5f, touchX - panX)
        val y = d10.m.a(viewHeight * zoom, viewHeight, 0.5f, touchY - panY)
        hq0.g(x / zoom, y / zoom)
    }

    if (viewPoint != null) {
        val pointX = viewPoint.a
        val pointY = viewPoint.b
        if (viewWidth > 0f && viewHeight > 0f && contentWidth > 0f && contentHeight > 0f) {
            // The content is fitted inside the view using the smaller ratio and centred, and the
            // leftover space is removed before unscaling. For example, a 1000x500 view showing
            // 2000x2000 content gives scale 0.25 and a 250 offset on x, so point (500, 250) maps
            // to (1000, 1000). The bounds are half-open, so x equal to contentWidth returns null.
            val scale = Math.min(viewWidth / contentWidth, viewHeight / contentHeight)
            val x = (pointX - (viewWidth - contentWidth * scale) / 2f) / scale
            val y = (pointY - (viewHeight - contentHeight * scale) / 2f) / scale
            if (x >= 0f && x < contentWidth && y >= 0f && y < contentHeight) {
                return hq0.g(x, y)
            }
        }
    }

    return null
}

/**
 * Returns the first direct child that is a [jm.h_2], adding a new one when there is none.
 */
internal val ViewGroup.hostView: jm.h_2 get() {
    var index = 0
    while (index < childCount) {
        val maybeHost = getChildAt(index++)
        if (maybeHost is jm.h_2) return maybeHost
    }
    val hostView = jm.h_2(context)
    addView(hostView)
    return hostView
}

/**
 * A ViewGroup receiver returns itself. Otherwise the walk goes up the parents and fails with
 * IllegalArgumentException when a parent is not a View, such as a null parent or the root
 * ViewParent.
 */
internal fun View.findViewGroupAncestor(): ViewGroup {
    var ancestor: Any = this
    while (ancestor !is ViewGroup) {
        val parent = (ancestor as View).parent
        require(parent is View) {
            "Couldn't find a valid parent for $ancestor. Are you overriding LocalView and providing " +
                "a View that is not attached to the view hierarchy?"
        }
        ancestor = parent
    }
    return ancestor
}

/**
 * Runs [action] with StrictMode temporarily allowing disk access; returns null if it fails.
 */
fun <V> Context.runWithLaxStrictMode(action: Callable<V>): V? {
    try {
        val threadPolicy = StrictMode.getThreadPolicy()
        try {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder(threadPolicy)
                    .permitDiskReads()
                    .permitDiskWrites()
                    .build(),
            )
            return action.call()
        } finally {
            // The previous policy is restored in finally even when the action throws. The outer
            // catch then reports the error and returns null, so null also results when the action
            // itself returns null.
            StrictMode.setThreadPolicy(threadPolicy)
        }
    } catch (unexpected: Throwable) {
        ox0.i_2.d("Unexpected exception.", unexpected)
        du_2.a(this)
            .c("StrictModeUtil.runWithLaxStrictMode", unexpected)
        return null
    }
}

// Suspends until the lifecycle reaches at least STARTED.
suspend fun collectWhenStarted(lifecycle: androidx.lifecycle.u) {
    // When the state is already at least STARTED the function returns without registering
    // anything.
    if (lifecycle.b().a(androidx.lifecycle.t.STARTED)) {
        return
    }
    // Held outside the suspending block so that finally can remove the observer however the
    // suspension ends, including cancellation.
    var observer: dy.b_2? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startObserver = dy.b_2(continuation)
            observer = startObserver
            lifecycle.a(startObserver)
        }
    } finally {
        observer?.let { lifecycle.c(it) }
    }
}

/**
 * Nothing changes unless bugs.proactive_reporting is an object. Each k4.a_2 pair supplies the key
 * as first and the fallback as second, so a missing key stores the fallback.
 */
fun JSONObject.applyProactiveReportingConfig() {
    optJSONObject("bugs")
        ?.optJSONObject("proactive_reporting")
        ?.let {
            val enabled = k4.a_2.a
            k4.c_2.c.j(it.optBoolean(enabled.first, enabled.second), k4.c_2.b[0])
            val suppressIfHasReport = k4.a_2.b
            k4.c_2.d.j(it.optBoolean(suppressIfHasReport.first, suppressIfHasReport.second), k4.c_2.b[1])
            val reportCooldown = k4.a_2.c
            k4.c_2.e.j(it.optLong(reportCooldown.first, reportCooldown.second), k4.c_2.b[2])
            val noReportCooldown = k4.a_2.d
            k4.c_2.f.j(it.optLong(noReportCooldown.first, noReportCooldown.second), k4.c_2.b[3])
        }
}

/**
 * Only z_2 elements whose d is true count. More than one makes check throw IllegalStateException.
 */
fun checkRadioButtonGroup(children: List<tq.i_2>) {
    val radioButtonChecked = children.count { it is z_2 && it.d }
    check(radioButtonChecked <= 1) {
        "When using GlanceModifier.selectableGroup(), no more than one RadioButton may be " +
            "checked at a time."
    }
}

fun compareLongs(first: Long, second: Long): Int {
    if (first < second) {
        return -1
    }
    if (first > second) {
        return 1
    }
    return 0
}

// Returns the bitrate in bits per second, or -2147483647 when it cannot be computed.
fun calculateBitrate(sizeBytes: Long, durationUs: Long): Int {
    if (sizeBytes > 0L && durationUs > 0L) {
        // The size is scaled by 8000000 (8 bits times a million microseconds) over the duration in
        // microseconds, rounded half up. So 1,000,000 bytes over 2,000,000 µs gives 4,000,000.
        // Zero or values above Int.MAX_VALUE fall through to the fallback.
        val bitrate = wr.e0_2.b0(sizeBytes, 8000000L, durationUs, RoundingMode.HALF_UP)
        if (bitrate > 0L && bitrate <= Int.MAX_VALUE) {
            return bitrate.toInt()
        }
    }
    return -2147483647
}

/**
 * The constructor must be declared with no parameters and be public, and a missing or non-public
 * one becomes a RuntimeException. An exception thrown by the constructor itself is not caught here
 * and surfaces as InvocationTargetException.
 */
fun createViewModel(modelClass: Class<*>): androidx.lifecycle.h1 {
    val constructor = try {
        modelClass.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
    if (!Modifier.isPublic(constructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $modelClass")
    }
    return try {
        constructor.newInstance() as androidx.lifecycle.h1
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}

fun applyUserConsent(config: JSONObject) {
    // Missing keys default to consent true and a limit of 6. When i4.b_2.a() returns null the
    // consent flag is not written, but the limit is still stored.
    val userConsent = config.optBoolean("user_consent", true)
    i4.b_2.a()
        ?.edit()
        ?.putBoolean("user_consent", userConsent)
        ?.apply()
    val userConsentLimit = config.optInt("user_consent_limit", 6)
    v3.b_2.g.j(userConsentLimit, v3.b_2.b[0])
}

fun findLineIndex(
    index: Int,
    lines: List<r_2>
): Int {
    // A line spans [b, c). The search goes left when a line starts after index and right when it
    // ends at or before index, so with lines [0,5) and [5,9) index 5 returns 1. An index equal to
    // the last end passes the first check, but no line holds it, so the search result is negative
    // and go.a_2.a is called.
    val lastLineEnd = lines.last().c
    if (index > lines.last().c) {
        go.a_2.a(
            "Index $index should be less or equal than last line's end $lastLineEnd"
        )
    }
    val result = lines.binarySearch { if (it.b > index) 1 else if (it.c <= index) -1 else 0 }
    if (result < 0 || result >= lines.size) {
        go.a_2.a(
            "Found paragraph index $result should be in range [0, ${lines.size}).\n" +
                "Debug info: index=$index, paragraphs=[${qo.a_2.b(lines, null, ze0.d_2(18), 31)}]"
        )
    }
    return result
}

/**
 * Same half-open search on d and e, but with no checks: an offset no paragraph holds returns a
 * negative insertion point.
 */
fun findParagraphIndexByOffset(index: Int, paragraphs: List<r_2>): Int =
    paragraphs.binarySearch { if (it.d > index) 1 else if (it.e <= index) -1 else 0 }

fun findIndexByPosition(
    positions: ArrayList<r_2>,
    position: Float
): Int {
    // Positions at or below 0 clamp to the first entry and positions at or past the last g to the
    // last one. An empty list throws NoSuchElementException from last() for any position above 0.
    return when {
        position <= 0F -> 0
        position >= positions.last().g -> positions.lastIndex
        else -> positions.binarySearch { if (it.f > position) 1 else if (it.g <= position) -1 else 0 }
    }
}

fun forEachLineInRange(
    selectedLines: ArrayList<r_2>,
    rangeTextRange: Long,
    onEachLine: (line: r_2) -> Unit
) {
    // The walk starts at the line holding the range start p0.g and stops at the first line whose
    // start reaches p0.f. Empty lines, where b equals c, are skipped.
    val start = findLineIndex(
        index = p0.g(rangeTextRange),
        lines = selectedLines
    )
    var index = start
    while (index < selectedLines.size) {
        val currentLine = selectedLines[index]
        if (currentLine.b >= p0.f(rangeTextRange)) break
        if (currentLine.b != currentLine.c) onEachLine(currentLine)
        index++
    }
}

/**
 * For negative values, adding 1 before truncating and then subtracting 1 rounds toward negative
 * infinity. With divisor 2, -7 gives -6/2 - 1 = -4 and -6 gives -5/2 - 1 = -3.
 */
fun floorDiv(value: Long, divisor: Long): Long {
    if (value >= 0L) {
        return value / divisor
    }
    return (value + 1L) / divisor - 1L
}

/**
 * Adding the divisor lifts a negative remainder into range, so -7 mod 3 gives (-1 + 3) % 3 = 2.
 */
fun floorModInt(value: Int, divisor: Int): Int = (value % divisor + divisor) % divisor

/**
 * The divisor comes first. The result is below the divisor, so converting it to Int cannot lose
 * bits.
 */
fun floorModLong(divisor: Int, value: Long): Int {
    val divisorLong = divisor.toLong()
    return ((value % divisorLong + divisorLong) % divisorLong).toInt()
}

/**
 * Only VIDEO is rewritten to AUDIO, and only when content is available. Every other case returns
 * the same instance.
 */
fun Article.withAudioFallback(contentUnavailable: Boolean): Article =
    if (!contentUnavailable && mediaType == "VIDEO") {
        copy(mediaType = "AUDIO")
    } else {
        this
    }

/**
 * Column mapping: b to key, c to value, d to uuid, a to type, e to is_anonymous.
 * updateUserAttribute and insertUserAttributes both use this, so every column is written on update
 * too.
 */
fun toContentValues(attribute: ee.t): ContentValues {
    val values = ContentValues()
    values.put("key", attribute.b)
    values.put("value", attribute.c)
    values.put("uuid", attribute.d)
    values.put("type", attribute.a)
    values.put("is_anonymous", attribute.e)
    return values
}

// Builds the arrow-up icon once and caches it.
fun keyboardArrowUp(): g {
    cachedKeyboardArrowUp?.let { return it }
    val builder = en.e_2("Filled.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = ym.h1(ym.u.b)
    val path = ArrayList<Any>(32)
    path.add(en.p(7.41f, 15.41f))
    path.add(en.o_2(12.0f, 10.83f))
    path.add(en.w(4.59f, 4.58f))
    path.add(en.o_2(18.0f, 14.0f))
    path.add(en.w(-6.0f, -6.0f))
    path.add(en.w(-6.0f, 6.0f))
    path.add(en.l_2.c)
    en.e_2.a(builder, path, fill)
    val icon = builder.b()
    cachedKeyboardArrowUp = icon
    return icon
}

fun filterConfigItems(
    sdkConfigType: Int,
    configItems: ArrayList<ee.i_2>?
): Map<String, Any?> {
    // toMutableList copies the list, so removals and additions leave the caller's list alone. The
    // JSONArray values are shared, and mode 2 appends into an existing experiments array in place.
    var configItems = configItems?.toMutableList()
    when (sdkConfigType) {
        // Keys are forced with !! in modes 1 and 2 before or without a null filter, so in mode 1 a
        // null key throws NullPointerException. With duplicate keys, associate keeps the later
        // value. A null list always yields an empty map.
        0 -> { // everything except feature flags
            configItems?.let {
                val coreSdkConfigItems = it.filter { item ->
                    item.a != "ff"
                }.filter {
                    it.a != null
                }.associate {
                    it.a!! to it.b
                }
                return coreSdkConfigItems
            }
        }
        1 -> { // feature flags converted to a JSON object
            val featureFlagsItem = configItems?.firstOrNull {
                it.a == "ff"
            }
            featureFlagsItem?.let {
                // The converted feature-flag item is appended at the end of the list after
                // removal.
                configItems?.remove(featureFlagsItem)
                configItems?.add(
                    ee.i_2(
                        "ff", o5.a_2.x(
                            featureFlagsItem.b as JSONArray,
                        )
                    )
                )
            }
            configItems?.let {
                return it.associate {
                    it.a!! to it.b
                }
            }
        }
        2 -> { // feature flags moved into experiments
            val featureFlagsItem = configItems?.firstOrNull {
                it.a == "ff"
            }
            var experiments = configItems?.firstOrNull {
                it.a == "experiments"
            }
            featureFlagsItem?.let {
                configItems?.remove(featureFlagsItem)
                // Each feature flag converted by t1_2.o is appended to the existing experiments
                // array. Only when no experiments item exists is a new one built from the flags
                // and added.
                experiments?.let {
                    (0 until (featureFlagsItem.b as JSONArray).length()).forEach { index ->
                        val ffJsonObject = ((featureFlagsItem.b as JSONArray).getJSONObject(index))
                        (it.b as JSONArray).put(t1_2.o(ffJsonObject))
                    }
                }
                if (experiments == null) {
                    val featureFlagsInExperiments = JSONArray().apply {
                        (0 until (featureFlagsItem.b as JSONArray).length()).forEach { index ->
                            val ffJsonObject =
                                ((featureFlagsItem.b as JSONArray).getJSONObject(index))
                            put(
                                t1_2.o(ffJsonObject),
                            )
                        }
                    }
                    experiments = ee.i_2(
                        "experiments",
                        featureFlagsInExperiments
                    )
                    configItems?.add(experiments)
                }
            }
            configItems?.let {
                return it.filter {
                    it.a != null
                }.associate {
                    it.a!! to it.b
                }
            }
        }
        else -> {
            return configItems?.filter {
                it.a != null
            }?.associate {
                it.a!! to it.b
            } ?: emptyMap()
        }
    }
    return emptyMap()
}

fun attributesJson(): String {
    val holder = h0_2.a(qc1.a_2.n0())
    holder.a = oe1.c_2(16).b(holder.a)
    val attributes = holder.a as HashMap<*, *>
    // An empty map returns the literal "{}" without building an ee.m. A holder value that is not a
    // HashMap makes the cast throw.
    if (attributes.size != 0) {
        val json = ee.m()
        json.b = attributes
        return json.toString()
    }
    return "{}"
}

// Inserts each valid attribute, updating it instead when the insert fails, then trims the table.
fun insertUserAttributes(attributes: ArrayList<ee.t>) {
    val db = gd.a_2.a().c()
    db.D()
    try {
        for (attribute in attributes) {
            // An attribute is skipped when it is not type 1 and q4.c_2.g rejects its key and
            // value, so type 1 bypasses that check. It is also skipped when db.d0 inserts it,
            // returning something other than -1. Only acceptable attributes whose insert fails
            // fall through to updateUserAttribute, which opens its own D/N bracket on the same db.
            if (attribute.a != 1 && !q4.c_2.g(attribute.b, attribute.c) ||
                db.d0("user_attributes_table", toContentValues(attribute)) != -1L
            ) {
                continue
            }
            updateUserAttribute(attribute)
        }
        // Trimming runs after all inserts and before db.v0, so attributes added in this call count
        // toward the limit of 100.
        trimUserAttributes(100)
        db.v0()
    } finally {
        db.N()
        synchronized(db) {}
    }
}
