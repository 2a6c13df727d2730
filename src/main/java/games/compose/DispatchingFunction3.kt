/*
 * Routes one three-argument call to one of many behaviours chosen by kind, with receiver as the
 * object the behaviour acts on. Each branch casts receiver and p1 to p3 to the types it expects,
 * so a caller must pair kind with matching arguments or the cast throws ClassCastException. Most
 * branches forward to composable content that takes a scope or modifier, the Composer and an Int.
 * Others act as layout measure policies, send view model actions, log, build route strings or
 * release a mutex. An instance keeps no mutable state of its own, and every effect lands on
 * receiver or the arguments.
 */
package games.compose

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.e2_2
import androidx.compose.foundation.layout.o3_2
import androidx.compose.foundation.layout.t0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrain
import androidx.lifecycle.lifecycleScope
import app.ads.demo.dralaRiaMenuContent
import app.analytics.CalendarAnalyticsEvent
import app.article.buttons.textButtonContent
import app.article.type.ArticleType
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import app.feed.AudioClickAction
import app.banner.homeBannerItem
import bookmark.compose.BookmarkScreenUiState
import app.bookmarks.headerItem
import app.collection.teaser.MergedPopularInYourCollectionTeaser
import app.collection.popular.invokeMergedPopularTeaserContent
import app.collection.popular.invokePiyTagBadgesRowContent
import app.collection.teaser.CarouselCollectionItems
import app.collections2.EpisodeList
import app.content.feed.ArticleTeaser
import app.dialog.AlertDialogState2
import app.dialog.invokeAlertDialogCardContent
import app.content3.MultiActionFunction
import app.feed.ArticleFragment
import app.feed.ui.ButtonSize
import app.feedback.feedbackItem
import feedback.FeedbackHandler
import app.home.DrawState
import app.home.TextFieldDelegate
import app.home.drawState
import app.home.textFieldContent
import app.home2.WatchNextContentItem
import app.icons.iconContent
import app.icons.scope.IconScope
import app.icons.source.IconContentSource
import app.insider.ui.EventUiModel
import app.lambdas2.CtaDataHolder
import app.layout.HeightState
import app.list.ItemScope
import app.logging4.Logger2
import app.navigation.openArticle
import app.navigation2.PlayEpisodeInPlaylistAction
import app.navigation2.PodcastHomeViewModel
import app.player.queue.buildQueueSpacer
import app.player.queue.playerMetadataItem
import app.preference.compose.PreferenceSection
import app.preference.header.invokePreferenceSectionHeaderItem
import app.navigation2.ReaderIntentBase
import app.route.parts.UrlPartType
import app.route.types.NavigationType
import app.route.types.QueryArgType
import app.serial.Serializer
import app.snackbar.ActionBarShare
import semaphore.CancellableWaiter
import app.sync.MutexContinuation
import app.sync.OwnedMutex
import app.tabs.TabIndicatorPosition
import app.tabs.composedTabIndicatorOffset
import app.video.home.VideoHomeViewModel
import app.weekly.ArticleTeaserClicked
import com.priraro.liskov.MainApplication
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.feature.for_you.ForYouTopicsFragment
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Receiver and kind are fixed at construction, so one instance always runs the same branch. The
 * value invoke returns is whatever that branch yields.
 */
