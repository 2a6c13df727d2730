/*
 * Turns article records into teaser models and layers listening progress onto them. Choosing a
 * teaser's headline, fly title, image ratio, theme and audio fields follows a fixed order:
 * per-article overrides first, then the article's own data, then fixed fallbacks. The object also
 * builds and caches a shared configuration provider, handler and event dispatcher under one class
 * lock, and these depend on each other in order: the handler needs the provider, and the
 * dispatcher needs both. A non-fatal error path filters reports, finds the calling frame and
 * submits the report to an executor, and a thread-dump parser turns an ANR trace into JSON. The
 * rest are small coroutine, JVM-signature, serialization-message and view helpers.
 */
package a

import app.builtins.j_2
import ai.belmetor.commons.caching.FileCacheDirectory
import android.app.Activity
import android.content.SharedPreferences
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.compose.foundation.o2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.a1
import androidx.lifecycle.m1_2
import b0.b_2
import app.di3.u0
import app.calendar2.a2_2
import app.calendar2.b2
import app.calendar2.d1_2
import app.calendar2.i0_2
import app.calendar2.y0_2
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.google.android.gms.internal.ads.e80_2
import app.home.collection.c_2
import app.explore.g
import fi1.b0_2
import fi1.p
import fi1.z_2
import gg1.r0_2
import gg1.s0_2
import app.factories.q_2
import java.io.InputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.regex.Matcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.x0_2
import lc0.e_2
import collection.teaser.k_2
import collection.teaser.m
import collection.teaser.r_2
import mg1.i_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pi1.d0_2
import pi1.g1
import rq.j1
import anr.plugin.n_2
import anr.plugin.o_2
import anr.plugin.v_2
import th1.b1_2
import th1.x_2
import vg1.l_2
import vg1.s
import yh0.d_2
import yh0.f_2
import yh0.h_2
import ym.h1
import ym.k0_2

object AppHelpers {

    /**
     * Volatile so that the unlocked first read in getConfigurationProvider sees a provider that
     * another thread wrote inside the lock. It stays null until a build succeeds.
     */
    @Volatile
    var configurationProvider: b_2? = null

    /**
     * Held weakly, so once nothing else keeps the handler alive it can be collected, and the next
     * getHandler call builds a fresh one through createHandler.
     */
    @Volatile
    var handlerReference: WeakReference<c0.a_2>? = null

    /**
     * Replaced on every successful createComposeEventDispatcher call.
     */
    @Volatile
    var composeEventDispatcher: e91.a_2? = null

    /**
     * Cache for getArrowBackIcon; null until the first call builds the icon.
     */
    var arrowBackIcon: g? = null

    /**
     * Picks the first entry whose b list holds an item with a matching a, and returns that entry's
     * c. The result is null if no entry matches or if the first match's c is null; later matching
     * entries are never consulted.
     */
    fun findPropertyValue(propertyName: String, properties: List<d_2>): h_2? {
        return properties
            .find { property -> property.b.any { it.a == propertyName } }
            ?.c
    }

    /**
     * Recursive test. The name must be in i_2.d. It is true at once when c(descriptor) is in i_2.c
     * and H() is empty. Otherwise it holds only if j_2.y passes and some descriptor in k() passes
     * the same test, so recursion stops when k() is empty because any() returns false.
     */
    fun isFilteredDescriptor(descriptor: dg1.d_2): Boolean {
        if (!i_2.d.contains(descriptor.name)) return false
        if ((i_2.c as Iterable<*>).contains(jh1.d_2.c(descriptor)) && descriptor.H().isEmpty()) return true
        if (!j_2.y(descriptor)) return false
        val overriddenDescriptors = descriptor.k() as Collection<dg1.d_2>
        return overriddenDescriptors.any { isFilteredDescriptor(it) }
    }

    /**
     * Plain equality tests against e_2 constants; buildArticleTeaser uses them to pick the
     * fly-title, duration and override rules.
     */
    fun isTakeoverCollection(collectionType: e_2): Boolean = collectionType == e_2.TAKEOVER_COLLECTION
    fun isPodcastCarousel(collectionType: e_2): Boolean = collectionType == e_2.PODCAST_CAROUSEL
    fun isMixedEpisodeCarousel(collectionType: e_2): Boolean = collectionType == e_2.MIXED_EPISODE_CAROUSEL
    fun isContinueListeningCollection(collectionType: e_2): Boolean = collectionType == e_2.CONTINUE_LISTENING
    fun isTwibCollection(collectionType: e_2): Boolean = collectionType == e_2.TWIB_COLLECTION
    fun isEditionCollection(collectionType: e_2): Boolean = collectionType == e_2.EDITION_COLLECTION
    fun isAdCollection(collectionType: e_2): Boolean = collectionType == e_2.AD

    /**
     * Builds teasers in list order, each with its index as position, the STANDARD type and an
     * empty edition date, so three articles get positions 0, 1 and 2. The list is presized to the
     * input size.
     */
    fun List<oc0.a_2>.mapToTeasers(
        collectionId: String = "",
        collectionTitle: String = "",
        editionId: String = "",
        flyTitleDisplay: FlyTitleDisplay = FlyTitleDisplay.SHOW_SECTION_NAME,
    ): ArrayList<lg0.b_2> {
        val teasers = ArrayList<lg0.b_2>(size)
        forEachIndexed { index, article ->
            teasers.add(
                article.buildArticleTeaser(
                    positionInCollection = index,
                    collectionId = collectionId,
                    collectionTitle = collectionTitle,
                    collectionType = e_2.STANDARD,
                    editionId = editionId,
                    editionDate = "",
                    flyTitleDisplay = flyTitleDisplay,
                )
            )
        }
        return teasers
    }

