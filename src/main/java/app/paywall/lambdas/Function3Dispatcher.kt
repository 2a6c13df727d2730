/*
 * Maps a kind and captured values to one of seven three-argument bodies, so a single class can
 * serve as several lambdas that close over tag, target and argument. Kinds 0 and 5 and the default
 * branch forward the captured values plus the call arguments to screen content functions. Kinds 1
 * to 4 unpack an article click and pass it to a four-argument callback held in target, along with
 * a captured teaser and tag. The secondary constructors fix the field order or the kind for their
 * call sites.
 */
package app.paywall.lambdas

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.article.layout.LazyGridItemScope
import app.model.article.Article
import app.navigation3.NavigationBarItem
import app.podcasts.ui.PodcastScreenKt
import app.navigation4.PodcastUiState
import app.feed.events.UnexpectedReads
import app.podcast.PodcastCategory
import androidx.compose.ui.Modifier
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.MergedPopularInYourCollectionTeaser
import app.collection.teaser.PopularInIndustryCollectionTeaser
import app.collection.teaser.PopularInOrgCollectionTeaser
import app.home.model.ArticleClickSource
import navigationbar.NavigationBarKt

// Runs the three-argument lambda body selected by [kind], with [tag] as its captured index.
class Function3Dispatcher(@JvmField val tag: Int, @JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Reorders its arguments: the callback becomes target, o becomes argument, i becomes tag and
     * i1 becomes kind.
     */
    constructor(function: Function4<*, *, *, *, *>, o: Any?, i: Int, i1: Int) : this(i, i1, function, o)
    /**
     * Always sets kind 6, which reaches the else branch and builds a podcast section header.
     */
    constructor(target: PodcastUiState, tag: Int, argument: PodcastCategory) : this(tag, 6, target, argument)
    /**
     * Any kind outside 0 to 5 runs the else branch, so it casts target to PodcastUiState whatever
     * was captured.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> PaywallEditorDebugScreenKt.scaffoldContent(
            tag,
            target as PaywallEditorDebugViewModel,
            argument as State<*>,
            p1 as o3_2,
            p2 as Composer,
            p3 as Int,
        )
        1 -> {
            // The callback's second slot receives the captured teaser rather than p2, and tag is
            // passed as the final Int.
            val onTeaserClick = target as Function4<Article, Any?, ArticleClickSource, Int, Any?>
            val teaser = argument as MergedPopularInYourCollectionTeaser
            val article = p1 as Article
            p2 as CollectionTeaser
            val articleType = p3 as ArticleClickSource
            onTeaserClick.invoke(article, teaser, articleType, tag)
            Unit
        }
        2 -> {
            val onTeaserClick = target as Function4<Article, Any?, ArticleClickSource, Int, Any?>
            val teaser = argument as PopularInIndustryCollectionTeaser
            val article = p1 as Article
            p2 as CollectionTeaser
            val articleType = p3 as ArticleClickSource
            onTeaserClick.invoke(article, teaser, articleType, tag)
            Unit
        }
        3 -> {
            val onTeaserClick = target as Function4<Article, Any?, ArticleClickSource, Int, Any?>
            val teaser = argument as PopularInOrgCollectionTeaser
            val article = p1 as Article
            p2 as CollectionTeaser
            val articleType = p3 as ArticleClickSource
            onTeaserClick.invoke(article, teaser, articleType, tag)
            Unit
        }
        4 -> {
            val onTeaserClick = target as Function4<Article, Any?, ArticleClickSource, Int, Any?>
            val reads = argument as UnexpectedReads
            val article = p1 as Article
            p2 as CollectionTeaser
            val articleType = p3 as ArticleClickSource
            // Unlike kinds 1 to 3, this passes the teaser held inside the captured
            // UnexpectedReads, not the captured object itself.
            onTeaserClick.invoke(article, reads.collectionTeaser, articleType, tag)
            Unit
        }
        // As in kind 0, tag comes first here, ahead of the captured item and modifier and the
        // three call arguments.
        5 -> NavigationBarKt.badgedIconContent(
            tag,
            target as NavigationBarItem,
            argument as Modifier,
            p1 as k0_2,
            p2 as Composer,
            p3 as Int,
        )
        else -> PodcastScreenKt.podcastSectionHeaderItem(target as PodcastUiState, tag, argument as PodcastCategory, p1 as LazyGridItemScope, p2 as Composer, p3 as Int)
    }
}
