/*
 * Packs many two-argument callbacks into a single Function2. Each instance holds one captured
 * value and an id, and invoke picks the behavior for that id. Most ids render a composable screen
 * or component from the captured state, passing the two arguments on as the Composer and an Int.
 * The other ids forward events to view models, persist a feature-flag override, build list-item
 * keys, handle a paste from the clipboard, or compare two rectangles. Every branch casts captured
 * and the arguments to the types it expects, so an id paired with mismatched values fails with a
 * ClassCastException when invoked.
 */
package app.textmenu2

import android.app.RemoteAction
import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ClipEntry
import app.analytics.paywall.PaywallScrollEventFDA
import app.analytics.paywall.PaywallScrollEventPlay
import app.analytics.paywall.PaywallScrollEventPodcast
import app.analytics.properties.UserProperties
import app.articleheader.HeaderDownloadData
import app.elrifen.debug.ElriFenDebugScreenKt
import app.elrifen.debug.ElriFenDebugUiState
import app.clipboard.ClipboardSupport
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.DiscoverRailCollectionTeaser
import app.collection.teaser.TeaserArticle
import app.core9.SelectionState
import app.core9.TextFieldEditing
import app.debug.flags.FeatureFlagsViewModel
import app.debug.flags.state.FlagStateUpdate
import app.flags2.FeatureFlagStore
import app.foryou2.ForYouViewModel
import app.foryou2.OnTopicHeaderClick
import app.solviren.ui.SolviRenStatusDebugScreenKt
import app.solviren.ui.LoadedState
import app.geometry.BoundsComparator
import app.graphics.RectConversions
import app.model.PodcastDetails
import app.navigation2.OpenEpisodeArticleAction
import app.navigation2.PodcastShowViewModel
import app.navigation2.ReloadPodcastShow
import app.paywall4.BillingPlan
import app.paywall4.PaywallType
import app.podcasts.feed.PodcastsFeedUiState
import app.podcasts.feed.compose.PodcastsFeedScreenKt
import app.result.IllegalInitException
import app.topic2.TopicEventState
import app.topics.Topic
import app.ui.collection.CollectionHeaderKt
import app.ui.collection.HeaderAlignment
import app.ui.titles.AudioInformationBarKt
import app.version.ui.VersionUpdateScreenKt
import app.version.ui.VersionUpdateUiState
import airship.debug.AirshipDebugScreenKt
import airship.debug.AirshipDebugUiState
import auth.debug.AuthDebugScreenKt
import auth.debug.AuthDebugUiState
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment
import feature.podcasts.compose.PodcastScreenKt
import feature.topic.compose.TopicScreenKt
import forYou.topics.AllTopicsUiState
import foryou.topics.compose.AllTopicsScreenKt
import paywall.PaywallScreenKt
import paywall.PaywallViewModel
import paywall.SuccessState
import paywall.compose.PaywallBottomBarKt
import tooltip.TooltipHandler
import tooltip.TooltipKt

/**
 * The id sets both the type expected for captured and the meaning of p0 and p1. Any id not listed,
 * including a negative one, falls through to the tooltip branch.
 */
