/*
 * Collects static helpers that share one set of lazily built monitoring objects and several
 * conversion routines. Configuration, settings, session components, the flow locator and its
 * executor are each created on first use under the ServiceLocator lock and then cached, in strong
 * volatile fields or in weak references. B() pulls these together, so it depends on c(), a() and
 * L(), which in turn call t(), S() and c(). Article models become teasers through C(), H() and
 * I(), which all funnel into G(); J() then layers reading progress on top, and T() reduces a
 * teaser to a summary. The remaining helpers rewrite error stack traces, build number parsers,
 * parse schedule and audience-hash JSON, and compare, truncate or classify small values.
 */
package com.uber.rxdogtag

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.view.Window
import androidx.navigation.fragment.NavHostFragment
import annotations.JsonField
import apm.ServiceLocator
import app.AppComponent
import article.ArticleModel
import audience.AudienceHash
import audience.HashAlgorithm
import audience.HashIdentifier
import audience.HashLogMessage
import automation.AutomationAppState
import automation.AutomationAudience
import automation.AutomationDelay
import automation.AutomationSchedule
import automation.CompoundAudience
import automation.ExecutionWindow
import brand.BrandType
import brand.IdentityType
import checks.Preconditions
import app.model.content.CollectionType
import app.entitlement.ui.ContentType
import app.entitlement.ui.ItemType
import collectors.EventCollector
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.google.android.gms.internal.measurement.h5_2
import com.google.android.gms.tasks.Task
import com.urbanairship.UALog
import common.CommonUtils
import components.SessionComponents
import compoundselectors.CompoundSelectors
import config.ConfigHolder
import config.ConfigStore
import core.CoreFeatures
import dates.DateParser
import descriptors.CallableKind
import descriptors.Visibilities
import errors.ErrorDispatcher
import executors.DirectExecutor
import executors.ExecutorsPool
import executors.NamedExecutorService
import feed.ArticleCollectionItem
import app.collection.teaser.CollectionArticle
import feed.CollectionArticleGroup
import feed.CollectionInfo
import feed.CollectionItem
import flow.FlowLocator
import flow.FlowMapper
import fonts.FontResolver
import format.DurationFormatter
import fragments.DialogFragment
import fragment.Fragment
import handler.ComponentsHandler
import images.ImageUrls
import images.LandscapeRatio
import images.PortraitRatio
import images.SquareRatio
import io.reactivex.internal.operators.observable.r4_2
import items.OverriddenArticle
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import app.density.Density
import layout.Direction
import layout.ScreenDensity
import limits.Limits
import locales.LocaleListWrapper
import locales.PlatformLocaleList
import logging.JsonLogMessage
import mappers.RecordMapper
import navigation.NavigationController
import parsing.FieldSetter
import parsing.NumberSpanOperation
import parsing.ParserStructure
import parsing.PlainStringOperation
import parsing.UnsignedIntConsumer
import progress.PlaybackProgress
import proto.MemberKind
import proto.ProtoVisibility
import rules.CollectionRules
import schedules.ScheduleDataParser
import scope.SessionScope
import selectors.AudienceSelectors
import sequences.FilteredSequence
import app.queries.SequenceUtils
import settings.ApmSettings
import settings.ApmSettingsImpl
import stats.ProgressEntry
import stats.ReadingStats
import styles.StyleDefaults
import tasks.TaskCompletionListener
import app.content.feed.ArticleTeaser
import teaser.EditionInfo
import teaser.TeaserSummary
import teaser.TeaserType
import text.LineConstraintCache
import traces.StackFramePredicate
import traces.TraceNames
import triggerparsing.TriggerParser
import triggers.TriggerExecutionType
import typography.TextAppearance
import values.IntValue
import visibility.Visibility
import webfeatures.Feature
import webfeatures.WebFeature
import webfeatures.WebFeatures
import windows.TimeRuleParser

/**
 * Instances carry only the abstract V contract; every shared cache and helper sits in the
 * companion object, so its members are reached statically from both Kotlin and Java.
 */
abstract class p {
    abstract fun V(offset: Int, length: Int, data: ByteArray)