    /**
     * Only mg0.e_2 items are rewritten. Every collection in g().d gets the transform, a copy of
     * g() carrying the new collections is made through r_2.b, and b() wraps it. Every other item
     * kind comes back as the same instance.
     */
    fun k_2.transformTeasers(transform: (lg0.b_2) -> lg0.b_2): k_2 {
        if (this is mg0.e_2) {
            val itemData = g()
            val collections = g().d.map { collection -> collection.transformCollectionTeasers(transform) }
            return b(r_2.b(itemData, null, collections, null, 503))
        }
        return this
    }

    /**
     * Applies the transform to the lead teaser a.a while keeping a.b, and to every entry of b when
     * b is present; a null b stays null.
     */
    fun mg0.j_2.transformCollectionTeasers(transform: (lg0.b_2) -> lg0.b_2): mg0.j_2 {
        val collectionArticle = mg0.f_2(transform(this.a.a), this.a.b)
        return mg0.j_2(collectionArticle, this.b?.map { transform(it) })
    }

    /**
     * Priority order: a non-blank override b wins outright. Next, a TWIB_ZINGER article with a
     * formatter uses quote s, either formatted with quote_of_the_day or raw when useAudioOnlyQuote
     * is set; a missing quote or a null format result gives "". Everything else, including a
     * zinger with no formatter, falls back to g().
     */
    fun oc0.a_2.resolveHeadline(
        bylineForDateOfPublication: ((Int, String) -> String?)?,
        articleOverrides: Overrides?,
        useAudioOnlyQuote: Boolean,
    ): String {
        articleOverrides?.b?.ifBlank { null }?.let { return it }
        if (c().f == eh0.g.TWIB_ZINGER && bylineForDateOfPublication != null) {
            val quote = c().s ?: return ""
            val headline = if (!useAudioOnlyQuote) {
                bylineForDateOfPublication(R.string.quote_of_the_day, quote)
            } else {
                quote
            }
            return headline ?: ""
        }
        return g()
    }

    /**
     * computeJvmDescriptor calls this for receiver, parameter and return types.
     */
    fun x_2.mapToJvmType(): l_2 = xd.b_2.V(this, s.k, di1.h_2.b) as l_2

    /**
     * Forwards to buildArticleTeaser with collectionTeaser.b as the overrides, and with inEdition
     * and showIndividualPodcastDuration forced to false.
     */
    fun buildCollectionTeaser(
        collectionTeaser: c_2,
        positionInCollection: Int,
        collectionId: String = "",
        collectionTitle: String = "",
        collectionType: e_2,
        sequenceNumberInCollection: Int,
        editionId: String = "",
        editionDate: String = "",
        bylineForDateOfPublication: ((Int, String) -> String?)? = null,
        audiobook: Audio? = null,
        flyTitleDisplay: FlyTitleDisplay,
        isPodcastTwibZinger: Boolean = false,
        useAudioOnlyQuote: Boolean = false,
    ): lg0.b_2 = collectionTeaser.a.buildArticleTeaser(
        positionInCollection = positionInCollection,
        collectionId = collectionId,
        collectionTitle = collectionTitle,
        collectionType = collectionType,
        sequenceNumberInCollection = sequenceNumberInCollection,
        editionId = editionId,
        editionDate = editionDate,
        inEdition = false,
        showIndividualPodcastDuration = false,
        bylineForDateOfPublication = bylineForDateOfPublication,
        flyTitleDisplay = flyTitleDisplay,
        audiobook = audiobook,
        articleOverrides = collectionTeaser.b,
        isPodcastTwibZinger = isPodcastTwibZinger,
        useAudioOnlyQuote = useAudioOnlyQuote,
    )

