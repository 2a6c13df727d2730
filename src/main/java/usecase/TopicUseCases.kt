package usecase

import analytics4.AnalyticsRepository
import app.article.usecase.CollectionsParam
import app.bookmark.usecase.BookmarksUseCases
import app.collection.teaser.CollectionItem
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.SectionCollection
import app.deeplink.DeeplinkResolver
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import app.tags.TagPageSource
import audiopaywall.ResolveAudioPaywallTypeUseCase
import domain.TeaserQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOf
import navigationargs.ArticleNavigationArgs
import teaser.TeaserContent

/**
 * What the topic page's view model runs on: the remote flags, the impressions' analytics, the
 * teasers' status, its collections, opening an article, the topic's pages from the server
 * ([topicSource]), the reader's saved articles ([bookmarks]), the link resolver of its
 * introduction's links ([multiRoleComponent]) and the paywall before an article's narration.
 */
class TopicUseCases(
    val featureToggle: FeatureToggle,
    val stickyFeatureToggle: StickyFeatureToggle,
    val impressionUseCase: AnalyticsRepository,
    val getTeasers: GetTeasersUseCase,
    val fetchCollections: FetchCollectionsUseCase,
    val navigateToArticle: NavigateToArticleUseCase,
    val topicSource: TagPageSource,
    val bookmarks: BookmarksUseCases,
    val multiRoleComponent: DeeplinkResolver,
    val resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
)

/** Whether a remote flag is on; a flag the config lacks has the param's default. */
class FeatureToggle(private val getFlag: GetFlagUseCase) {
    fun isEnabled(param: FlagParam): Boolean = getFlag.getFlag(param) ?: param.defaultValue
}

/** Whether a sticky remote flag is on; a flag the config lacks is off. */
class StickyFeatureToggle(private val getStickyFlag: GetStickyFlagUseCase) {
    fun isEnabled(param: StickyFlagParam): Boolean = getStickyFlag.getStickyFlag(param) ?: false
}

/** The status of a page's teasers: the asked teasers, their read and listened status not yet known. */
class GetTeasersUseCase {
    fun execute(query: TeaserQuery): Flow<TeaserContent> = flowOf(TeaserContent(query.tegIds, null, null))
}

/** A page's collections as its list holds them: each collection a section at its place. */
class FetchCollectionsUseCase {
    class Result(val items: List<CollectionItem>)

    fun execute(param: CollectionsParam): Result =
        Result(param.collections.filterIsInstance<CollectionTeaser>().mapIndexed { index, teaser -> SectionCollection(teaser, index) })
}

/** Asks the page's screen to open an article: the screen collects [requests]. */
class NavigateToArticleUseCase {
    private val pending = MutableSharedFlow<ArticleNavigationArgs>(extraBufferCapacity = 1)
    val requests: Flow<ArticleNavigationArgs> = pending.asSharedFlow()

    fun navigate(args: ArticleNavigationArgs) {
        pending.tryEmit(args)
    }
}