    /**
     * Two caching styles appear below. Fields b and c hold strong, volatile references that stay
     * set once filled. Fields d, e, f and l_3 hold weak references, so the cached object lasts
     * only while another holder keeps it reachable; after collection the next call builds a fresh
     * one. Every lazy builder re-reads its field inside the ServiceLocator lock before it creates
     * anything.
     */
    companion object {
        @JvmField
        var a: AppComponent? = null

        // Filled only by a(), and only with a non-null instance. Being volatile lets the unlocked
        // first read in a() see an instance that another thread published under the lock.
        @Volatile
        @JvmField
        var b: ApmSettingsImpl? = null

        // Filled only by d() with a non-null result of w(); volatile for the same unlocked first
        // read.
        @Volatile
        @JvmField
        var c: SessionComponents? = null

        // Weak cache for the executor that S() returns.
        @JvmField
        var d: WeakReference<*>? = null

        // Weak cache for the ConfigStore built inside t(); the ConfigHolder around it is rebuilt
        // on every call to t().
        @JvmField
        var e: WeakReference<*>? = null

        // Weak cache for the ConfigHolder returned by c().
        @JvmField
        var f: WeakReference<*>? = null

        @JvmField
        var g_2: WeakReference<*>? = null

        @JvmField
        var h: WeakReference<*>? = null

        @Volatile
        @JvmField
        var i: WeakReference<*>? = null

        @JvmField
        var j: WeakReference<*>? = null

        @JvmField
        var k: WeakReference<*>? = null

        // Weak cache for the FlowLocator returned by L().
        @JvmField
        var l_3: WeakReference<*>? = null

        // A() requires this to be non-null before it returns true.
        @JvmField
        var m_2: Intent? = null

        @JvmField
        var n: Int = 0

        // Read by A(): when set, A() also requires an SDK level below 34.
        @JvmField
        var o: Boolean = false

        const val p_2 = 0
        const val q = 0

        // Returns true when m_2 is set and either o is false or the device runs below API 34. For
        // example, with m_2 set and o true, it is true on API 33 and false on API 34.
        @JvmStatic
        fun A(): Boolean {
            return m_2 != null && (!o || Build.VERSION.SDK_INT < 34)
        }

        // Builds a SessionScope only when both the configuration holder and the settings exist,
        // and returns null otherwise. The flow locator from L() may still be null and is passed
        // through unchanged.
        @JvmStatic
        fun B(): SessionScope? {
            // c() may itself call t() and a(), so the first call here can create the config store
            // and settings as a side effect.
            val configuration = c()
            if (configuration != null) {
                val apmSettings = a()
                if (apmSettings != null) {
                    val locator = L()
                    // Double-checked lookup. The handler is first read from its weak reference
                    // without a lock; if it is missing, the read is repeated under the
                    // ServiceLocator class monitor, and a new handler is stored weakly only if the
                    // reference is still empty. A second thread therefore reuses the first
                    // thread's handler for as long as it stays reachable.
                    val componentsHandler =
                        (ServiceLocator.getFromReference(ServiceLocator.componentsHandlerRef) as ComponentsHandler?)
                            ?: synchronized(ServiceLocator::class.java) {
                                (ServiceLocator.getFromReference(ServiceLocator.componentsHandlerRef) as ComponentsHandler?)
                                    ?: ComponentsHandler().also {
                                        ServiceLocator.componentsHandlerRef = WeakReference(it)
                                    }
                            }
                    return SessionScope(configuration, apmSettings, locator, componentsHandler)
                }
            }
            return null
        }

        // Converts plain articles into teasers in list order. Each teaser gets a STANDARD
        // collection type, variant 0, no edition date and no string resolver.
        @JvmStatic
        fun C(
            list: List<ArticleModel>,
            collectionId: String = "",
            collectionTitle: String = "",
            editionId: String = "",
            flyTitleDisplay: FlyTitleDisplay = FlyTitleDisplay.SHOW_SECTION_NAME,
        ): ArrayList<ArticleTeaser> {
            // The type is fixed, so any caller-supplied collection type is not taken into account
            // here.
            val resolvedType = CollectionType.STANDARD
            // The element's position becomes collectionIndex. In a three-article list, the third
            // teaser is built with index 2, and G() uses that index when it decides whether a
            // supplied audio applies.
            return list.mapIndexedTo(ArrayList(list.size)) { index, article ->
                I(
                    article,
                    index,
                    collectionId,
                    collectionTitle,
                    resolvedType,
                    0,
                    editionId,
                    "",
                    false,
                    resolveStringRes = null,
                    flyTitleDisplay = flyTitleDisplay,
                )
            }
        }

        // Returns a new group in which transform has run on the main teaser and on each related
        // teaser, while the article type is kept. Transform runs once for the main teaser and once
        // per related teaser.
        @JvmStatic
        fun D(group: CollectionArticleGroup, transform: (ArticleTeaser) -> ArticleTeaser): CollectionArticleGroup {
            val collectionArticle = group.collectionArticle
            val articleTeaser = transform(collectionArticle.articleTeaser)
            val articleType = collectionArticle.articleType
            val mainTeaser = CollectionArticle(articleTeaser, articleType)
            // A null related list stays null and is not turned into an empty list.
            val relatedTeasers = group.relatedTeasers?.map { transform(it) }
            return CollectionArticleGroup(mainTeaser, relatedTeasers)
        }

        // Applies transform through D() to every article group in an ArticleCollectionItem and
        // returns the rebuilt item. Any other kind of item is returned as the same instance,
        // unchanged.
        @JvmStatic
        fun E(item: CollectionItem, transform: (ArticleTeaser) -> ArticleTeaser): CollectionItem {
            var result = item
            // The collection is read twice: once to copy it and once to map its articles. The copy
            // then replaces only the articles list.
            if (item is ArticleCollectionItem) {
                val collection = item.collection()
                val articles = item.collection().articles.map { D(it, transform) }
                result = item.withCollection(collection.copy(articles = articles))
            }
            return result
        }

        // Chooses the teaser headline. A non-blank override headline wins first. Next, for the
        // zinger brand when a resolver is supplied, the quote is used: formatted through the
        // quote-of-the-day string for primary articles and raw for secondary ones. In all other
        // cases the article's own title is used.
        @JvmStatic
        fun F(
            article: ArticleModel,
            resolveStringRes: ((Int, String) -> String)?,
            overrides: Overrides?,
            isSecondaryArticle: Boolean,
        ): String {
            // takeUnless turns a blank override such as " " into null, so whitespace never hides
            // the real title.
            val titleOverride = overrides?.headline?.takeUnless { it.isBlank() }
            if (titleOverride != null) {
                return titleOverride
            }
            // A zinger with no resolver skips this branch and falls back to article.title().
            if (article.content().brandType == BrandType.TWIB_ZINGER && resolveStringRes != null) {
                val quote = article.content().quote
                var title: String? = null
                if (quote != null) {
                    // resolveStringRes receives the resource id and the quote. A secondary article
                    // receives the quote as it is.
                    title = if (!isSecondaryArticle) resolveStringRes(R.string.quote_of_the_day, quote) else quote
                }
                // A zinger with no quote gets an empty title, not the article title.
                return title ?: ""
            }
            return article.title()
        }

        // Single builder behind C(), H() and I(). It works out the title, fly title, section,
        // images, subheadline, teaser type, audio and descriptions from the article, the optional
        // overrides and the collection context, then packs them into one ArticleTeaser. Override
        // fields count only when they are non-blank.
        @JvmStatic
        fun G(
            article: ArticleModel,
            collectionIndex: Int,
            collectionId: String,
            collectionTitle: String,
            collectionType: CollectionType,
            collectionVariant: Int,
            editionId: String,
            editionDate: String,
            isEditionArticle: Boolean,
            isSearchResult: Boolean,
            resolveStringRes: ((Int, String) -> String)?,
            flyTitleDisplay: FlyTitleDisplay,
            audio: Audio?,
            overrides: Overrides?,
            isOnwardArticle: Boolean,
            isSecondaryArticle: Boolean,
        ): ArticleTeaser {
            // The title rules, including the zinger quote case, live in F(), so H() and I() get
            // the same headline.
            val teaserTitle = F(article, resolveStringRes, overrides, isSecondaryArticle)

            // The section name comes from the article section, then from the print section, and is
            // an empty string when neither exists.
            val sectionName = article.content().articleSection?.name
                ?: article.content().print?.section?.name
                ?: ""

            // The run block returns the first rule that matches. Each return@run ends the block
            // with that value.
            val flyTitle: String = run {
                // Curated and topic collections look at the override fly title and then the
                // article's own fly title. If both are blank, they fall through to the general
                // rules below.
                if (CollectionRules.isCuratedCollection(collectionType) || CollectionRules.isTopicCollection(collectionType)) {
                    val flyOverride = overrides?.flyTitle?.takeUnless { it.isBlank() }
                    if (flyOverride != null) {
                        return@run flyOverride
                    }
                    val articleFlyTitle = article.content().flyTitle.takeUnless { it.isBlank() }
                    if (articleFlyTitle != null) {
                        return@run articleFlyTitle
                    }
                }
                // Edition collections, and the weekly edition type, always show the article's fly
                // title in the final branch, whatever flyTitleDisplay says.
                val useCoreColumn = CollectionRules.isEditionCollection(collectionType) ||
                    collectionType == CollectionType.WEEKLY_EDITION_COLLECTION
                // For collections that are neither curated nor topic, a non-blank override fly
                // title still wins before any display-mode rule.
                val sectionOverride = overrides?.flyTitle?.takeUnless { it.isBlank() }
                if (sectionOverride != null) {
                    return@run sectionOverride
                }
                // Example: a STANDARD collection with SHOW_SECTION_NAME, no override and section
                // "Finance" gives "Finance". With HIDE_SECTION_AND_FLY it gives "". With a blank
                // section name it gives article.sectionTitle().
                if (flyTitleDisplay != FlyTitleDisplay.SHOW_FLY_TITLE && !useCoreColumn) {
                    when {
                        flyTitleDisplay == FlyTitleDisplay.HIDE_SECTION_AND_FLY -> ""
                        !sectionName.isBlank() -> sectionName
                        else -> article.sectionTitle()
                    }
                } else {
                    // Reached for SHOW_FLY_TITLE, or for any edition collection.
                    article.content().flyTitle
                }
            }

            // A blank override rubric falls back to the article rubric.
            val rubric = overrides?.rubric?.takeUnless { it.isBlank() } ?: article.rubric()

            // A blank override image URL falls back to the article's image URL.
            val imageUrl = overrides?.image?.url?.takeUnless { it.isBlank() } ?: article.imageUrl()

            // The ratio comes from the override image through h(), which needs both dimensions to
            // be positive, then from the teaser image, then from the main image. A missing height
            // counts as 1, and a missing width moves on to the next source. Example: a teaser
            // image of 1600×900 gives about 1.78.
            val aspectRatio: Float? = overrides?.image?.let { h(it) }
                ?: article.content().articleImage?.teaserImage?.let { image ->
                    image.width?.let { width -> width.toFloat() / (image.height ?: 1) }
                }
                ?: article.content().articleImage?.mainImage?.let { image ->
                    image.width?.let { width -> width.toFloat() / (image.height ?: 1) }
                }

            val signedUrl = article.content().imageUrl ?: ""
            // The teaser image URL is always built from the plain image URL with all three ratios.
            // The collection type does not affect it.
            val teaserImageUrl = ImageUrls.buildImageUrl(
                signedUrl,
                listOf(SquareRatio, LandscapeRatio, PortraitRatio),
                true
            )

            // TWIB collections prefer the square image
            val sourceImageUrl = if (collectionType == CollectionType.TWIB_COLLECTION) {
                article.content().squareImageUrl ?: article.content().imageUrl ?: ""
            } else {
                article.content().imageUrl ?: ""
            }
            // The two flags passed here depend on whether the collection is a podcast collection
            // and whether the article is an onward article.
            val teaserImage = ImageUrls.buildImage(
                sourceImageUrl,
                listOf(SquareRatio, LandscapeRatio, PortraitRatio),
                CollectionRules.isPodcastCollection(collectionType),
                isOnwardArticle
            )

            // Columns and in-brief pieces use the fly title as the subheadline, with a non-blank
            // override first. Zingers use the headline, with a non-blank override first. Every
            // other article gets an empty subheadline.
            val subheadline: String = when (article.content().contentIdentity?.type) {
                IdentityType.COLUMN, IdentityType.IN_BRIEF ->
                    overrides?.flyTitle?.takeUnless { it.isBlank() } ?: article.content().flyTitle
                else ->
                    if (article.content().brandType == BrandType.TWIB_ZINGER) {
                        overrides?.headline?.takeUnless { it.isBlank() } ?: article.content().headline
                    } else {
                        ""
                    }
            }

            // The first matching condition wins, and brand checks come before identity and content
            // type. A COLUMN article with the THE_WORLD_AHEAD brand becomes THE_WORLD_AHEAD, and
            // an INTERACTIVE leader becomes LEADER.
            val teaserType = when {
                article.content().brandType == BrandType.THE_WORLD_AHEAD -> TeaserType.THE_WORLD_AHEAD
                article.content().brandType == BrandType.EIGHTEEN_FORTY_THREE -> TeaserType.EIGHTEEN_FORTY_THREE
                article.content().contentIdentity?.type == IdentityType.COLUMN -> TeaserType.COLUMN
                article.content().contentIdentity?.type == IdentityType.IN_BRIEF -> TeaserType.IN_BRIEF
                article.content().contentIdentity?.type == IdentityType.LEADER -> TeaserType.LEADER
                article.content().contentType == ContentType.INTERACTIVE -> TeaserType.INTERACTIVE
                article.content().contentType == ContentType.VIDEO -> TeaserType.VIDEO
                article.content().contentType == ContentType.PODCAST -> TeaserType.PODCAST
                else -> TeaserType.STANDARD
            }

            // A duration is formatted only for search results, podcast teasers or podcast
            // collections. A standard article in a standard collection gets "" even when it has
            // audio.
            val audioDuration = if (!isSearchResult && teaserType != TeaserType.PODCAST &&
                !CollectionRules.isPodcastCollection(collectionType)
            ) {
                ""
            } else {
                DurationFormatter.format(article.content().audio?.duration)
            }

            // A given audio only belongs to the first article of the collection
            val articleAudio: Audio? = if (audio != null) {
                // When a shared audio is supplied, articles after index 0 get null rather than
                // their own audio.
                if (collectionIndex == 0) audio else null
            } else {
                article.content().audio
            }

            // collectionType.key, not the enum itself, goes into CollectionInfo.
            val collectionInfo = CollectionInfo(collectionVariant, collectionId, collectionType.key, collectionTitle)
            val editionInfo = EditionInfo(editionId, editionDate)

            val isCuratedOrTopic =
                CollectionRules.isCuratedCollection(collectionType) || CollectionRules.isTopicCollection(collectionType)

            // Curated and topic collections show the computed fly title, with "" turned into null.
            // Other collections show the article's own fly title only when the article is featured
            // and that fly title is non-empty.
            val displayFlyTitle: String? = if (isCuratedOrTopic) {
                if (flyTitle.length > 0) flyTitle else null
            } else {
                if (!article.isFeatured() || article.content().flyTitle.length <= 0) null else article.content().flyTitle
            }

            // In curated and topic collections the description is never null: override rubric,
            // then description, then "". Elsewhere it is the raw description and may be null.
            val description: String? = if (isCuratedOrTopic) {
                overrides?.rubric?.takeUnless { it.isBlank() } ?: article.content().description ?: ""
            } else {
                article.content().description
            }

            // The edition-article flag is stored as isEditionArticle && !isFeatured, so a featured
            // edition article is marked false. A null subscriber-only flag becomes false.
            return ArticleTeaser(
                article.content().id,
                article.content().tegId,
                article.content().url,
                teaserTitle,
                flyTitle,
                subheadline,
                sectionName,
                rubric,
                teaserType,
                article.content().contentBrand,
                emptyList(),
                article.content().contentType,
                article.content().brandType,
                ItemType.ARTICLE,
                imageUrl,
                aspectRatio,
                articleAudio,
                article.content().webUrl ?: "",
                article.content().shareUrl ?: "",
                article.content().imageUrl ?: "",
                teaserImageUrl,
                article.content().squareImageUrl,
                teaserImage,
                article.content().wordCount,
                audioDuration,
                collectionInfo,
                editionInfo,
                collectionIndex,
                isEditionArticle && !article.isFeatured(),
                article.content().isSubscriberOnly ?: false,
                displayFlyTitle = displayFlyTitle,
                description = description,
                datePublished = article.content().datePublished,
                dateModified = article.content().dateModified,
                backgroundColor = article.content().teaserBackgroundColor,
                isLive = article.content().isLive,
                liveLabel = article.content().liveLabel,
                sponsorName = article.content().sponsorName,
                sponsorLogoUrl = article.content().sponsorLogoUrl,
            )
        }

        // Entry point for articles that carry editorial overrides. It is never treated as an
        // edition article or a search result, and it forwards item.overrides along with the
        // optional shared audio.
        @JvmStatic
        fun H(
            item: OverriddenArticle,
            collectionIndex: Int,
            collectionId: String = "",
            collectionTitle: String = "",
            collectionType: CollectionType,
            collectionVariant: Int,
            editionId: String = "",
            editionDate: String = "",
            resolveStringRes: ((Int, String) -> String)? = null,
            audio: Audio? = null,
            flyTitleDisplay: FlyTitleDisplay,
            isOnwardArticle: Boolean = false,
            isSecondaryArticle: Boolean = false,
        ): ArticleTeaser {
            return G(
                item.article,
                collectionIndex,
                collectionId,
                collectionTitle,
                collectionType,
                collectionVariant,
                editionId,
                editionDate,
                false,
                false,
                resolveStringRes,
                flyTitleDisplay,
                audio,
                item.overrides,
                isOnwardArticle,
                isSecondaryArticle
            )
        }

        // Entry point for plain articles. It passes no shared audio and no overrides, and the
        // onward and secondary flags are false, so only the article's own data is used.
        @JvmStatic
        fun I(
            article: ArticleModel,
            collectionIndex: Int = 0,
            collectionId: String = "",
            collectionTitle: String = "",
            collectionType: CollectionType = CollectionType.STANDARD,
            collectionVariant: Int = 0,
            editionId: String = "",
            editionDate: String = "",
            isEditionArticle: Boolean = false,
            isSearchResult: Boolean = false,
            resolveStringRes: ((Int, String) -> String)? = null,
            flyTitleDisplay: FlyTitleDisplay = FlyTitleDisplay.SHOW_SECTION_NAME,
        ): ArticleTeaser {
            return G(
                article,
                collectionIndex,
                collectionId,
                collectionTitle,
                collectionType,
                collectionVariant,
                editionId,
                editionDate,
                isEditionArticle,
                isSearchResult,
                resolveStringRes,
                flyTitleDisplay,
                null,
                null,
                false,
                false
            )
        }

        // Returns the teaser unchanged when no stats are given. Otherwise it copies the teaser
        // with read state, finished state, remaining time and progress fraction worked out from
        // the matching progress entry.
        @JvmStatic
        fun J(teaser: ArticleTeaser, stats: ReadingStats?): ArticleTeaser {
            if (stats == null) {
                return teaser
            }
            val progressById = stats.progressById
            val tegId = teaser.tegId
            val audio = teaser.audio
            // Progress is looked up by tegId first and then by the audio id. An article entry
            // therefore takes precedence over its audio's entry.
            var entry = progressById[tegId] as ProgressEntry?
            if (entry == null) {
                entry = progressById[audio?.id] as ProgressEntry?
            }
            // With no entry, position and duration both become 0 before being handed to
            // PlaybackProgress.
            val position = entry?.position ?: 0L
            val duration = entry?.duration ?: 0L
            val remaining = PlaybackProgress.remaining(position, duration)
            val fraction = PlaybackProgress.fraction(position, duration)
            val isFinished = PlaybackProgress.isFinished(fraction)
            // Podcasts count as read only when their own entry is completed. Other content asks
            // stats.isRead with both ids.
            val isRead = if (teaser.contentType == ContentType.PODCAST) {
                entry != null && entry.isCompleted
            } else {
                stats.isRead(teaser.tegId, audio?.id)
            }
            return teaser.copy(
                isRead = isRead,
                isFinished = isFinished,
                remainingTime = DurationFormatter.format(remaining),
                progress = fraction
            )
        }

        // Maps the member kind one to one. A null or unlisted kind becomes DECLARATION.
        @JvmStatic
        fun K(kind: MemberKind?): CallableKind {
            return when (kind) {
                MemberKind.DECLARATION -> CallableKind.DECLARATION
                MemberKind.FAKE_OVERRIDE -> CallableKind.FAKE_OVERRIDE
                MemberKind.DELEGATION -> CallableKind.DELEGATION
                MemberKind.SYNTHESIZED -> CallableKind.SYNTHESIZED
                else -> CallableKind.DECLARATION
            }
        }

        // Double-checked lazy FlowLocator held in a weak reference. When c() returns null, nothing
        // is cached and null is returned, so a later call tries again.
        @JvmStatic
        fun L(): FlowLocator? {
            var locator: Any? = l_3?.get()
            if (locator == null) {
                synchronized(ServiceLocator.getServiceLocatorLock()) {
                    locator = l_3?.get()
                    if (locator == null) {
                        val configuration = c()
                        // S() is called only when a configuration exists, so the executor is not
                        // created for a locator that cannot be built.
                        val created = if (configuration != null) FlowLocator(S(), configuration) else null
                        if (created != null) {
                            l_3 = WeakReference(created)
                        }
                        locator = created
                    }
                }
            }
            return locator as FlowLocator?
        }

        // Reads the reader line by line into a new list. An empty reader gives an empty list, and
        // IOException from the reader propagates.
        @JvmStatic
        @Throws(IOException::class)
        fun M(reader: Reader): ArrayList<String> {
            val lines = ArrayList<String>()
            reader.forEachLine { lines.add(it) }
            return lines
        }

        // Reads the whole reader into one string through l(). An empty reader gives "".
        @JvmStatic
        fun N(reader: Reader): String {
            val writer = StringWriter()
            l(reader, writer)
            return writer.toString()
        }

        // Rewrites the error's stack trace so that it starts at the inferred subscribe point
        @JvmStatic
        fun O(config: n_2, subscribeTrace: Throwable, error: Throwable, callbackType: String?) {
            // Prefixes that mark frames to skip when looking for the subscribe point; each is
            // tested with startsWith on the frame's class name.
            val ignoredPackages = config.b
            val stackTrace = subscribeTrace.stackTrace
            val length = stackTrace.size
            var index = 0
            var subscribePoint: StackTraceElement? = null
            // Walks subscribeTrace from the top and stops at the first frame whose class matches
            // none of the prefixes. If every frame matches, or the trace is empty, a placeholder
            // "Unknown" frame is used.
            search@ while (true) {
                if (index >= length) {
                    subscribePoint = StackTraceElement("Unknown", "unknown", "unknown", 0)
                    break
                }
                subscribePoint = stackTrace[index]
                val className = subscribePoint.className
                for (ignoredPackage in ignoredPackages) {
                    if (className.startsWith(ignoredPackage)) {
                        index++
                        continue@search
                    }
                }
                break
            }
            var cause: Throwable? = error
            // When config.c is set and the error is a d_2, the error is unwrapped one level before
            // the checks below.
            if (config.c && cause is io.reactivex.exceptions.d_2) {
                cause = cause.cause
            }
            val toThrow: Throwable
            // If what remains is a d_2, that same object is dispatched and its cause receives the
            // new trace. Anything else is wrapped in a new d_2 with an empty stack, and the
            // wrapped error itself receives the new trace.
            if (cause is io.reactivex.exceptions.d_2) {
                toThrow = cause
                cause = cause.cause
            } else {
                val message = cause!!.message
                toThrow = io.reactivex.exceptions.d_2(message ?: "", cause)
                toThrow.stackTrace = arrayOf<StackTraceElement>()
            }
            val originalTrace = cause!!.stackTrace
            var markerSlot = 3
            // Header frames are the subscribe point, the inferred marker, an optional callback
            // line and the original-trace marker: 4 with a callback type and 3 without.
            val headerSize = if (callbackType != null) 4 else 3
            // Searches from the end for an earlier original-trace marker, so a trace that has
            // already been rewritten keeps only the frames below its last marker and does not pile
            // up headers.
            var markerIndex = originalTrace.size - 1
            while (true) {
                if (markerIndex < 0) {
                    markerIndex = -1
                    break
                }
                if ("[[ \u2193\u2193 Original trace \u2193\u2193 ]]" == originalTrace[markerIndex].className) {
                    break
                }
                markerIndex--
            }
            // Example: 10 frames with no marker and a callback type give copyStart 0 and an array
            // of 14: four header frames followed by the 10 originals. If a marker sits at index 3,
            // copyStart is 4 and the array is 10 + 4 − 4 = 10.
            val copyStart = if (markerIndex != -1) markerIndex + 1 else 0
            val newTrace = arrayOfNulls<StackTraceElement>(originalTrace.size + headerSize - copyStart)
            newTrace[0] = subscribePoint
            newTrace[1] = StackTraceElement("[[ \u2191\u2191 Inferred subscribe point \u2191\u2191 ]]", "", "", 0)
            if (callbackType != null) {
                newTrace[2] = StackTraceElement("[[ Originating callback: $callbackType ]]", "", "", 0)
            } else {
                markerSlot = 2
            }
            // markerSlot is 3 with a callback line and is moved to 2 without one, so the marker
            // always directly follows the header lines.
            newTrace[markerSlot] = StackTraceElement("[[ \u2193\u2193 Original trace \u2193\u2193 ]]", "", "", 0)
            // An empty original trace copies nothing and leaves only the header.
            if (originalTrace.size != 0) {
                System.arraycopy(originalTrace, copyStart, newTrace, headerSize, originalTrace.size - copyStart)
            }
            // The trace is replaced on the cause before dispatch, so whatever handles toThrow sees
            // the rewritten frames.
            cause.setStackTrace(newTrace)
            ErrorDispatcher.dispatch(toThrow)
        }

        // Returns the negation of c() for b_2 instances. Any other object, including null, gives
        // false.
        @JvmStatic
        fun P(subscription: Any?): Boolean {
            if (subscription is io.reactivex.observers.b_2) {
                return !subscription.c()
            }
            return false
        }

        // Builds the parser for an integer field with optional minimum and maximum digit counts
        // and an optional space-padded width. A sign, when present, counts as one extra character
        // in every length.
        @JvmStatic
        fun Q(
            minLength: Int?,
            maxLength: Int?,
            spacePadding: Int?,
            setter: FieldSetter,
            name: String,
            signed: Boolean,
        ): ParserStructure {
            // Without a minimum, at least one digit is required. For a signed field both limits
            // grow by 1 for the '-', and a missing maximum is unbounded.
            var minDigits = (minLength ?: 1) + (if (signed) 1 else 0)
            val maxDigits = if (maxLength != null) {
                if (signed) maxLength + 1 else maxLength
            } else {
                Int.MAX_VALUE
            }
            val padding = spacePadding ?: 0
            // Padding never reaches beyond the maximum width. If the minimum already covers it, a
            // single min..max number parser is enough.
            val paddedLimit = Math.min(maxDigits, padding)
            if (minDigits >= paddedLimit) {
                return R(signed, setter, name, minDigits, maxDigits)
            }
            // Widths are built from the minimum upward. Each step w offers either exactly w
            // characters or a one-space operation paired, through h5_2.g, with the structure for
            // the narrower widths.
            var structure = R(signed, setter, name, minDigits, minDigits)
            while (minDigits < paddedLimit) {
                minDigits++
                structure = ParserStructure(
                    emptyList(),
                    listOf(
                        R(signed, setter, name, minDigits, minDigits),
                        h5_2.g(
                            listOf(
                                ParserStructure(listOf(PlainStringOperation(" ")), emptyList()),
                                structure
                            )
                        )
                    )
                )
            }
            // When the padding is wider than the maximum, a fixed run of padding − maxDigits
            // spaces is placed in front. Example: padding 5 with maxLength 3 prepends two spaces.
            if (padding > maxDigits) {
                val paddingOperation = PlainStringOperation(" ".repeat(padding - maxDigits))
                return h5_2.g(
                    listOf(
                        ParserStructure(listOf(paddingOperation), emptyList()),
                        structure
                    )
                )
            }
            // When the padding equals the maximum, no wider alternative is needed.
            if (padding == maxDigits) {
                return structure
            }
            // Otherwise, numbers longer than the padding are also accepted. Example, unsigned with
            // minLength 1 and padding 3: widths 1 to 3 come from the padded structure, and 4 or
            // more digits come from R(4, MAX).
            return ParserStructure(
                emptyList(),
                listOf(R(signed, setter, name, padding + 1, maxDigits), structure)
            )
        }

        // Builds one number parser: an optional literal '-' followed by a digit span. The sign is
        // included in minDigits and maxDigits, so it is subtracted again for the digit consumer.
        @JvmStatic
        fun R(signed: Boolean, setter: FieldSetter, name: String, minDigits: Int, maxDigits: Int): ParserStructure {
            // At least one digit must remain after the sign. A signed field with maxDigits 1 fails
            // this check.
            check(maxDigits >= (if (signed) 1 else 0) + 1)
            return ParserStructure(
                buildList {
                    if (signed) {
                        add(PlainStringOperation("-"))
                    }
                    // Example: signed with minDigits 3 and maxDigits 5 gives '-' followed by a
                    // consumer for 2 to 4 digits.
                    add(
                        NumberSpanOperation(
                            listOf(
                                UnsignedIntConsumer(
                                    minDigits - (if (signed) 1 else 0),
                                    maxDigits - (if (signed) 1 else 0),
                                    setter,
                                    name,
                                    signed
                                )
                            )
                        )
                    )
                },
                emptyList()
            )
        }

        // Lazily creates the named flow executor and caches it weakly. The pool's ordered executor
        // is passed to it along with the name and the value 1.
        @JvmStatic
        fun S(): ExecutorService {
            var executorService: Any? = d?.get()
            if (executorService == null) {
                synchronized(ServiceLocator.getServiceLocatorLock()) {
                    executorService = d?.get()
                    if (executorService == null) {
                        // The pool is read only on the slow path under the lock, so while the
                        // cached executor stays reachable the pool is not asked again.
                        val orderedExecutor = ExecutorsPool.getInstance().orderedExecutor
                        val created = NamedExecutorService("app_flow_executor", orderedExecutor, 1)
                        executorService = created
                        d = WeakReference(created)
                    }
                }
            }
            return executorService as ExecutorService
        }

        // Reduces a teaser to the flat summary, filling defaults for values that are missing or
        // blank.
        @JvmStatic
        fun T(teaser: ArticleTeaser): TeaserSummary {
            val imageUrl = teaser.imageUrl
            val color = teaser.backgroundColor
            val image = imageUrl ?: ""
            val datePublished = teaser.datePublished
            val lightColor = color?.lightColor
            val darkColor = color?.darkColor
            // Blank or missing colours fall back to fixed hex values. Light and dark colours stay
            // nullable.
            val backgroundColor = color?.backgroundColor?.takeUnless { it.isBlank() } ?: "#EBE9E0"
            val textColor = color?.textColor?.takeUnless { it.isBlank() } ?: "#333333"
            val audio = teaser.audio
            val audioId = audio?.id
            val audioUrl = audio?.url
            // hasAudio is true only when the audio URL is present and non-blank; having an audio
            // id alone is not enough.
            val hasNoAudioUrl = audioUrl == null || audioUrl.isBlank()
            return TeaserSummary(
                teaser.dateModified,
                teaser.headline,
                image,
                teaser.imageAspectRatio,
                teaser.liveLabel,
                teaser.teaserImageUrl,
                teaser.displayFlyTitle,
                teaser.description,
                datePublished ?: "",
                teaser.sponsorName,
                teaser.audioDuration,
                teaser.isFinished,
                teaser.remainingTime,
                teaser.progress,
                darkColor,
                lightColor,
                backgroundColor,
                textColor,
                teaser.isRead,
                articleId = teaser.tegId,
                audioId = audioId,
                isLive = teaser.isLive,
                hasAudio = !hasNoAudioUrl,
            )
        }

        // Returns the literal text "null" for a null value and otherwise keeps at most maxLength
        // characters. Example: "abcdef" with 4 gives "abcd".
        @JvmStatic
        fun U(maxLength: Int, value: String?): String {
            if (value == null) {
                return "null"
            }
            if (value.length > maxLength) {
                return value.substring(0, maxLength)
            }
            return value
        }

        // Clamps the value into [0, 1] and stores the result at index. If clamping moved the value
        // by more than the small tolerance, NaN is stored instead. The return value is 1 when a
        // number was stored and 0 when NaN was stored.
        @JvmStatic
        fun W(mutable: Float, immutable: FloatArray, index: Int): Int {
            var clamped = 0.0f
            // The negated comparison lets NaN through as NaN. It fails both range checks and the
            // tolerance test, so the array gets NaN and the method returns 0.
            if (!(mutable < 0.0f)) {
                clamped = mutable
            }
            if (clamped > 1.0f) {
                clamped = 1.0f
            }
            // Examples: 1.0000005 is stored as 1.0 and returns 1, while 1.5 and −0.2 are both
            // stored as NaN and return 0.
            if (Math.abs(clamped - mutable) > 1.05e-06f) {
                clamped = Float.NaN
            }
            immutable[index] = clamped
            return if (!clamped.isNaN()) 1 else 0
        }

        @JvmStatic
        fun X(value: Int): Int {
            // Multiplies by the first constant in 64-bit arithmetic, keeps the low 32 bits,
            // rotates left by 15, multiplies by the second constant and keeps the low 32 bits
            // again. Overflow wraps by design of the truncation.
            return (Integer.rotateLeft((value * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        // Lazily builds the settings when core features are available. A null result is not
        // cached, so later calls retry until the ServiceLocator can supply core features.
        @JvmStatic
        fun a(): ApmSettings? {
            val current = b
            if (current == null) {
                var settings: ApmSettingsImpl? = null
                // The field is read again under the lock, so two threads racing past the null
                // check build at most one instance between them.
                synchronized(ServiceLocator.getServiceLocatorLock()) {
                    settings = b
                    if (settings == null) {
                        val coreFeatures = ServiceLocator.getCoreFeatures()
                        settings = if (coreFeatures != null) {
                            val configurationProvider = ServiceLocator.getApmConfigurationProvider()
                            val constraintApplier = Limits.getLimitConstraintApplier()
                            ApmSettingsImpl(configurationProvider, constraintApplier, coreFeatures)
                        } else {
                            null
                        }
                        // b is assigned only after the instance is fully built, so the unlocked
                        // read in other threads never sees a partly built object.
                        if (settings != null) {
                            b = settings
                        }
                    }
                }
                return settings
            }
            return current
        }

        // Converts a span count to Long. Values of 0 or below are reported through
        // Preconditions.failArgument with a fixed message.
        @JvmStatic
        fun b(value: Int): Long {
            if (!(value > 0)) {
                Preconditions.failArgument("The span value should be higher than 0")
            }
            return value.toLong()
        }

        // Weakly cached ConfigHolder built by t(). When t() returns null, nothing is stored and
        // the next call retries.
        @JvmStatic
        fun c(): ConfigHolder? {
            var configuration: Any? = f?.get()
            if (configuration == null) {
                synchronized(ServiceLocator.getServiceLocatorLock()) {
                    configuration = f?.get()
                    if (configuration == null) {
                        val created = t()
                        if (created != null) {
                            f = WeakReference(created)
                        }
                        configuration = created
                    }
                }
            }
            return configuration as ConfigHolder?
        }

        // Strongly cached session components built by w(). A null from w() is not stored, so d()
        // keeps returning null until a() becomes available.
        @JvmStatic
        fun d(): SessionComponents? {
            val current = c
            if (current == null) {
                var components: SessionComponents? = null
                synchronized(ServiceLocator.getServiceLocatorLock()) {
                    components = c
                    if (components == null) {
                        components = w()
                        if (components != null) {
                            c = components
                        }
                    }
                }
                return components
            }
            return current
        }

        // Picks the JSON name for a reflected field. An unannotated field uses its own name. With
        // useSerializedName, or when alternate is empty, the annotation's name is used; otherwise
        // the alternate name is used.
        @JvmStatic
        fun e(field: Field, useSerializedName: Boolean): String {
            val annotation = field.getAnnotation(JsonField::class.java) ?: return field.name
            if (useSerializedName) {
                return annotation.name
            }
            if (annotation.alternate.isEmpty()) {
                return annotation.name
            }
            return annotation.alternate
        }

        @JvmStatic
        fun f(traceName: String): Boolean {
            // Launch trace names are checked against the app-launch setting first, and
            // screen-loading names against the screen-loading setting. A name in neither list is
            // always allowed.
            val disabled = if (traceName in TraceNames.launchTraceNames) {
                !CommonUtils.getSettings().isAppLaunchEnabled
            } else {
                traceName in TraceNames.screenLoadingTraceNames && !CommonUtils.getSettings().isScreenLoadingEnabled
            }
            if (disabled) {
                return false
            }
            return true
        }

        // Accepts a custom trace only when the call came through a frame of the checked package. A
        // null or empty stack goes straight to the warning path and returns false.
        @JvmStatic
        fun g(elements: Array<StackTraceElement>?): Boolean {
            var belmetorFrame: StackTraceElement? = null
            val frames = elements?.takeIf { it.size != 0 }
            if (frames != null) {
                val wrapped = SequenceUtils.wrap(frames.asSequence())
                // After the frames pass the StackFramePredicate filter, the first survivor is
                // skipped. The search then looks for the first frame whose class name has the
                // package prefix.
                val candidates = SequenceUtils.skip(FilteredSequence(wrapped, StackFramePredicate.INSTANCE, 0), 1)
                for (candidate in candidates) {
                    val element = candidate as StackTraceElement
                    if (element.className.startsWith("ai.belmetor")) {
                        belmetorFrame = element
                        break
                    }
                }
            }
            // With a matching frame, the result needs custom traces, APM and core all enabled.
            // Only a disabled custom-trace setting produces a message, through b_2.H.
            if (belmetorFrame != null) {
                if (!CommonUtils.getSettings().isCustomTracesEnabled) {
                    android.support.v4.media.session.b_2.H("BELMETOR-Core", "Can't start custom trace, feature is disabled")
                }
                return CommonUtils.getSettings().isCustomTracesEnabled &&
                    CoreFeatures.isApmEnabled() && CoreFeatures.isCoreEnabled()
            }
            // No matching frame: the private-api message goes to b_2.P and the call is refused.
            android.support.v4.media.session.b_2.P(
                "BELMETOR-Core",
                "Please refrain from using BelmetorDiagnostics.startTrace as it's a private api"
            )
            return false
        }

        // Width divided by height, but only when both are present and positive. Example: 1200×800
        // gives 1.5, and 0×800 or a missing height gives null.
        @JvmStatic
        fun h(image: Image): Float? {
            val width = image.width
            val height = image.height
            var pair: Pair<Int, Int>? = if (width != null && height != null) Pair(width, height) else null
            if (pair != null) {
                val (pairWidth, pairHeight) = pair
                if (pairWidth <= 0 || pairHeight <= 0) {
                    pair = null
                }
                if (pair != null) {
                    return pair.first.toFloat() / pair.second
                }
            }
            return null
        }

        @JvmStatic
        suspend fun i(task: Task<*>): Any? {
            // When task.j() is true, the outcome is read at once: a stored exception is rethrown,
            // task.i() true becomes a CancellationException, and otherwise the result is returned.
            if (task.j()) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.i()) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // Otherwise the coroutine suspends, and the continuation goes into a
            // TaskCompletionListener registered through task.b on DirectExecutor.
            return suspendCancellableCoroutine { continuation ->
                task.b(DirectExecutor.INSTANCE, TaskCompletionListener(continuation))
            }
        }

        // Below API 34 this always returns true. From API 34 the media-projection
        // foreground-service permission must be granted.
        @JvmStatic
        fun j(context: Context): Boolean {
            // checkSelfPermission returns 0 for a granted permission, so any other value fails the
            // check. In that case a message goes to b_2.s and false is returned.
            if (Build.VERSION.SDK_INT >= 34 &&
                context.checkSelfPermission("android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION") != 0
            ) {
                android.support.v4.media.session.b_2.s(
                    "BELMETOR-Core",
                    "Can't found FOREGROUND_SERVICE_MEDIA_PROJECTION permission!"
                )
                return false
            }
            return true
        }

        // Compares dotted numeric versions part by part and returns −1, 0 or 1. Missing trailing
        // parts count as zero, so "1.2" and "1.2.0" are equal, and "1.10" is greater than "1.9"
        // because parts are compared as integers.
        @JvmStatic
        fun k(v1: String, v2: String): Int {
            // split keeps trailing empty strings; dropLastWhile removes them, so "1.2." compares
            // like "1.2". A non-numeric part makes parseInt throw NumberFormatException.
            val levelsV1 =
                v1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val levelsV2 =
                v2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            var i = 0
            while (i < levelsV1.size || i < levelsV2.size) {
                if (i < levelsV1.size && i < levelsV2.size) {
                    if (Integer.parseInt(levelsV1[i]) < Integer.parseInt(levelsV2[i])) {
                        return -1
                    } else if (Integer.parseInt(levelsV1[i]) > Integer.parseInt(levelsV2[i])) {
                        return 1
                    }
                } else if (i < levelsV1.size) {
                    // A longer v1 is greater only when one of its extra parts is non-zero.
                    // Example: "1.2.1" against "1.2" returns 1.
                    if (Integer.parseInt(levelsV1[i]) != 0) {
                        return 1
                    }
                } else if (i < levelsV2.size) {
                    // A longer v2 makes v1 smaller under the same rule.
                    if (Integer.parseInt(levelsV2[i]) != 0) {
                        return -1
                    }
                }

                ++i
            }
            return 0
        }

        @JvmStatic
        fun l(reader: Reader, out: StringWriter) {
            // Copies in chunks of up to 8192 characters. The loop stops only when read returns a
            // negative value, so a read of 0 simply repeats.
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                out.write(buffer, 0, read)
                read = reader.read(buffer)
            }
        }

        // Example: 7 gives "appWidget-7".
        @JvmStatic
        fun m(widgetId: Int): String {
            return "appWidget-$widgetId"
        }

        // Maps each proto visibility to its counterpart. A null or unlisted value becomes PRIVATE.
        @JvmStatic
        fun n(visibility: ProtoVisibility?): Visibility {
            return when (visibility) {
                ProtoVisibility.INTERNAL -> Visibilities.INTERNAL
                ProtoVisibility.PRIVATE -> Visibilities.PRIVATE
                ProtoVisibility.PRIVATE_TO_THIS -> Visibilities.PRIVATE_TO_THIS
                ProtoVisibility.PROTECTED -> Visibilities.PROTECTED
                ProtoVisibility.PUBLIC -> Visibilities.PUBLIC
                ProtoVisibility.LOCAL -> Visibilities.LOCAL
                else -> Visibilities.PRIVATE
            }
        }

        // Truncates only when the trimmed text is longer than maxLength, returning the trimmed
        // prefix followed by an ellipsis. A value short enough is returned untrimmed. Example with
        // 3: "  abcdef " gives "abc…", and " ab " is returned as it is.
        @JvmStatic
        fun o(maxLength: Int, value: String?): String? {
            // trim here removes every character up to and including space, so control characters
            // count as whitespace.
            return if (value != null && value.trim { it <= ' ' }.length > maxLength) value.trim { it <= ' ' }
                .substring(0, maxLength) + "\u2026" else value
        }

        // Finds the navigation controller for a fragment. It first walks up the fragment chain,
        // then tries the fragment's view, then, for a dialog fragment, its window's decor view. If
        // all of these fail, it throws IllegalStateException.
        @JvmStatic
        fun p(fragment: Fragment): NavigationController {
            var current: Fragment? = fragment
            // At each level, the fragment itself is tried as a host first, then its manager's
            // primary navigation fragment, and only then the parent.
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.x0()
                }
                val primaryFragment = current.parentManager().primaryNavigationFragment
                if (primaryFragment is NavHostFragment) {
                    return primaryFragment.x0()
                }
                current = current.parentFragment
            }
            // The view is reached only when no host was found among the ancestors.
            val view = fragment.view
            if (view != null) {
                return CommonUtils.findNavController(view)
            }
            var decorView: View? = null
            // Only dialog fragments have a window to fall back to; any other fragment without a
            // view throws.
            val dialogFragment = if (fragment is DialogFragment) fragment else null
            if (dialogFragment != null) {
                val dialog = dialogFragment.dialog
                if (dialog != null) {
                    val window: Window? = dialog.window
                    if (window != null) {
                        decorView = window.decorView
                    }
                }
            }
            if (decorView == null) {
                throw IllegalStateException("Fragment $fragment does not have a NavController set")
            }
            return CommonUtils.findNavController(decorView)
        }

        // Reuses a LineConstraintCache when its direction, resolved style, density value and font
        // resolver all match. It tries the passed cache, then the shared last one, and otherwise
        // creates a new cache that becomes the shared last.
        @JvmStatic
        fun q(
            cached: LineConstraintCache?,
            direction: Direction,
            style: TextAppearance,
            screenDensity: ScreenDensity,
            fontResolver: FontResolver,
        ): LineConstraintCache {
            // Direction and font resolver are compared by identity, while the resolved style and
            // density are compared by value.
            if (cached != null && direction === cached.layoutDirection &&
                StyleDefaults.resolve(style, direction) == cached.inputTextStyle &&
                screenDensity.density == cached.density.density && fontResolver === cached.fontResolver
            ) {
                return cached
            }
            // The shared last cache lets callers that pass null still reuse the most recent
            // matching cache.
            val last = LineConstraintCache.last
            if (last != null && direction === last.layoutDirection &&
                StyleDefaults.resolve(style, direction) == last.inputTextStyle &&
                screenDensity.density == last.density.density && fontResolver === last.fontResolver
            ) {
                return last
            }
            val created = LineConstraintCache(
                direction,
                StyleDefaults.resolve(style, direction),
                Density(screenDensity.density, screenDensity.fontScale),
                fontResolver
            )
            // Only a newly created cache replaces the shared one; returning a match leaves it as
            // it was.
            LineConstraintCache.last = created
            return created
        }

        // Parses an automation schedule from a JSON object. created, id and triggers are required,
        // and a missing field or a wrong type raises JsonException. All other fields become null
        // when absent, and the nested audience, compound audience and delay objects are parsed in
        // place.
        @JvmStatic
        @Throws(JsonException::class)
        fun r(value: JsonValue): AutomationSchedule {
            // requireMap fails when the value is not a JSON object, so every later json.get works
            // on a map.
            val json = value.requireMap()
            val createdValue = json.get("created")
            val created = if (createdValue != null) {
                DateParser.parseIso8601(createdValue.optString()).toULong()
            } else {
                null
            }
            // Only a missing created field reaches this branch, since a present one is parsed
            // straight away.
            if (created == null) {
                throw JsonException("Invalid created date string " + json.get("created"))
            }

            // The id is read as a string with optString, and its absence is an error.
            val idValue = json.get("id") ?: throw JsonException("Missing required field: 'id'", 0)
            val idType: KClass<*> = String::class
            val id: String = when (idType) {
                String::class -> idValue.optString()
                CharSequence::class -> idValue.optString()
                Boolean::class -> idValue.getBoolean(false) as String
                Long::class -> idValue.getLong(0L) as String
                ULong::class -> idValue.getLong(0L).toULong() as String
                Double::class -> idValue.getDouble(0.0) as String
                Float::class -> idValue.getFloat(0.0f) as String
                Integer::class -> idValue.getInt(0) as String
                UInt::class -> idValue.getInt(0).toUInt() as String
                JsonList::class -> idValue.optList() as String
                JsonMap::class -> idValue.optMap() as String
                JsonValue::class -> idValue as String
                else -> throw JsonException("Invalid type 'String' for field 'id'")
            }

            // Every trigger is parsed with the EXECUTION type, and a non-list value fails in
            // requireList.
            val triggersList = json.require("triggers").requireList()
            val triggers = triggersList.map { TriggerParser.parse(it, TriggerExecutionType.EXECUTION) }

            val groupValue = json.get("group")
            val group: String? = if (groupValue == null) {
                null
            } else {
                val groupType: KClass<*> = String::class
                when (groupType) {
                    String::class -> groupValue.optString()
                    CharSequence::class -> groupValue.optString()
                    Boolean::class -> groupValue.getBoolean(false) as String?
                    Long::class -> groupValue.getLong(0L) as String?
                    ULong::class -> groupValue.getLong(0L).toULong() as String?
                    Double::class -> groupValue.getDouble(0.0) as String?
                    Float::class -> groupValue.getFloat(0.0f) as String?
                    Integer::class -> groupValue.getInt(0) as String?
                    Int::class -> groupValue.getInt(0) as String?
                    UInt::class -> groupValue.getInt(0).toUInt() as String?
                    JsonList::class -> groupValue.optList() as String?
                    JsonMap::class -> groupValue.optMap() as String?
                    JsonValue::class -> groupValue as String?
                    else -> throw JsonException("Invalid type 'String' for field 'group'")
                }
            }

            val metadata = json.get("metadata")

            val priorityValue = json.get("priority")
            // priority is read with getInt(0), so a non-numeric value becomes 0 rather than
            // failing.
            val priority: Int? = if (priorityValue == null) {
                null
            } else {
                val priorityType: KClass<*> = Int::class
                when (priorityType) {
                    String::class -> priorityValue.optString() as Int?
                    CharSequence::class -> priorityValue.optString() as Int?
                    Boolean::class -> priorityValue.getBoolean(false) as Int?
                    Long::class -> priorityValue.getLong(0L) as Int?
                    ULong::class -> priorityValue.getLong(0L).toULong() as Int?
                    Double::class -> priorityValue.getDouble(0.0) as Int?
                    Float::class -> priorityValue.getFloat(0.0f) as Int?
                    Integer::class -> priorityValue.getInt(0)
                    Int::class -> priorityValue.getInt(0)
                    UInt::class -> priorityValue.getInt(0).toUInt() as Int?
                    JsonList::class -> priorityValue.optList() as Int?
                    JsonMap::class -> priorityValue.optMap() as Int?
                    JsonValue::class -> priorityValue as Int?
                    else -> throw JsonException("Invalid type 'Integer' for field 'priority'")
                }
            }

            // limit goes through getInt(0) and then toUInt, so a negative number wraps to a large
            // unsigned value.
            val limit = json.get("limit")?.let { it.getInt(0).toUInt() }
            // start and end go through the same ISO 8601 parse as created, but both are optional.
            val start = json.get("start")?.let { DateParser.parseIso8601(it.optString()).toULong() }
            val end = json.get("end")?.let { DateParser.parseIso8601(it.optString()).toULong() }

            val audienceValue = json.get("audience")
            val audience = if (audienceValue != null) {
                val selector = AudienceSelectors.fromJson(audienceValue)
                // miss_behavior is read from inside the audience object, and the whole audience
                // value is also handed to the selector parser.
                val missBehaviorValue = audienceValue.optMap().get("miss_behavior")
                val missBehavior = if (missBehaviorValue != null) r4_2.p(missBehaviorValue) else null
                AutomationAudience(selector, missBehavior)
            } else {
                null
            }

            val compoundValue = json.get("compound_audience")
            val compoundAudience = if (compoundValue != null) {
                val compoundJson = compoundValue.requireMap()
                val selector = CompoundSelectors.fromJson(compoundJson.require("selector"))
                // In a compound audience, both selector and miss_behavior are required.
                val missBehavior = r4_2.p(compoundJson.require("miss_behavior"))
                CompoundAudience(selector, missBehavior)
            } else {
                null
            }

            val delayValue = json.get("delay")
            val delay = if (delayValue != null) {
                val delayJson = delayValue.requireMap()
                val cancellationTriggerList = delayJson.opt("cancellation_triggers").optList()
                // More than ten cancellation triggers fail through require, which raises
                // IllegalArgumentException rather than JsonException.
                require(cancellationTriggerList.count() <= 10) {
                    "No more than 10  cancellation triggers allowed."
                }
                // screen may be a single string, which is wrapped into a one-element list, or a
                // list of strings. Any element that is not a string fails.
                val screens: List<String>? = if (delayJson.opt("screen").value is String) {
                    listOf(delayJson.opt("screen").optString())
                } else {
                    val screenValue = delayJson.get("screen")
                    screenValue?.requireList()?.map { it.requireString() }
                }

                val secondsValue = delayJson.get("seconds")
                val seconds: Long? = if (secondsValue == null) {
                    null
                } else {
                    val secondsType: KClass<*> = Long::class
                    when (secondsType) {
                        String::class -> secondsValue.optString() as Long?
                        CharSequence::class -> secondsValue.optString() as Long?
                        Boolean::class -> secondsValue.getBoolean(false) as Long?
                        Long::class -> secondsValue.getLong(0L)
                        ULong::class -> secondsValue.getLong(0L).toULong() as Long?
                        Double::class -> secondsValue.getDouble(0.0) as Long?
                        Float::class -> secondsValue.getFloat(0.0f) as Long?
                        Integer::class -> secondsValue.getInt(0) as Long?
                        Int::class -> secondsValue.getInt(0) as Long?
                        UInt::class -> secondsValue.getInt(0).toUInt() as Long?
                        JsonList::class -> secondsValue.optList() as Long?
                        JsonMap::class -> secondsValue.optMap() as Long?
                        JsonValue::class -> secondsValue as Long?
                        else -> throw JsonException("Invalid type 'Long' for field 'seconds'", 0)
                    }
                }

                val appStateValue = delayJson.get("app_state")
                val appState = if (appStateValue != null) {
                    // The app state is lowercased before matching, so "Foreground" and
                    // "foreground" select the same entry. An unknown name raises JsonException.
                    val stateName = appStateValue.requireString().lowercase()
                    AutomationAppState.entries.firstOrNull { it.json == stateName }
                        ?: throw JsonException("Invalid AutomationAppState value $stateName", 0)
                } else {
                    null
                }

                val regionValue = delayJson.get("region_id")
                val regionId: String? = if (regionValue == null) {
                    null
                } else {
                    val regionType: KClass<*> = String::class
                    when (regionType) {
                        String::class -> regionValue.optString()
                        CharSequence::class -> regionValue.optString()
                        Boolean::class -> regionValue.getBoolean(false) as String?
                        Long::class -> regionValue.getLong(0L) as String?
                        ULong::class -> regionValue.getLong(0L).toULong() as String?
                        Double::class -> regionValue.getDouble(0.0) as String?
                        Float::class -> regionValue.getFloat(0.0f) as String?
                        Integer::class -> regionValue.getInt(0) as String?
                        Int::class -> regionValue.getInt(0) as String?
                        UInt::class -> regionValue.getInt(0).toUInt() as String?
                        JsonList::class -> regionValue.optList() as String?
                        JsonMap::class -> regionValue.optMap() as String?
                        JsonValue::class -> regionValue as String?
                        else -> throw JsonException("Invalid type 'String' for field 'region_id'", 0)
                    }
                }

                // These triggers use the DELAY_CANCELLATION type, unlike the schedule's main
                // triggers.
                val cancellationTriggers = delayJson.get("cancellation_triggers")?.requireList()
                    ?.map { TriggerParser.parse(it, TriggerExecutionType.DELAY_CANCELLATION) }

                val windowValue = delayJson.get("execution_window")
                // include and exclude are both optional, and each must be a list of time rules
                // when present.
                val executionWindow = if (windowValue != null) {
                    val windowJson = windowValue.requireMap()
                    val include = windowJson.get("include")?.requireList()?.map { TimeRuleParser.parse(it) }
                    val exclude = windowJson.get("exclude")?.requireList()?.map { TimeRuleParser.parse(it) }
                    ExecutionWindow(include, exclude)
                } else {
                    null
                }
                AutomationDelay(seconds, screens, executionWindow, regionId, appState, cancellationTriggers)
            } else {
                null
            }

            val intervalValue = json.get("interval")
            val interval: ULong? = if (intervalValue == null) {
                null
            } else {
                val intervalType: KClass<*> = ULong::class
                when (intervalType) {
                    String::class -> intervalValue.optString() as ULong?
                    CharSequence::class -> intervalValue.optString() as ULong?
                    Boolean::class -> intervalValue.getBoolean(false) as ULong?
                    Long::class -> intervalValue.getLong(0L) as ULong?
                    ULong::class -> intervalValue.getLong(0L).toULong()
                    Double::class -> intervalValue.getDouble(0.0) as ULong?
                    Float::class -> intervalValue.getFloat(0.0f) as ULong?
                    Integer::class -> intervalValue.getInt(0) as ULong?
                    Int::class -> intervalValue.getInt(0) as ULong?
                    UInt::class -> intervalValue.getInt(0).toUInt() as ULong?
                    JsonList::class -> intervalValue.optList() as ULong?
                    JsonMap::class -> intervalValue.optMap() as ULong?
                    JsonValue::class -> intervalValue as ULong?
                    else -> throw JsonException(
                        "Invalid type '" + ULong::class.java.simpleName + "' for field 'interval'"
                    )
                }
            }

            val campaigns = json.get("campaigns")
            val reportingContext = json.get("reporting_context")
            // product_id must be a string when present.
            val productId = json.get("product_id")?.requireString()

            val bypassValue = json.get("bypass_holdout_groups")
            val bypassHoldoutGroups: Boolean? = if (bypassValue == null) {
                null
            } else {
                val bypassType: KClass<*> = Boolean::class
                when (bypassType) {
                    String::class -> bypassValue.optString() as Boolean?
                    CharSequence::class -> bypassValue.optString() as Boolean?
                    Boolean::class -> bypassValue.getBoolean(false)
                    Long::class -> bypassValue.getLong(0L) as Boolean?
                    ULong::class -> bypassValue.getLong(0L).toULong() as Boolean?
                    Double::class -> bypassValue.getDouble(0.0) as Boolean?
                    Float::class -> bypassValue.getFloat(0.0f) as Boolean?
                    Integer::class -> bypassValue.getInt(0) as Boolean?
                    Int::class -> bypassValue.getInt(0) as Boolean?
                    UInt::class -> bypassValue.getInt(0).toUInt() as Boolean?
                    JsonList::class -> bypassValue.optList() as Boolean?
                    JsonMap::class -> bypassValue.optMap() as Boolean?
                    JsonValue::class -> bypassValue as Boolean?
                    else -> throw JsonException("Invalid type 'Boolean' for field 'bypass_holdout_groups'")
                }
            }

            val gracePeriodValue = json.get("edit_grace_period")
            val editGracePeriod: ULong? = if (gracePeriodValue == null) {
                null
            } else {
                val gracePeriodType: KClass<*> = ULong::class
                when (gracePeriodType) {
                    String::class -> gracePeriodValue.optString() as ULong?
                    CharSequence::class -> gracePeriodValue.optString() as ULong?
                    Boolean::class -> gracePeriodValue.getBoolean(false) as ULong?
                    Long::class -> gracePeriodValue.getLong(0L) as ULong?
                    ULong::class -> gracePeriodValue.getLong(0L).toULong()
                    Double::class -> gracePeriodValue.getDouble(0.0) as ULong?
                    Float::class -> gracePeriodValue.getFloat(0.0f) as ULong?
                    Integer::class -> gracePeriodValue.getInt(0) as ULong?
                    Int::class -> gracePeriodValue.getInt(0) as ULong?
                    UInt::class -> gracePeriodValue.getInt(0).toUInt() as ULong?
                    JsonList::class -> gracePeriodValue.optList() as ULong?
                    JsonMap::class -> gracePeriodValue.optMap() as ULong?
                    JsonValue::class -> gracePeriodValue as ULong?
                    else -> throw JsonException(
                        "Invalid type '" + ULong::class.java.simpleName + "' for field 'edit_grace_period'"
                    )
                }
            }

            // Every frequency constraint id must be a string.
            val frequencyConstraintIds = json.get("frequency_constraint_ids")?.requireList()
                ?.map { it.requireString() }

            val messageTypeValue = json.get("message_type")
            val messageType: String? = if (messageTypeValue == null) {
                null
            } else {
                val messageTypeType: KClass<*> = String::class
                when (messageTypeType) {
                    String::class -> messageTypeValue.optString()
                    CharSequence::class -> messageTypeValue.optString()
                    Boolean::class -> messageTypeValue.getBoolean(false) as String?
                    Long::class -> messageTypeValue.getLong(0L) as String?
                    ULong::class -> messageTypeValue.getLong(0L).toULong() as String?
                    Double::class -> messageTypeValue.getDouble(0.0) as String?
                    Float::class -> messageTypeValue.getFloat(0.0f) as String?
                    Integer::class -> messageTypeValue.getInt(0) as String?
                    Int::class -> messageTypeValue.getInt(0) as String?
                    UInt::class -> messageTypeValue.getInt(0).toUInt() as String?
                    JsonList::class -> messageTypeValue.optList() as String?
                    JsonMap::class -> messageTypeValue.optMap() as String?
                    JsonValue::class -> messageTypeValue as String?
                    else -> throw JsonException("Invalid type 'String' for field 'message_type'")
                }
            }

            val minSdkValue = json.get("min_sdk_version")
            val minSdkVersion: String? = if (minSdkValue == null) {
                null
            } else {
                val minSdkType: KClass<*> = String::class
                when (minSdkType) {
                    String::class -> minSdkValue.optString()
                    CharSequence::class -> minSdkValue.optString()
                    Boolean::class -> minSdkValue.getBoolean(false) as String?
                    Long::class -> minSdkValue.getLong(0L) as String?
                    ULong::class -> minSdkValue.getLong(0L).toULong() as String?
                    Double::class -> minSdkValue.getDouble(0.0) as String?
                    Float::class -> minSdkValue.getFloat(0.0f) as String?
                    Integer::class -> minSdkValue.getInt(0) as String?
                    Int::class -> minSdkValue.getInt(0) as String?
                    UInt::class -> minSdkValue.getInt(0).toUInt() as String?
                    JsonList::class -> minSdkValue.optList() as String?
                    JsonMap::class -> minSdkValue.optMap() as String?
                    JsonValue::class -> minSdkValue as String?
                    else -> throw JsonException("Invalid type 'String' for field 'min_sdk_version'")
                }
            }

            val queueValue = json.get("queue")
            val queue: String? = if (queueValue == null) {
                null
            } else {
                val queueType: KClass<*> = String::class
                when (queueType) {
                    String::class -> queueValue.optString()
                    CharSequence::class -> queueValue.optString()
                    Boolean::class -> queueValue.getBoolean(false) as String?
                    Long::class -> queueValue.getLong(0L) as String?
                    ULong::class -> queueValue.getLong(0L).toULong() as String?
                    Double::class -> queueValue.getDouble(0.0) as String?
                    Float::class -> queueValue.getFloat(0.0f) as String?
                    Integer::class -> queueValue.getInt(0) as String?
                    Int::class -> queueValue.getInt(0) as String?
                    UInt::class -> queueValue.getInt(0).toUInt() as String?
                    JsonList::class -> queueValue.optList() as String?
                    JsonMap::class -> queueValue.optMap() as String?
                    JsonValue::class -> queueValue as String?
                    else -> throw JsonException("Invalid type 'String' for field 'queue'")
                }
            }

            // The whole original value, not only the fields read above, is handed to
            // ScheduleDataParser.
            val scheduleData = ScheduleDataParser.parse(value)
            val overridesValue = json.get("additional_audience_check_overrides")
            // The overrides are parsed only when present; otherwise they stay null.
            val additionalAudienceCheckOverrides = if (overridesValue != null) h5_2.x(overridesValue) else null
            return AutomationSchedule(
                id,
                triggers,
                group,
                priority,
                limit,
                start,
                end,
                audience,
                compoundAudience,
                delay,
                interval,
                scheduleData,
                bypassHoldoutGroups,
                editGracePeriod,
                metadata,
                frequencyConstraintIds,
                messageType,
                campaigns,
                reportingContext,
                productId,
                minSdkVersion,
                created,
                queue,
                additionalAudienceCheckOverrides
            )
        }

        // Parses an audience hash definition. Any JsonException is logged with the source map and
        // turns into null. An unknown identifier or algorithm is logged and also gives null,
        // without an exception.
        @JvmStatic
        fun s(json: JsonMap): AudienceHash? {
            try {
                val identifierValue = json.get("hash_identifier")
                val identifierName: String? = if (identifierValue == null) {
                    null
                } else {
                    val identifierType: KClass<*> = String::class
                    when (identifierType) {
                        String::class -> identifierValue.optString()
                        CharSequence::class -> identifierValue.optString()
                        Boolean::class -> identifierValue.getBoolean(false) as String
                        Long::class -> identifierValue.getLong(0L) as String
                        ULong::class -> identifierValue.getLong(0L).toULong() as String
                        Double::class -> identifierValue.getDouble(0.0) as String
                        Float::class -> identifierValue.getFloat(0.0f) as String
                        Integer::class -> identifierValue.getInt(0) as String
                        Int::class -> identifierValue.getInt(0) as String
                        UInt::class -> identifierValue.getInt(0).toUInt() as String
                        JsonList::class -> identifierValue.optList() as String
                        JsonMap::class -> identifierValue.optMap() as String
                        JsonValue::class -> identifierValue as String
                        else -> throw JsonException("Invalid type 'String' for field 'hash_identifier'", 0)
                    }
                }
                // The identifier is matched against each HashIdentifier's json name; a missing or
                // unknown name gives null.
                val identifier: HashIdentifier? = if (identifierName != null) {
                    HashIdentifier.values().firstOrNull { it.json == identifierName }
                } else {
                    null
                }
                // The two log codes tell apart a rejected identifier (0, 0) and a rejected
                // algorithm (0, 1).
                if (identifier == null) {
                    UALog.e(null, HashLogMessage(0, 0))
                }
                if (identifier != null) {
                    val algorithmValue = json.get("hash_algorithm")
                    val algorithmName: String? = if (algorithmValue == null) {
                        null
                    } else {
                        val algorithmType: KClass<*> = String::class
                        when (algorithmType) {
                            String::class -> algorithmValue.optString()
                            CharSequence::class -> algorithmValue.optString()
                            Boolean::class -> algorithmValue.getBoolean(false) as String
                            Long::class -> algorithmValue.getLong(0L) as String
                            ULong::class -> algorithmValue.getLong(0L).toULong() as String
                            Double::class -> algorithmValue.getDouble(0.0) as String
                            Float::class -> algorithmValue.getFloat(0.0f) as String
                            Integer::class -> algorithmValue.getInt(0) as String
                            Int::class -> algorithmValue.getInt(0) as String
                            UInt::class -> algorithmValue.getInt(0).toUInt() as String
                            JsonList::class -> algorithmValue.optList() as String
                            JsonMap::class -> algorithmValue.optMap() as String
                            JsonValue::class -> algorithmValue as String
                            else -> throw JsonException("Invalid type 'String' for field 'hash_algorithm'", 0)
                        }
                    }
                    val algorithm: HashAlgorithm? = if (algorithmName != null) {
                        HashAlgorithm.values().firstOrNull { "farm_hash" == algorithmName }
                    } else {
                        null
                    }
                    if (algorithm == null) {
                        UALog.e(null, HashLogMessage(0, 1))
                    }
                    if (algorithm != null) {
                        // hash_prefix is required once the identifier and the algorithm have been
                        // accepted.
                        val prefixValue = json.get("hash_prefix")
                            ?: throw JsonException("Missing required field: 'hash_prefix'", 0)
                        val prefixType: KClass<*> = String::class
                        val prefix: String = when (prefixType) {
                            String::class -> prefixValue.optString()
                            CharSequence::class -> prefixValue.optString()
                            Boolean::class -> prefixValue.getBoolean(false) as String
                            Long::class -> prefixValue.getLong(0L) as String
                            ULong::class -> prefixValue.getLong(0L).toULong() as String
                            Double::class -> prefixValue.getDouble(0.0) as String
                            Float::class -> prefixValue.getFloat(0.0f) as String
                            Integer::class -> prefixValue.getInt(0) as String
                            UInt::class -> prefixValue.getInt(0).toUInt() as String
                            JsonList::class -> prefixValue.optList() as String
                            JsonMap::class -> prefixValue.optMap() as String
                            JsonValue::class -> prefixValue as String
                            else -> throw JsonException("Invalid type 'String' for field 'hash_prefix'", 0)
                        }

                        val seedValue = json.get("hash_seed")
                        val seed: Long? = if (seedValue == null) {
                            null
                        } else {
                            val seedType: KClass<*> = Long::class
                            when (seedType) {
                                String::class -> seedValue.optString() as Long?
                                CharSequence::class -> seedValue.optString() as Long?
                                Boolean::class -> seedValue.getBoolean(false) as Long?
                                Long::class -> seedValue.getLong(0L)
                                ULong::class -> seedValue.getLong(0L).toULong() as Long?
                                Double::class -> seedValue.getDouble(0.0) as Long?
                                Float::class -> seedValue.getFloat(0.0f) as Long?
                                Integer::class -> seedValue.getInt(0) as Long?
                                Int::class -> seedValue.getInt(0) as Long?
                                UInt::class -> seedValue.getInt(0).toUInt() as Long?
                                JsonList::class -> seedValue.optList() as Long?
                                JsonMap::class -> seedValue.optMap() as Long?
                                JsonValue::class -> seedValue as Long?
                                else -> throw JsonException("Invalid type 'Long' for field 'hash_seed'", 0)
                            }
                        }

                        // num_hash_buckets is required. It is read with getInt(0), so a
                        // non-numeric value becomes 0 buckets.
                        val bucketsValue = json.get("num_hash_buckets")
                            ?: throw JsonException("Missing required field: 'num_hash_buckets'", 0)
                        val bucketsType: KClass<*> = Int::class
                        val bucketCount: Int = when (bucketsType) {
                            String::class -> bucketsValue.optString() as Int
                            CharSequence::class -> bucketsValue.optString() as Int
                            Boolean::class -> bucketsValue.getBoolean(false) as Int
                            Long::class -> bucketsValue.getLong(0L) as Int
                            ULong::class -> bucketsValue.getLong(0L).toULong() as Int
                            Double::class -> bucketsValue.getDouble(0.0) as Int
                            Float::class -> bucketsValue.getFloat(0.0f) as Int
                            Integer::class -> bucketsValue.getInt(0)
                            UInt::class -> bucketsValue.getInt(0).toUInt() as Int
                            JsonList::class -> bucketsValue.optList() as Int
                            JsonMap::class -> bucketsValue.optMap() as Int
                            JsonValue::class -> bucketsValue as Int
                            else -> throw JsonException("Invalid type 'Integer' for field 'num_hash_buckets'", 0)
                        }

                        val overridesValue = json.get("hash_identifier_overrides")
                        val identifierOverrides: JsonMap? = if (overridesValue == null) {
                            null
                        } else {
                            val overridesType: KClass<*> = JsonMap::class
                            when (overridesType) {
                                String::class -> overridesValue.optString() as JsonMap?
                                CharSequence::class -> overridesValue.optString() as JsonMap?
                                Boolean::class -> overridesValue.getBoolean(false) as JsonMap?
                                Long::class -> overridesValue.getLong(0L) as JsonMap?
                                ULong::class -> overridesValue.getLong(0L).toULong() as JsonMap?
                                Double::class -> overridesValue.getDouble(0.0) as JsonMap?
                                Float::class -> overridesValue.getFloat(0.0f) as JsonMap?
                                Integer::class -> overridesValue.getInt(0) as JsonMap?
                                Int::class -> overridesValue.getInt(0) as JsonMap?
                                UInt::class -> overridesValue.getInt(0).toUInt() as JsonMap?
                                JsonList::class -> overridesValue.optList() as JsonMap?
                                JsonMap::class -> overridesValue.optMap()
                                JsonValue::class -> overridesValue as JsonMap?
                                else -> throw JsonException(
                                    "Invalid type '" + JsonMap::class.java.simpleName +
                                        "' for field 'hash_identifier_overrides'",
                                    0
                                )
                            }
                        }
                        // The seed and identifier overrides may be null; the prefix, identifier,
                        // algorithm and bucket count never are.
                        return AudienceHash(prefix, identifier, algorithm, seed, bucketCount, identifierOverrides)
                    }
                }
                return null
            } catch (exception: JsonException) {
                // The JSON map is logged so that a failing payload can be inspected.
                UALog.e(null, JsonLogMessage(7, json))
                return null
            }
        }

        // Builds a ConfigHolder around a weakly cached ConfigStore. A new holder is created on
        // every call; only the store is cached.
        @JvmStatic
        fun t(): ConfigHolder? {
            // Without settings, nothing is created, not even the store.
            val apmSettings = a()
            if (apmSettings != null) {
                var store: Any? = e?.get()
                if (store == null) {
                    synchronized(ServiceLocator.getServiceLocatorLock()) {
                        store = e?.get()
                        if (store == null) {
                            val databaseManager = ServiceLocator.getDatabaseManager()
                            // The store needs a database manager; without one, nothing is cached
                            // and the method returns null.
                            val created = if (databaseManager != null) {
                                val apmLogger = ServiceLocator.getApmLogger()
                                ConfigStore(
                                    databaseManager,
                                    apmLogger,
                                    RecordMapper(12),
                                    RecordMapper(11),
                                    io.talbelia.internal.functions.d_2(17)
                                )
                            } else {
                                null
                            }
                            if (created != null) {
                                e = WeakReference(created)
                            }
                            store = created
                        }
                    }
                }
                // The null check below also covers a store that was collected and could not be
                // rebuilt.
                val configStore = store as ConfigStore?
                if (configStore != null) {
                    val metaDataHandler = ServiceLocator.getMetaDataHandler()
                    if (metaDataHandler != null) {
                        val sessionHandler = ServiceLocator.getSessionHandler()
                        val apmLogger = ServiceLocator.getApmLogger()
                        // The holder also needs a metadata handler. The session handler and logger
                        // are passed along whether or not they are null.
                        return ConfigHolder(configStore, metaDataHandler, sessionHandler, apmSettings, apmLogger)
                    }
                }
            }
            return null
        }

        // Wraps the configuration's locale list in the platform adapter and then in the app
        // wrapper.
        @JvmStatic
        fun u(configuration: Configuration): LocaleListWrapper {
            val locales: LocaleList = configuration.locales
            return LocaleListWrapper(PlatformLocaleList(locales))
        }

        // Runs runnable on the current thread while that thread's uncaught handler is wrapped with
        // errorConsumer. Whatever the runnable throws goes to errorConsumer.a and is not rethrown.
        @JvmStatic
        fun v(errorConsumer: o_2, runnable: Runnable) {
            // The original handler is saved so that the finally block can restore it, whether the
            // run succeeds or throws.
            val originalHandler = Thread.currentThread().uncaughtExceptionHandler
            try {
                Thread.currentThread().uncaughtExceptionHandler = l_2(originalHandler, errorConsumer)
                runnable.run()
            } catch (notImplemented: io.reactivex.exceptions.d_2) {
                // A d_2 is unwrapped, and only its cause reaches the consumer.
                errorConsumer.a(notImplemented.cause)
            } catch (throwable: Throwable) {
                errorConsumer.a(throwable)
            } finally {
                // Restoring in finally keeps the wrapper from outliving this call, so later
                // uncaught errors on the thread reach the original handler again.
                Thread.currentThread().uncaughtExceptionHandler = originalHandler
            }
        }

        // Builds a fresh set of session components on every call, including new collectors and
        // mappers. It returns null until settings are available; d() caches the first non-null
        // result.
        @JvmStatic
        fun w(): SessionComponents? {
            val apmSettings = a()
            // Each cache handler and collector is a separate instance, so the launch and network
            // collectors share no state.
            if (apmSettings != null) {
                val sessionCacheHandler = io.reactivex.internal.functions.h_2()
                val sessionMapper = io.talbelia.internal.functions.d_2(10)
                val launchCollector = EventCollector()
                val traceMapper = io.talbelia.internal.functions.c_2(10)
                val networkCollector = EventCollector()
                val flowEventMapper = r4_2(10)
                val flowAttributeMapper = io.talbelia.internal.functions.b_2(10)
                val flowMapper = FlowMapper(flowEventMapper, flowAttributeMapper)
                val flowCacheHandler = io.reactivex.internal.functions.h_2()
                val appStateDispatcher = ServiceLocator.getAppStateEventDispatcher()
                val featureFlagsMapper = r4_2(10)
                val experimentsMapper = io.talbelia.internal.functions.d_2(9)
                val lazyDataProvider = ServiceLocator.getAPMSessionLazyDataProvider()
                return SessionComponents(
                    sessionCacheHandler,
                    sessionMapper,
                    launchCollector,
                    traceMapper,
                    networkCollector,
                    apmSettings,
                    flowMapper,
                    flowCacheHandler,
                    appStateDispatcher,
                    experimentsMapper,
                    lazyDataProvider,
                    featureFlagsMapper
                )
            }
            return null
        }

        // True for 200 through 299, since integer division drops the last two digits. Example: 204
        // gives 2 and true, 199 gives 1 and false, and −250 gives −2 and false.
        @JvmStatic
        fun x(statusCode: Int): Boolean {
            return statusCode / 100 == 2
        }

        // True only for −2 and below; −1, 0 and positive values give false.
        @JvmStatic
        fun y(value: IntValue): Boolean {
            val raw = value.value
            return Int.MIN_VALUE <= raw && raw < -1
        }

        // Reports whether a named web feature is supported. An unknown name throws
        // RuntimeException. Otherwise the method returns true as soon as any feature with that
        // name is supported by the framework level or by the WebView.
        @JvmStatic
        fun z(featureId: String): Boolean {
            // Reading the registry makes sure every feature has been registered
            val registryAnchor = WebFeatures.firstFeature
            // The registry is read through an unmodifiable view, so the loop below cannot change
            // it.
            val allFeatures: Collection<Feature> = Collections.unmodifiableSet(WebFeature.allFeatures)
            val matching = HashSet<Feature>()
            // Several registered features may share a name, and all of them are collected and
            // tried.
            for (candidate in allFeatures) {
                if ((candidate as WebFeature).name == featureId) {
                    matching.add(candidate)
                }
            }
            // An unknown name is treated as an error rather than as unsupported.
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature $featureId")
            }
            val iterator = matching.iterator()
            while (iterator.hasNext()) {
                val feature = iterator.next() as WebFeature
                // Level types 0, 1, 3, 4, 5 and 6 count as supported, type 2 does not, and any
                // other type depends on running at API 33 or higher.
                val supportedByFramework = when (feature.apiLevelType) {
                    0, 1, 3, 4, 5, 6 -> true
                    2 -> false
                    else -> Build.VERSION.SDK_INT >= 33
                }
                // The WebView check is made only when the framework test fails.
                if (supportedByFramework || feature.isSupportedByWebView()) {
                    return true
                }
            }
            return false
        }
    }
}