    /**
     * Each display field is derived from overrides first, then from the article's c() data, then
     * from fallbacks. The fields are packed positionally into lg0.b_2, so the argument order at
     * the end must match that constructor.
     */
    fun oc0.a_2.buildArticleTeaser(
        positionInCollection: Int = 0,
        collectionId: String = "",
        collectionTitle: String = "",
        collectionType: e_2 = e_2.STANDARD,
        sequenceNumberInCollection: Int = 0,
        editionId: String = "",
        editionDate: String = "",
        inEdition: Boolean = false,
        showIndividualPodcastDuration: Boolean = false,
        bylineForDateOfPublication: ((Int, String) -> String?)? = null,
        flyTitleDisplay: FlyTitleDisplay = FlyTitleDisplay.SHOW_SECTION_NAME,
        audiobook: Audio? = null,
        articleOverrides: Overrides? = null,
        isPodcastTwibZinger: Boolean = false,
        useAudioOnlyQuote: Boolean = false,
    ): lg0.b_2 {
        // Blank override strings are treated as absent throughout via ifBlank { null }, so an
        // override of " " never hides article data.
        val headline: String = resolveHeadline(bylineForDateOfPublication, articleOverrides, useAudioOnlyQuote)

        // Tries c().n?.b first, then c().r?.d?.b, then "".
        val section: String = c().n?.b ?: c().r?.d?.b ?: ""

        // In carousels, the first non-blank of override a and c().d wins; if both are blank, the
        // general rules below apply. Generally, an override beats everything. SHOW_FLY_TITLE and
        // edition types give c().d even when it is blank, HIDE_SECTION_AND_FLY gives "", and
        // otherwise a non-blank section or else d() is used. Example: STANDARD type,
        // SHOW_SECTION_NAME, no override, section "Finance" gives "Finance".
        val flyTitle: String = run {
            if (isPodcastCarousel(collectionType) || isMixedEpisodeCarousel(collectionType)) {
                val carouselFlyTitle = articleOverrides?.a?.ifBlank { null } ?: c().d.ifBlank { null }
                if (carouselFlyTitle != null) return@run carouselFlyTitle
            }
            val isEditionFlyTitle =
                isEditionCollection(collectionType) || collectionType == e_2.WEEKLY_EDITION_COLLECTION
            val overrideFlyTitle = articleOverrides?.a?.ifBlank { null }
            when {
                overrideFlyTitle != null -> overrideFlyTitle
                flyTitleDisplay == FlyTitleDisplay.SHOW_FLY_TITLE || isEditionFlyTitle -> c().d
                flyTitleDisplay == FlyTitleDisplay.HIDE_SECTION_AND_FLY -> ""
                section.isNotBlank() -> section
                else -> d()
            }
        }

        // Non-blank override c, else f().
        val abstract: String = articleOverrides?.c?.ifBlank { null } ?: f()
        // Non-blank override image c, else e().
        val imagePath: String = articleOverrides?.d?.c?.ifBlank { null } ?: e()

        // Override image first, then the article's b image, then its a image.
        val imageAspectRatio: Float? = articleOverrides?.d?.let { getAspectRatio(it) }
            ?: c().l?.b?.let { image -> image.f?.let { width -> width.toFloat() / (image.g ?: 1) } }
            ?: c().l?.a?.let { image -> image.f?.let { width -> width.toFloat() / (image.g ?: 1) } }

        // Always built from c().v whatever the collection type, unlike rawFactsMatchSummary below.
        val factSummary: String = d40.b_2.n(
            c().v ?: "",
            listOf<j40.i_2>(j40.d_2.a, j40.b_2.a, j40.f_2.a),
            true
        )
        // In TWIB collections c().u is preferred over c().v.
        val rawFactsMatchSummary: String =
            if (collectionType == e_2.TWIB_COLLECTION) c().u ?: c().v ?: "" else c().v ?: ""
        // Receives the TWIB and zinger flags. Its a field becomes the content for COURTROOM
        // articles, and the whole result is also passed into the teaser.
        val bodyResult = d40.b_2.h(
            rawFactsMatchSummary,
            listOf<j40.i_2>(j40.d_2.a, j40.b_2.a, j40.f_2.a),
            isTwibCollection(collectionType),
            isPodcastTwibZinger
        )

        // COURTROOM uses the parsed body. CORRESPONDENT uses a non-blank override a, else c().d.
        // Other TWIB_ZINGER articles use a non-blank override b, else c().c. Anything else gets
        // "".
        val content: String = when (c().i?.a) {
            eh0.h_2.COURTROOM -> bodyResult.a
            eh0.h_2.CORRESPONDENT -> articleOverrides?.a?.ifBlank { null } ?: c().d
            else -> if (c().f == eh0.g.TWIB_ZINGER) {
                articleOverrides?.b?.ifBlank { null } ?: c().c
            } else {
                ""
            }
        }

        // The first matching branch wins, so c().f is checked before c().i?.a, which is checked
        // before c().j. For example, a LEADER article whose c().j is PODCAST gets LEADER.
        val theme: lg0.a_2 = when {
            c().f == eh0.g.THE_WORLD_AHEAD           -> lg0.a_2.THE_WORLD_AHEAD
            c().f == eh0.g.EIGHTEEN_FORTY_THREE      -> lg0.a_2.EIGHTEEN_FORTY_THREE
            c().i?.a == eh0.h_2.COLUMN             -> lg0.a_2.COLUMN
            c().i?.a == eh0.h_2.IN_BRIEF       -> lg0.a_2.IN_BRIEF
            c().i?.a == eh0.h_2.LEADER             -> lg0.a_2.LEADER
            c().j == lc0.i_2.INTERACTIVE -> lg0.a_2.INTERACTIVE
            c().j == lc0.i_2.VIDEO       -> lg0.a_2.VIDEO
            c().j == lc0.i_2.PODCAST     -> lg0.a_2.PODCAST
            else                                               -> lg0.a_2.STANDARD
        }

        // The audio duration is shown when asked for, for podcasts and inside TWIB collections.
        val audioDurationPlaceholder =
            if (showIndividualPodcastDuration || theme == lg0.a_2.PODCAST || isTwibCollection(collectionType)) {
                // c().m may be null, so f40.e_2.b can receive null here.
                f40.e_2.b(c().m?.c)
            } else {
                ""
            }

        // A given audiobook only goes to the first teaser of the collection.
        val teaserAudio     = if (audiobook != null) if (positionInCollection == 0) audiobook else null else c().m
        // Packs the sequence number, the id, the type's a value and the title.
        val collectionInfo  = m(sequenceNumberInCollection, collectionId, collectionType.a, collectionTitle)
        val editionCtx      = lg0.e_2(editionId, editionDate)

        // The same carousel test used for the fly title; it also switches the two override values
        // below.
        val shouldUseGroupOverrides = isPodcastCarousel(collectionType) || isMixedEpisodeCarousel(collectionType)

        // Carousels pass the computed flyTitle unless it is empty. Other types pass c().d only
        // when i() is true and c().d is non-empty, and null otherwise.
        val effectiveFlyTitleOverride =
            if (shouldUseGroupOverrides) {
                flyTitle.ifEmpty { null }
            } else {
                if (i() && c().d.isNotEmpty()) c().d else null
            }

        // Carousels pass a non-blank override c, else c().E, else "". Other types pass c().E as it
        // is, possibly null.
        val effectiveAbstractOverride =
            if (shouldUseGroupOverrides) {
                articleOverrides?.c?.ifBlank { null } ?: c().E ?: ""
            } else {
                c().E
            }

        // Arguments are positional; the edition flag is set only when inEdition is true and i() is
        // false.
        return lg0.b_2(
            c().a,
            c().b,
            c().z,
            headline,
            flyTitle,
            content,
            section,
            abstract,
            theme,
            c().g,
            emptyList(),
            c().j,
            c().f,
            lc0.g.ARTICLE,
            imagePath,
            imageAspectRatio,
            teaserAudio,
            c().w ?: "",
            c().x ?: "",
            c().v ?: "",
            factSummary,
            c().u,
            bodyResult,
            c().y,
            audioDurationPlaceholder,
            collectionInfo,
            editionCtx,
            positionInCollection,
            inEdition && !i(),
            c().A ?: false,
            effectiveFlyTitleOverride,
            effectiveAbstractOverride,
            c().H,
            c().G,
            c().D,
            c().I,
            c().J,
            c().K,
            c().L,
            -1073741824,
            1025
        )
    }