class DispatchingFunction3(
    val receiver: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind-26 instance with the mutex as receiver, so invoking it with any three
     * arguments releases that mutex.
     */
    constructor(mutex: OwnedMutex, continuation: MutexContinuation) : this(mutex, 26)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? = when (kind) {
        // Branches 0 to 2 and 25 forward to composable extensions: p1 is the row scope or
        // modifier, p2 the current Composer and p3 the Int that the composable call takes.
        0 -> (receiver as ActionBarShare).gameTopAppBarShareAction(p1 as RowScope, p2 as Composer, p3 as Int)
        1 -> (receiver as DrawState).drawState(p1 as Modifier, p2 as Composer, p3 as Int)
        2 -> (receiver as TextFieldDelegate).textFieldContent(p1 as Modifier, p2 as Composer, p3 as Int)
        // The first argument is not read; p2 becomes the tag and p3 the message, logged with no
        // priority and no throwable.
        3 -> (receiver as MainApplication).let { application ->
            val tag = p2 as String
            val message = p3 as String
            application.crashlyticsLogger.log(
                priority = null,
                tag = tag,
                message = message,
                t = null,
            )
        }
        4 -> {
            // Unlike the extension-style branches, this passes receiver as an ordinary first
            // argument.
            WatchNextContentItem(
                receiver as EventUiModel,
                p1 as ItemScope,
                p2 as Composer,
                p3 as Int,
            )
        }
        5 -> {
            val fragment = receiver as VideoHomeFragment
            val event = p1 as EventUiModel
            val position = p2 as Int
            val totalItems = p3 as Int

            val viewModel = fragment.viewModel
            val eventData = VideoHomeViewModel.eventAnalyticsData(event, "carousel")
            // The position and total are shifted before they are packed, e.g. position 0 of 5
            // items is reported as 2 and 6, while the unshifted values go to addEventToCalendar.
            val positionData = viewModel.positionAnalyticsData(position + 2, totalItems + 1)
            viewModel.analytics.tracker.track(
                CalendarAnalyticsEvent(eventData, positionData, "add_to_calendar_start"),
            )
            // The calendar insert runs in a coroutine tied to the fragment's lifecycle, after the
            // start event is tracked.
            fragment.lifecycleScope.launch {
                fragment.addEventToCalendar(event, position, totalItems)
            }
            // Returned explicitly so the branch yields Unit rather than the Job from launch.
            Unit
        }
        6 -> {
            (receiver as FeedbackHandler).feedbackItem(p1 as ItemScope, p2 as Composer, p3 as Int)
        }
        7 -> {
            (receiver as CarouselCollectionItems).homeBannerItem(p1 as ItemScope, p2 as Composer, p3 as Int)
        }
        8 -> {
            (receiver as PreferenceSection).invokePreferenceSectionHeaderItem(
                p1 as ItemScope,
                p2 as Composer,
                p3 as Int,
            )
        }
        9 -> {
            // The fragment is passed explicitly to topicsContent, along with the o3_2 scope.
            ForYouTopicsFragment.topicsContent(
                receiver as ForYouTopicsFragment,
                p1 as o3_2,
                p2 as Composer,
                p3 as Int,
            )
        }
        10 -> {
            val uiState = receiver as BookmarkScreenUiState
            uiState.headerItem(p1 as ItemScope, p2 as Composer, p3 as Int)
        }
        11 -> {
            // Only p1 is read; it must be a Throwable, which is handed to the error callback.
            val onError = receiver as MultiActionFunction
            val throwable = p1 as Throwable
            onError.invoke(throwable)
        }
        12 -> {
            // The nullable cast lets this branch accept a null receiver, in which case the layout
            // keeps the child's measured height.
            val ctaCahe = receiver as CtaDataHolder?
            val measureScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints

            val placeable = measurable.measure(constraints)

            val adjustedOffset = ctaCahe?.let { cta ->
                cta.state?.let {
                    // Records the negative measured height as the offset limit, e.g. a 200 px
                    // child sets the limit to -200.
                    it.heightOffsetLimit.floatValue = -placeable.height.toFloat()
                }

                val rootPlaceableHeight = placeable.height.toFloat()
                val ctaCacheHeight = (
                    if (ctaCahe?.state != null) {
                        ctaCahe.state!!.heightOffset.floatValue
                    } else {
                        0f
                    }
                    )
                // Reported height is the child height plus the current offset, floored at zero:
                // 200 with offset -50 gives 150, and with offset -250 gives 0.
                var totalHeight = rootPlaceableHeight + ctaCacheHeight
                if (totalHeight < 0f) {
                    totalHeight = 0f
                }

                totalHeight
            }

            // Width always matches the child; the child sits at the top-left corner whatever
            // height is reported.
            measureScope.layout(
                placeable.width,
                adjustedOffset?.roundToInt() ?: placeable.height.toFloat()
                    .roundToInt(),
            ) {
                placeable.placeRelative(0, 0)
            }
        }
        13 -> {
            (receiver as ButtonSize)
                .playerMetadataItem(p1 as ItemScope, p2 as Composer, p3 as Int)
        }
        14 -> {
            (receiver as EpisodeList).buildQueueSpacer(p1 as ItemScope, p2 as Composer, p3 as Int)
        }
        15 -> {
            val teaser = p1 as ArticleTeaser
            val editionDatePublished = p2 as String
            val childIndexes = p3 as List<Int>
            // The child indexes are logged at debug level before the click action goes to the
            // weekly view model.
            Logger2.tag("LISKOV_AD_MODULE")
            Logger2.debug(childIndexes.toString())
            (receiver as WeeklyFragment).viewModel.sendAction(
                ArticleTeaserClicked(
                    teaser,
                    editionDatePublished,
                    childIndexes,
                ),
            )
        }
        16 -> {
            val maxHeightState = receiver as HeightState
            val density = p1 as MeasureScope
            val container = p2 as Measurable
            val constraints = p3 as Constraints
            // Converts the state's value to whole pixels using the measure scope's density.
            val maxHeightPx = with(density) { maxHeightState.state.value.roundToPx() }
            // The state value becomes the minimum height, clamped into the incoming bounds. With
            // incoming height 0 to 800 and a value of 300 px, the child gets 300 to 800, and width
            // keeps the incoming limits.
            val boundedConstraints = constraints.constrain(
                Constraints(0, Int.MAX_VALUE, maxHeightPx, Int.MAX_VALUE),
            )
            val measured = container.measure(boundedConstraints)
            density.layout(measured.width, measured.height) {
                measured.placeRelative(0, 0)
            }
        }
        17 -> {
            val articleScope = receiver as ArticleScope
            val teaser = p1 as ArticleTeaser
            val collectionArticles = p2 as List<ArticleTeaser>
            val total = p3 as Int
            // The tapped teaser, the collection it belongs to and the count are sent together as
            // one audio click action.
            articleScope.sendAction(
                AudioClickAction(
                    teaser,
                    collectionArticles,
                    total,
                ),
            )
        }
        18 -> {
            (receiver as MergedPopularInYourCollectionTeaser)
                .invokeMergedPopularTeaserContent(
                    p1 as ArticleTeaser,
                    p2 as Composer,
                    p3 as Int,
                )
        }
        19 -> {
            (receiver as List<*>).invokePiyTagBadgesRowContent(
                p1 as e2_2,
                p2 as Composer,
                p3 as Int,
            )
        }
        20 -> {
            (receiver as ArticleFragment).textButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        }
        21 -> {
            (receiver as IconContentSource).iconContent(p1 as IconScope, p2 as Composer, p3 as Int)
        }
        22 -> {
            val articleId = p1 as String
            val collectionTitle = p2 as String
            val collectionTypeAnalytics = p3 as String
            (receiver as PodcastsFragment).openArticle(
                ArticleType.STANDARD,
                SymeZaData(articleId),
                collectionTitle = collectionTitle,
                collectionTypeAnalytics = collectionTypeAnalytics,
            )
        }
        23 -> {
            val episodeId = p1 as String
            val playlistType = p2 as String
            val episodeNumbers = p3 as Int
            (receiver as PodcastHomeViewModel).sendAction(
                PlayEpisodeInPlaylistAction(
                    episodeId,
                    playlistType,
                    episodeNumbers,
                ),
            )
        }
        24 -> {
            val path = receiver as ReaderIntentBase
            val secondaryReference = p1 as Int
            val argName = p2 as String
            val navType = p3 as NavigationType

            // An argument becomes a query parameter when its navigation type is a query type or
            // the serializer's descriptor marks element secondaryReference as optional. Otherwise
            // it becomes a path segment.
            val part = when {
                navType is QueryArgType || (path.owner as Serializer).descriptor.isElementOptional(
                    secondaryReference,
                ) -> {
                    UrlPartType.QUERY
                }
                else -> {
                    UrlPartType.PATH
                }
            }

            val name = argName

            when (part) {
                UrlPartType.PATH -> {
                    // E.g. argName "id" appends "/{id}" to the secondary route string.
                    path.secondary += "/{$argName}"
                }
                UrlPartType.QUERY -> {
                    // E.g. argName "id" adds a query parameter named id whose value is the
                    // placeholder "{id}".
                    path.appendQueryParam(name, "{$argName}")
                }
            }
        }
        25 -> (receiver as TabIndicatorPosition).composedTabIndicatorOffset(p1 as Modifier, p2 as Composer, p3 as Int)
        26 -> (receiver as OwnedMutex).let { mutex ->
            OwnedMutex.ownerUpdater.set(mutex, null)
            mutex.unlock(null)
        }
        // The result of cancel is returned as the branch value.
        27 -> (receiver as CancellableWaiter).cancel()
        28 -> {
            (receiver as AlertDialogState2).invokeAlertDialogCardContent(
                p1 as t0_2,
                p2 as Composer,
                p3 as Int,
            )
        }

        else -> (receiver as Context).dralaRiaMenuContent(p1 as o3_2, p2 as Composer, p3 as Int)
    }
}