class LambdaDispatch(val captured: Any?, val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The result type depends on the branch: event branches return Unit, the key branches return a
     * String, and the paste and rectangle branches return a Boolean.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (id) {
        0 -> RemoteActionMenuKt.remoteActionMenuItem(captured as RemoteAction, p0 as Composer, p1 as Int)
        1 -> AudioInformationBarKt.audioInformationBar(captured as HeaderDownloadData, p0 as Composer, p1 as Int)
        2 -> {
            val fragment = captured as PodcastDetailFragment
            val episodeId = p0 as String
            val articleId = p1 as String
            // The two strings are passed to OpenEpisodeArticleAction in the order they arrive:
            // episode id first, then article id.
            fragment.viewModel.dispatch(OpenEpisodeArticleAction(episodeId, articleId))
            Unit
        }
        3 -> AirshipDebugScreenKt.airshipDebugScreen(captured as AirshipDebugUiState, p0 as Composer, p1 as Int)
        4 -> {
            val viewModel = captured as PodcastShowViewModel
            // Both arguments are ignored, so any invocation dispatches a reload of the show.
            viewModel.dispatch(ReloadPodcastShow)
            Unit
        }
        5 -> PodcastScreenKt.podcastScreen(captured as PodcastDetails, p0 as Composer, p1 as Int)
        6 -> {
            val viewModel = captured as FeatureFlagsViewModel
            val key = p0 as RemoteConfigKey
            val enabled = p1 as Boolean
            // The override is put into the store's in-memory map first. The whole map is then
            // serialized and saved under the local_feature_flag_map preference key, so the saved
            // JSON holds earlier overrides as well as this one.
            val store = viewModel.flagStore as FeatureFlagStore
            val overrides = store.overrides
            overrides[key] = enabled
            val json = store.mapAdapter.toJson(overrides)
            store.preferences.putString("local_feature_flag_map", json)
            // The view model state is updated only after the preference write, using the same key
            // and value.
            viewModel.updateState(FlagStateUpdate(key, enabled, 1))
            Unit
        }
        7 -> PaywallScreenKt.paywallScreen(captured as SuccessState, p0 as Composer, p1 as Int)
        8 -> {
            val viewModel = captured as PaywallViewModel
            val paywallType = p0 as PaywallType
            val eventDetail = p1 as String
            // The event class is chosen by the enum ordinal: 0, 1 and 2 give the FDA, Podcast and
            // Play scroll events, each tagged with wall_type modular-paywall. Reordering the
            // PaywallType constants would change this mapping, and any other ordinal throws
            // IllegalInitException.
            when (paywallType.ordinal) {
                0 -> viewModel.trackEvent(
                    PaywallScrollEventFDA(eventDetail, mapOf("wall_type" to "modular-paywall"))
                )
                1 -> viewModel.trackEvent(
                    PaywallScrollEventPodcast(eventDetail, mapOf("wall_type" to "modular-paywall"))
                )
                2 -> viewModel.trackEvent(
                    PaywallScrollEventPlay(eventDetail, mapOf("wall_type" to "modular-paywall"))
                )
                else -> throw IllegalInitException(0)
            }
            Unit
        }
        9 -> AuthDebugScreenKt.authDebugScreen(captured as AuthDebugUiState, p0 as Composer, p1 as Int)
        10 -> AllTopicsScreenKt.allTopicsScreen(captured as AllTopicsUiState, p0 as Composer, p1 as Int)
        11 -> PodcastsFeedScreenKt.podcastsFeedScreen(captured as PodcastsFeedUiState, p0 as Composer, p1 as Int)
        12 -> PaywallBottomBarKt.paywallBottomBar(captured as BillingPlan, p0 as Composer, p1 as Int)
        13 -> ElriFenDebugScreenKt.elriFenDebugScreen(captured as ElriFenDebugUiState, p0 as Composer, p1 as Int)
        14 -> {
            // Builds an item key from the collection id and the article id joined by an
            // underscore; for example, collection 7 and article 42 give "7_42". p0 is unused.
            val group = captured as CollectionSubGroup
            val collectionArticle = p1 as CollectionArticle
            "${group.collection.id}_${collectionArticle.article.id}"
        }
        15 -> {
            val teaser = captured as DiscoverRailCollectionTeaser
            // Same key shape as the branch above, but the article part comes from the teaser
            // item's wrapped id value. p0 is unused.
            val article = p1 as TeaserArticle
            "${teaser.collection.id}_${article.item.id.value}"
        }
        16 -> {
            val selection = captured as SelectionState
            val entry = p0 as ClipEntry
            // The toolbar and text menu are closed before the clip is read, so they close even
            // when the clip carries no text.
            selection.hideToolbar()
            selection.textMenu.close()
            // Only build the pasted text when at least one clip item carries text
            var hasText = false
            for (index in 0 until entry.clipData.itemCount) {
                hasText = hasText || entry.clipData.getItemAt(index).text != null
            }
            val pasted: String? = if (hasText) {
                // Text items are joined with a newline between them and none at the end, and items
                // without text are skipped. For example, items "a", no text, "b" produce "a", a
                // newline, then "b".
                val builder = StringBuilder()
                var appended = false
                for (index in 0 until entry.clipData.itemCount) {
                    val text = entry.clipData.getItemAt(index).text
                    if (text != null) {
                        if (appended) {
                            builder.append("\n")
                        }
                        builder.append(text)
                        appended = true
                    }
                }
                builder.toString()
            } else {
                null
            }
            // beforePaste runs whether or not any text was found, but text is inserted only when
            // pasted is non-null. The branch returns true in both cases.
            ClipboardSupport.beforePaste(selection)
            if (pasted != null) {
                TextFieldEditing.insertText(selection.textFieldState, pasted, false, 14)
            }
            true
        }
        17 -> TopicScreenKt.topicScreen(captured as TopicEventState, p0 as Composer, p1 as Int)
        18 -> {
            val viewModel = captured as ForYouViewModel
            val topic = p0 as Topic
            val index = p1 as Int
            viewModel.dispatch(OnTopicHeaderClick(topic, index))
            Unit
        }
        19 -> {
            val properties = captured as UserProperties
            val name = p0 as String
            val values = p1 as List<*>
            // The arguments are handed over in swapped order: the value list first, cast to
            // Iterable, then the name.
            properties.setValues(values as Iterable<*>, name)
            Unit
        }
        20 -> SolviRenStatusDebugScreenKt.solviRenStatusDebugScreen(captured as LoadedState, p0 as Composer, p1 as Int)
        21 -> CollectionHeaderKt.collectionHeader(captured as HeaderAlignment, p0 as Composer, p1 as Int)
        22 -> {
            val comparator = captured as BoundsComparator
            // Both RectF arguments are converted to the same bounds type before comparing. A
            // comparator whose id is 13 tests overlap. Any other id tests whether the second
            // rectangle contains the first one's center, which is order-dependent: a small rect
            // inside a large one passes only as the first argument.
            val first = RectConversions.toBounds(p0 as RectF)
            val second = RectConversions.toBounds(p1 as RectF)
            val result = when (comparator.id) {
                13 -> first.overlaps(second)
                else -> second.contains(first.center())
            }
            result
        }
        23 -> VersionUpdateScreenKt.versionUpdateScreen(captured as VersionUpdateUiState, p0 as Composer, p1 as Int)
        else -> TooltipKt.tooltip(captured as TooltipHandler, p0 as Composer, p1 as Int)
    }
}