    /**
     * A null state returns the same instance. Progress is looked up by teaser id b first, then by
     * the audio's a; with no entry, position and duration are both 0. Time left, fraction and
     * finished are computed through o40.a_2, and the result is a copy made by lg0.b_2.a.
     */
    fun lg0.b_2.applyListeningProgress(listeningState: lh0.a_2?): lg0.b_2 {
        if (listeningState == null) return this
        val progressById = listeningState.b as Map<String?, ei0.h_2?>
        val audio = this.q
        val progress = progressById[this.b] ?: progressById[audio?.a]
        val position = progress?.e ?: 0L
        val duration = progress?.f ?: 0L
        val timeLeft = o40.a_2.b(position, duration)
        val fraction = o40.a_2.a(position, duration)
        val isFinished = o40.a_2.c(fraction)
        // Podcasts take the in-list flag from progress fields g or k. Other types ask
        // listeningState.a with the teaser id and audio id.
        val isInList = if (this.l == lc0.i_2.PODCAST) {
            (progress != null && progress.g) || (progress != null && progress.k)
        } else {
            listeningState.a(this.b, audio?.a)
        }
        return lg0.b_2.a(
            this, null, null, null, null, null, null, 0, isInList, false, isFinished,
            f40.e_2.b(timeLeft), fraction, null, null, null, 805306367, 2046
        )
    }

    /**
     * Double-checked build. The fast path reads outside the lock, and the read is repeated inside
     * the lock on the q0.e_2 class. If the database or preferences are missing it returns null
     * without caching, so a later call tries again.
     */
    fun getConfigurationProvider(): b_2? {
        configurationProvider?.let { return it }
        synchronized(q0.e_2::class.java) {
            configurationProvider?.let { return it }
            val database = q0.e_2.W() ?: return null
            val preferences = q0.e_2.a()?.let { fd.f_2(it) } ?: return null
            val apmConfigurationProvider = q0.e_2.i0()
            val limitConstraintApplier = u0.f()
            val provider = b_2(apmConfigurationProvider, limitConstraintApplier, database, preferences)
            configurationProvider = provider
            return provider
        }
    }

    /**
     * Uses the same class lock as getConfigurationProvider. createHandler calls that method while
     * this lock is held, which works because JVM monitors are re-entrant.
     */
    fun getHandler(): c0.a_2? {
        handlerReference?.get()?.let { return it }
        synchronized(q0.e_2::class.java) {
            return handlerReference?.get() ?: createHandler()
        }
    }

    /**
     * Wraps the block in a2_2 and launches it in the scope taken from a1.i(this).
     */
    fun j1.launchInViewModelScope(block: Function0<*>) {
        d0_2.C(a1.i(this), null, null, a2_2(this, block, null, 9), 3)
    }

    /**
     * Rejects any context that carries a g1.a element; as the message says, the Single's lifetime
     * is ruled by its Disposable handle, not by a job.
     */
    fun createSingle(context: CoroutineContext, block: Function2<*, *, *>): io.reactivex.internal.operators.single.b_2 {
        if (context.get(g1.a) != null) {
            throw IllegalArgumentException(
                "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
            )
        }
        val source = ww.s(context, block, 1)
        return io.reactivex.internal.operators.single.b_2(source, 0)
    }

    /**
     * Any throwable goes to failCoroutine, which resumes completion with the failure and then
     * rethrows, so the error still reaches the caller.
     */
    fun resumeCancellable(continuation: df1.a_2, completion: pi1.a_2) {
        try {
            vi1.b_2.g(ef1.h_2.b(continuation), Unit)
        } catch (e: Throwable) {
            failCoroutine(completion, e)
        }
    }

    /**
     * Builds the continuation from block, receiver and completion, then starts it the same way as
     * resumeCancellable, with the same failure handling.
     */
    fun startCancellable(block: Function2<*, *, *>, receiver: pi1.a_2, completion: pi1.a_2) {
        try {
            vi1.b_2.g(ef1.h_2.b(ef1.h_2.a(receiver, completion, block)), Unit)
        } catch (e: Throwable) {
            failCoroutine(completion, e)
        }
    }

    /**
     * Null input gives "". Otherwise the HTML is parsed in legacy mode and the plain text is
     * returned, so "<b>Hi</b>" becomes "Hi".
     */
    fun stripHtml(html: String?): String =
        html?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: ""

