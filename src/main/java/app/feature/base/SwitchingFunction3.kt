/*
 * Turns one three-argument call into one of seven calls, chosen by an integer variant, and carries
 * an index plus two captured objects that each branch casts to the types it needs. A caller builds
 * an instance with one of three constructors, then invokes it. The variant decides how the stored
 * value and data are read and how the three arguments are cast. Branches 0 and 5 and the fallback
 * pass the Composer and Int they receive to composable content functions. Branches 1 to 4 forward
 * to a stored four-argument function and return Unit.
 */
package app.feature.base

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.MergedPopularInYourCollectionTeaser
import app.collection.teaser.PopularInIndustryCollectionTeaser
import app.collection.teaser.PopularInOrgCollectionTeaser
import app.content.feed.ArticleTeaser
import app.dispatch19.NavigationBarItem
import app.entitlement.ui.ItemType
import app.feed.UnexpectedReads
import app.navigationbar.compose.badgedIconContent
import app.navigation2.PodcastUIState
import podcast.PodcastCategory
import lazygrid.GridItemScope
import androidx.compose.ui.Modifier
import feature.podcasts.compose.SectionHeaderItem

// One Function3 implementation shared by several lambdas; `variant` selects which body runs.
class SwitchingFunction3 : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke. Every value outside 0 to 5 takes the fallback branch, which
     * then casts value to PodcastUIState and data to PodcastCategory and throws ClassCastException
     * if they differ.
     */
    val variant: Int
    /**
     * Passed unchanged to every branch, but its position differs: first argument in branches 0 and
     * 5, last in branches 1 to 4, second in the fallback.
     */
    val index: Int
    val value: Any?
    val data: Any?

    constructor(index: Int, variant: Int, value: Any?, data: Any?) {
        this.variant = variant
        this.index = index
        this.value = value
        this.data = data
    }

    /**
     * Stores the function as value so branches 1 to 4 can cast it back and call it. The caller
     * must pair the variant with data of the type that branch expects.
     */
    constructor(function: Function4<*, *, *, *, *>, data: Any?, index: Int, variant: Int) {
        this.variant = variant
        this.value = function
        this.data = data
        this.index = index
    }

    /**
     * Fixes the variant at 6, which has no branch of its own and so runs the fallback with the
     * category in data.
     */
    constructor(state: PodcastUIState, index: Int, category: PodcastCategory) {
        this.variant = 6
        this.value = state
        this.index = index
        this.data = category
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (this.variant) {
            0 -> {
                val viewModel = this.value as PaywallViewModel
                val state = this.data as State<*>
                paddedContent(
                    this.index,
                    viewModel,
                    state,
                    p1 as o3_2,
                    p2 as Composer,
                    p3 as Int
                )
            }
            1 -> {
                val `$modifier` = this.value as Function4<Any?, Any?, Any?, Any?, Any?>
                val article = this.data as MergedPopularInYourCollectionTeaser
                val teaser = p1 as ArticleTeaser
                // The second argument is cast only as a type check. Anything other than a
                // CollectionTeaser throws here, and the value itself is never forwarded.
                p2 as CollectionTeaser
                val articleType = p3 as ItemType
                `$modifier`.invoke(teaser, article, articleType, this.index)
                // The forwarded function's result is dropped, so this branch always yields Unit.
                Unit
            }
            2 -> {
                val `$modifier` = this.value as Function4<Any?, Any?, Any?, Any?, Any?>
                val collection = this.data as PopularInIndustryCollectionTeaser
                val teaser = p1 as ArticleTeaser
                p2 as CollectionTeaser
                val articleType = p3 as ItemType
                `$modifier`.invoke(teaser, collection, articleType, this.index)
                Unit
            }
            3 -> {
                val `$modifier` = this.value as Function4<Any?, Any?, Any?, Any?, Any?>
                val article = this.data as PopularInOrgCollectionTeaser
                val teaser = p1 as ArticleTeaser
                p2 as CollectionTeaser
                val articleType = p3 as ItemType
                `$modifier`.invoke(teaser, article, articleType, this.index)
                Unit
            }
            4 -> {
                val `$modifier` = this.value as Function4<Any?, Any?, Any?, Any?, Any?>
                val article = this.data as UnexpectedReads
                val teaser = p1 as ArticleTeaser
                p2 as CollectionTeaser
                val articleType = p3 as ItemType
                // Unlike branches 1 to 3, this passes the collectionTeaser held inside the data
                // rather than the data object itself.
                `$modifier`.invoke(teaser, article.collectionTeaser, articleType, this.index)
                Unit
            }
            5 -> {
                val dslRoot = this.value as NavigationBarItem
                val cardPadding = this.data as Modifier
                badgedIconContent(
                    this.index,
                    dslRoot,
                    cardPadding,
                    p1 as k0_2,
                    p2 as Composer,
                    p3 as Int
                )
            }
            else -> {
                val state = this.value as PodcastUIState
                val podcastCategory = this.data as PodcastCategory
                SectionHeaderItem(
                    state,
                    this.index,
                    podcastCategory,
                    p1 as GridItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
        }
    }
}