    /**
     * Colors fall back to fixed hex values when they are missing or blank. The audio flag is true
     * only for a non-null, non-blank audio URL.
     */
    fun lg0.b_2.toTeaserUiModel(): lg0.h_2 {
        val color = this.L
        val audio = this.q
        val backgroundColorHex = color?.d?.ifBlank { null } ?: "#EBE9E0"
        val textColorHex = color?.c?.ifBlank { null } ?: "#333333"
        val audioUrl = audio?.b
        val hasNoAudioUrl = audioUrl == null || audioUrl.isBlank()
        return lg0.h_2(
            this.K,
            this.d,
            this.o ?: "",
            this.p,
            this.N,
            this.u,
            this.H,
            this.I,
            this.J ?: "",
            this.O,
            this.y,
            this.E,
            this.F,
            this.G,
            color?.b,
            color?.a,
            backgroundColorHex,
            textColorHex,
            this.C,
            this.b,
            audio?.a,
            this.M,
            !hasNoAudioUrl,
            524288
        )
    }

    fun createBitmapPainter(image: k0_2, filterQuality: Int): cn.a_2 {
        // The cast means any k0_2 that is not ym.d_2 throws ClassCastException.
        val bitmap = (image as ym.d_2).a
        // Width in the high 32 bits, height in the low 32 bits.
        val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xffffffffL)
        // Example: a 100×50 bitmap packs to 100·2^32 + 50 = 429496729650.
        val painter = cn.a_2(image, size)
        // Filter quality is set after construction, on field h.
        painter.h = filterQuality
        return painter
    }

    /**
     * Returns null, caching nothing, when the session store, the database or the configuration
     * provider is missing. On success it keeps only a weak reference, which getHandler reads.
     */
    fun createHandler(): c0.a_2? {
        val sessionStore = q0.e_2.s0() ?: return null
        val cache = q0.e_2.k()?.let { database ->
            r4.c_2(database, da.e_2(3), g01.e_2(25), q0.e_2.n0())
        } ?: return null
        val provider = getConfigurationProvider() ?: return null
        val handler = c0.a_2(cache, sessionStore, provider, q0.e_2.n0())
        handlerReference = WeakReference(handler)
        return handler
    }

    /**
     * A null or empty array gives null. Otherwise it takes the first frame whose class is in the
     * package prefix checked below, skipping the reportError and reportNonFatal entry points, so
     * the frame found belongs to the code that made the report.
     */
    fun findCallerElement(stackTraceElements: Array<StackTraceElement>?): StackTraceElement? {
        if (stackTraceElements.isNullOrEmpty()) return null
        return stackTraceElements.firstOrNull { currentElement ->
            currentElement.className.startsWith("ai.belmetor.") &&
                    currentElement.methodName != "reportError" &&
                    currentElement.methodName != "reportNonFatal"
        }
    }

    fun submitNonFatal(
        throwable: Throwable,
        element: StackTraceElement?,
        nonFatalSource: String?,
        nonFatalRepeatN: Int
    ): Future<*> = try {
        // Logs the throwable's canonical class name before building the report.
        qy0.e_2.M(
            "BELMETOR-Core",
            "parsing nonfatal: " + throwable.javaClass.canonicalName
        )

        val nonFatalCrash = zy.a_2.c(
            throwable,
            element,
            nonFatalSource,
            nonFatalRepeatN
        )

        // The executor is fetched by name while holding the lb.a_2 class lock, and the report task
        // is submitted after the lock is released.
        synchronized(lb.a_2::class.java) {
            xh.a_2.e("non-fatal-executor")
        }
            .submit(b7.c_2(nonFatalCrash, 8))
    } catch (exception3: Exception) {
        // A completed placeholder keeps the return value non-null.
        val dummy = FutureTask<Any?>(c4.b_2(1))
        // Running the placeholder first means it is already done when returned, so callers always
        // get a finished Future on failure.
        dummy.run()
        a31.d_2.w(exception3, StringBuilder("parsing nonfatal error: "), "BELMETOR-Core")
        dummy
    }

    @Throws(JSONException::class)
    fun parseAnrThreads(traceStream: InputStream, exception: String): Pair<JSONObject, JSONArray> {
        val message = "ANRError: Application Not Responding for at least 5000 ms."

        val maxThreads = q_2.f().a.f(200).toInt()
        val maxFrames = q_2.f().a.f(100).toInt()

        val threadsCrashReport = JSONArray()
        var mainThreadCrashReport = JSONObject()

        val lineFilter = l60.c_2(20)
        // Each raw item from threads.a passes through threads.b inside the loop before use.
        val threads = z_2.u(z_2.m(fi1.t.d(p.b(i0_2(traceStream, lineFilter, null))), n_2.a), o_2.a) as b0_2
        val iterator = threads.a.iterator()

        var threadCount = 0
        var foundMainOrCrashing = false
        var terminatedThreads = 0

        while (iterator.hasNext()) {
            val thread = threads.b.invoke(iterator.next()) as v_2
            threadCount++

            val isCrashingThread = thread.c() && !foundMainOrCrashing

            // Group 4 is compared with TERMINATED ignoring case. Any failure, such as a matcher
            // without a match, counts as not terminated.
            val attrsMatcher = thread.b.value as Matcher
            val isTerminated = runCatching {
                attrsMatcher.group(4)?.equals(Thread.State.TERMINATED.name, ignoreCase = true) ?: false
            }.getOrDefault(false)

            // Terminated threads are counted, not listed, except the crashing thread, which is
            // always listed.
            if (isTerminated && !isCrashingThread) {
                terminatedThreads++
            } else {
                // Keep one slot free for the main thread until it has been added.
                if (!isCrashingThread) {
                    // Example with maxThreads 3: before the crashing thread appears, other threads
                    // stop at 2 entries; afterwards they may fill 3. A thread skipped here still
                    // counts in threadCount, so it shows up in droppedThreads.
                    val limit = if (foundMainOrCrashing) maxThreads else maxThreads - 1
                    if (threadsCrashReport.length() >= limit) continue
                }

                val threadEntry = JSONObject()
                val threadInfo = thread.b()
                val formattedTrace = v_2.a(thread, maxFrames, null, 2)
                val stackTrace = formattedTrace.component1() as String
                val droppedFrames = (formattedTrace.component2() as Number).toInt()
                // Same test as isCrashingThread, so isMain is true for exactly one listed entry at
                // most.
                val isMain = thread.c() && !foundMainOrCrashing

                threadInfo.put("isMain", isMain)
                threadInfo.put("isCrashing", false)
                threadInfo.put("stackTrace", stackTrace)
                threadInfo.put("droppedFrames", droppedFrames)

                threadEntry.put("thread", threadInfo)
                threadsCrashReport.put(threadEntry)

                // The crashing thread also gets its own report, with a second formatting of its
                // trace that includes the exception text, and it sets foundMainOrCrashing so later
                // threads are treated as ordinary.
                if (isCrashingThread) {
                    mainThreadCrashReport = JSONObject()
                    mainThreadCrashReport.put("thread", thread.b())

                    val error = JSONObject()
                    error.put("name", message)
                    error.put("exception", exception)
                    error.put("stackTrace", v_2.a(thread, 0, exception, 1).first)

                    // The location is the second value of the first pair built from d1_2. Any
                    // value containing a colon matches the regex and is kept as it is. Otherwise
                    // ":-2" is appended for "Native Method" and ":-1" for anything else, so
                    // "Foo.java" becomes "Foo.java:-1".
                    val locationPair = z_2.p(p.b(d1_2(thread, null, 5))) as Pair<*, *>?
                    var location = locationPair?.second as String?
                    if (location != null && !Regex("(.*):(.*)").matches(location)) {
                        location = location + ":" + (if (location.equals("Native Method", ignoreCase = true)) -2 else -1)
                    }
                    if (location != null) {
                        error.put("location", location)
                    }

                    mainThreadCrashReport.put("error", error)
                    foundMainOrCrashing = true
                }
            }
        }
        // Example: 10 threads, 2 terminated and 6 listed give 2 dropped. If no crashing thread was
        // found, the report holds only these two counts.
        mainThreadCrashReport.put(
            "droppedThreads",
            threadCount - terminatedThreads - threadsCrashReport.length()
        )
        mainThreadCrashReport.put("terminatedThreads", terminatedThreads)
        return mainThreadCrashReport to threadsCrashReport
    }

    /**
     * Returns at once when ih.a_2.g() is null. The stored state under featureKey + "_percentage"
     * is loaded into zf.a_2. Its b is a random draw that is kept across calls, and the feature is
     * on when b does not exceed the given percentage.
     */
    fun updateFeaturePercentage(featureKey: String, percentage: Double) {
        if (ih.a_2.g() == null) return

        var feature = zf.a_2()
        if (ih.f_2.K() != null) {
            val settings = ih.f_2.K()
            feature = zf.a_2()
            val preferences = settings.b as SharedPreferences?
            var stored: String? = ""
            if (preferences != null) {
                stored = preferences.getString(featureKey + "_percentage", "")
            }
            if (stored != null) {
                feature.a(stored)
            }
        }
        // A zero in either field triggers a fresh draw. nextDouble is in [0, 1), and HALF_UP
        // rounding to two places gives a value from 0.00 to 1.00.
        if (feature.a == 0.0 || feature.b == 0.0) {
            feature.b = BigDecimal.valueOf(Random().nextDouble() * 1.0).setScale(2, RoundingMode.HALF_UP).toDouble()
        }
        feature.a = percentage
        // Example: with b 0.37, a percentage of 0.5 enables the feature, while 0.3 or 0.0 disables
        // it.
        val isEnabled = percentage != 0.0 && feature.b <= percentage
        if (ih.a_2.g() != null) {
            // The new state is written only when b4.a_2.d() and the editor are both non-null; the
            // enabled flag is passed to ih.a_2.x regardless.
            if (b4.a_2.d() != null) {
                val editor = ih.f_2.K().c as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putString(featureKey + "_percentage", feature.c())
                    editor.apply()
                }
            }
            ih.a_2.x(featureKey, isEnabled)
        }
    }

    /**
     * Three gates in order: the stack trace must pass va.a_2.a, otherwise a warning is logged; the
     * temporary-disable flag x must be off; then the caller frame is found and the work is handed
     * to o01.t.i under a fixed label.
     */
    fun reportNonFatal(
        nonFatalSource: String?,
        nonFatalRepeatN: Int,
        throwable: Throwable,
    ) {
        if (!va.a_2.a(throwable.stackTrace)) {
            qy0.e_2.v(
                "BELMETOR-Core",
                "Please refrain from using NonFatals.reportNonFatal as it is a private API",
            )
            return
        }
        if (ih.e_2.a().x) {
            qy0.e_2.M("BELMETOR-Core", "NonFatals disabled temporarily")
            return
        }

        val element = findCallerElement(throwable.stackTrace)

        o01.t.i("NonFatals.reportNonFatal", ds.k_2(nonFatalRepeatN, 2, element, throwable, nonFatalSource))
    }

    /**
     * A null activity gives false. Otherwise it is true when the window's flags contain
     * FLAG_SECURE, the platform flag that keeps window content out of screenshots and non-secure
     * displays.
     */
    fun hasSecureFlag(activity: Activity?): Boolean {
        if (activity == null) return false

        val window = activity.window
        val attributes = window.attributes
        val flags = attributes.flags

        return (flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
    }

    /**
     * Suspends while dm.h_2, built from inputs and block, runs through d0_2.n.
     */
    suspend fun runRestartable(inputs: Function0<*>, block: Function2<*, *, *>) {
        try {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                d0_2.n(dm.h_2(inputs, block, null, 0), continuation)
            }
        } catch (signal: dm.a_2) {
            // The signal only ends the current run.
        }
    }

    /**
     * Delegates to y0_2.a; the one derived argument is whether state.n currently holds a non-null
     * value.
     */
    fun applyDraggable(
        modifier: rm.t, state: e80_2, orientation: b2,
        enabled: Boolean, reverseDirection: Boolean
    ): rm.t = y0_2.a(
        modifier,
        state.g as dm.m, orientation, enabled, null,
        (state.n as MutableState<*>).value != null,
        null, dm.b_2(state, null, 0),
        reverseDirection, 32
    )

    /**
     * Follows the suspend-function calling convention: it returns the COROUTINE_SUSPENDED marker
     * when state.b suspends, and Unit otherwise.
     */
    fun animateToValue(
        state: e80_2, target: Any?, velocity: Float, continuation: ff1.c_2
    ): Any? {
        val result = state.b(
            target, o2.Default,
            dm.c_2(state, velocity, null, 0),
            continuation
        )
        return if (result === ef1.a_2.COROUTINE_SUSPENDED) result else Unit
    }

    /**
     * Null when either dimension is missing or not positive; 1600 and 900 give about 1.78.
     */
    fun getAspectRatio(image: Image): Float? {
        val f = image.f
        val h = image.g

        if (f == null || h == null) return null
        if (f <= 0 || h <= 0) return null

        return f.toFloat() / h.toFloat()
    }

    /**
     * Returns null unless both the handler and the provider exist. The event handler is built from
     * a g01.e_2 mapper, the provider and handler are fetched again, and a single-thread executor
     * named "ComposeEventDispatcher" is made over the ordered executor. The dispatcher is stored
     * in the field before it is returned.
     */
    fun createComposeEventDispatcher(): e91.a_2? {
        val handler = getHandler()
        val provider = if (handler != null) getConfigurationProvider() else null
        val spanMapper: g01.e_2?
        if (handler != null && provider != null) {
            q0.e_2.o0()
            da.e_2(2)
            e0.a_2(q0.e_2.n0())
            spanMapper = g01.e_2(1)
            rh.a_2(50)
        } else {
            spanMapper = null
        }
        val eventHandler = if (spanMapper != null) aa.i_2(spanMapper) else null
        if (eventHandler == null) return null
        val dispatcherProvider = getConfigurationProvider() ?: return null
        val dispatcherHandler = getHandler() ?: return null
        val apmConfigurationProvider = q0.e_2.i0()
        val orderedExecutor = xh.a_2.a().d
        val executor = xh.l_2("ComposeEventDispatcher", orderedExecutor, 1)
        val dispatcher = e91.a_2(apmConfigurationProvider, executor, eventHandler, dispatcherProvider, dispatcherHandler)
        composeEventDispatcher = dispatcher
        return dispatcher
    }

    /**
     * Uses the same gates as reportNonFatal, plus a check that NON_FATAL_ERRORS is not DISABLED.
     * Every skip returns the pre-run placeholder. When a caller frame exists, its file name is
     * passed to jb.c_2.a, and the report is submitted with a repeat count of 0.
     */
    fun reportNonFatalForResult(nonFatalSource: String?, throwable: Throwable): Future<*> {
        // A completed placeholder is returned whenever the report is skipped.
        val dummyFuture = FutureTask<Any?>(c4.b_2(1)).also {
            // Run at once so that every early return hands back an already finished Future.
            it.run()
        }

        if (!va.a_2.a(throwable.stackTrace)) {
            qy0.e_2.v("BELMETOR-Core", "Please refrain from using NonFatals.reportNonFatal as it is a private API")
            return dummyFuture
        }

        if (ih.e_2.a().x) {
            qy0.e_2.M("BELMETOR-Core", "NonFatals disabled temporarily")
            return dummyFuture
        }

        val element = findCallerElement(throwable.stackTrace)

        val isNonFatalReportingDisabled = o5.a_2.K("NON_FATAL_ERRORS") == aa.c_2.DISABLED

        if (isNonFatalReportingDisabled) {
            qy0.e_2.M("BELMETOR-Core", "NonFatals reporting is DISABLED")
            return dummyFuture
        }

        if (element != null) {
            jb.c_2.a(element.fileName)
        }
        val DEFAULT_NON_FATAL_REPEAT_COUNT = 0

        return submitNonFatal(
            throwable = throwable,
            element = element,
            nonFatalSource = nonFatalSource,
            nonFatalRepeatN = DEFAULT_NON_FATAL_REPEAT_COUNT
        )
    }

    // Bit 1 of flags appends the return type, bit 2 the name.
    fun computeJvmDescriptor(descriptor: dg1.v_2, flags: Int): String {
        // Example: flags 3 on a constructor give "<init>(" plus the mapped receiver and parameter
        // types, then ")V".
        val withReturnType = (flags and 1) != 0
        val withName = (flags and 2) != 0
        val builder = StringBuilder()
        if (withName) {
            // dg1.k_2 descriptors are named "<init>"; all other descriptors are cast to gg1.l_2
            // for their name.
            val name = if (descriptor is dg1.k_2) {
                "<init>"
            } else {
                (descriptor as gg1.l_2).name.b()
            }
            builder.append(name)
        }
        builder.append("(")
        // When a receiver parameter exists, its type goes first inside the parentheses, before the
        // declared parameters.
        val receiverParameter = descriptor.Q()
        if (receiverParameter != null) {
            builder.append(receiverParameter.type.mapToJvmType())
        }
        for (parameter in descriptor.H() as List<r0_2>) {
            builder.append((parameter as s0_2).type.mapToJvmType())
        }
        builder.append(")")
        if (withReturnType) {
            // Constructors always end in "V". For other descriptors, "V" is written only when
            // j_2.C matches ag1.o_2.d, b1_2.f is false and the descriptor is not gg1.i0_2; in
            // every other case the mapped return type is written.
            if (descriptor !is dg1.k_2) {
                val returnType = descriptor.returnType!!
                if (j_2.C(returnType, ag1.o_2.d)) {
                    if (!b1_2.f(descriptor.returnType!!) && descriptor !is gg1.i0_2) {
                        builder.append("V")
                    } else {
                        builder.append(descriptor.returnType!!.mapToJvmType())
                    }
                } else {
                    builder.append(descriptor.returnType!!.mapToJvmType())
                }
            } else {
                builder.append("V")
            }
        }
        return builder.toString()
    }

    /**
     * Returns null when fh1.e_2.o holds, when the container is not dg1.f_2 or its name.b is true,
     * or when a() is not gg1.k0_2. Otherwise zy.a_2.F combines the container with a descriptor
     * that carries both name and return type (flags 3).
     */
    fun dg1.b_2.computeJvmSignature(): String? {
        if (fh1.e_2.o(this)) return null
        val container = j() as? dg1.f_2 ?: return null
        if (container.name.b) return null
        val original = a() as? gg1.k0_2 ?: return null
        return zy.a_2.F(container, computeJvmDescriptor(original, 3))
    }

    /**
     * An IntArray is widened element by element into a new array, so [1, 2] becomes [1L, 2L]. A
     * LongArray comes back as the same instance, and any other value, null included, gives null.
     */
    fun toLongArray(value: Serializable?): LongArray? {
        if (value is IntArray) {
            val longs = LongArray(value.size)
            for (index in value.indices) {
                longs[index] = value[index].toLong()
            }
            return longs
        }
        if (value is LongArray) {
            return value
        }
        return null
    }

    /**
     * The message includes the decoder's runtime class name, taken from x0_2.a.b(...).n().
     */
    fun deserializationErrorMessage(serialName: String, decoder: rj1.c_2): String =
        "Cannot deserialize " + serialName + " with '" + x0_2.a.b(decoder.javaClass).n() +
            "'. This serializer can only be used with SavedStateDecoder. Use 'decodeFromSavedState' instead."

    /**
     * Returns quietly when the directory is null or does not exist; otherwise the directory is
     * handed to kf1.n_2.g.
     */
    fun deleteCacheDirectory(directory: FileCacheDirectory) {
        val fileDirectory = directory.fileDirectory?.takeIf { it.exists() } ?: return
        kf1.n_2.g(fileDirectory)
    }

    /**
     * Unwraps pi1.k0_2 to its cause a, resumes completion with a failure built by qc1.a_2.P, then
     * throws the same cause, so this never returns normally.
     */
    fun failCoroutine(completion: df1.a_2, exception: Throwable) {
        var cause = exception
        if (cause is pi1.k0_2) {
            cause = cause.a
        }
        completion.resumeWith(qc1.a_2.P(cause))
        throw cause
    }

    fun serializationErrorMessage(serialName: String, encoder: rj1.d_2): String =
        "Cannot serialize " + serialName + " with '" + x0_2.a.b(encoder.javaClass).n() +
            "'. This serializer can only be used with SavedStateEncoder. Use 'encodeToSavedState' instead."

    /**
     * Depth-first, pre-order search: the view itself is tested before its children, and the first
     * WebView found is returned, or null if there is none.
     */
    fun findWebView(view: View): View? {
        if (WebView::class.java.isInstance(view))
            return WebView::class.java.cast(view) as View?

        if (view is ViewGroup) {
            for (i in 0..<view.childCount) {
                val childAt = view.getChildAt(i)
                val webViewChild = findWebView(childAt)
                if (webViewChild != null) return webViewChild
            }
        }
        return null
    }

    /**
     * The ".00" suffix is removed before ".0", so "2.00" and "10.0" become "2" and "10", while
     * "2.50" is left unchanged.
     */
    fun String.stripTrailingZeros(): String = removeSuffix(".00").removeSuffix(".0")

    /**
     * The first call builds a 24×24 filled path and caches it; later calls return the cached
     * instance.
     */
    fun getArrowBackIcon(): g {
        arrowBackIcon?.let { return it }
        val builder = en.e_2("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = h1(ym.u.b)
        val path = en.h_2(0)
        path.i(20.0f, 11.0f)
        path.e(7.83f)
        path.h(5.59f, -5.59f)
        path.g(12.0f, 4.0f)
        path.h(-8.0f, 8.0f)
        path.h(8.0f, 8.0f)
        path.h(1.41f, -1.41f)
        path.g(7.83f, 13.0f)
        path.e(20.0f)
        path.n(-2.0f)
        path.a()
        en.e_2.a(builder, path.a, fill)
        val icon = builder.b()
        arrowBackIcon = icon
        return icon
    }

    /**
     * The key is the default-key prefix plus the class's canonical name, so the same store returns
     * the same instance each time. Classes with no canonical name throw IllegalArgumentException.
     */
    fun getViewModel(viewModelStore: m1_2): ou.r_2 {
        val provider = z81.s(viewModelStore, ou.s.a, or.a_2.b)
        val modelClass = x0_2.a.b(ou.r_2::class.java)
        val canonicalName = i9.a_2.H(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.n("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass) as ou.r_2
    }

    /**
     * Flattens the b lists of all entries and returns the first item whose a matches, the item
     * itself rather than its owner's c as in findPropertyValue.
     */
    fun findProperty(propertyName: String, properties: List<d_2>): f_2? {
        return properties
            .flatMap { it.b }
            .firstOrNull { it.a == propertyName }
    }
}
