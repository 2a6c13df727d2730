/*
 * Packs a deferred action into a zero-argument function: the constructor stores a kind selector
 * and three untyped slots, and invoke casts the slots to the types that kind expects and runs that
 * action. A slot of the wrong type fails with a ClassCastException only when the thunk is invoked,
 * not when it is built. Kind 0 returns a debug string. Every other kind performs a side effect
 * through callbacks, a view model or a helper and returns Unit.
 */
package analytics6

import androidx.compose.runtime.MutableState
import app.content.feed.ArticleTeaser
import com.welredor.android.EventProperties
import feature.podcasts.compose.ActionDispatcher
import concurrency.CoroutineLauncher
import app.entitlement.ui.ItemType
import app.pageview.ViewId
import app.paywall4.PaywallEntitlement
import app.podcast.ui.EpisodeUiModel
import app.ui.sponsorship.DispatchingSuspendLambda
import app.support.SharedHelpers
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.HeroCarouselCollectionTeaser
import app.topic2.TopicViewModel

class ActionThunk(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : () -> Any? {

    /**
     * Reorders its arguments into the slots kind 2 reads: callback first, id second, episode
     * third.
     */
    constructor(
        id: String?,
        callback: Function2<Any?, Any?, Any?>?,
        episode: EpisodeUiModel,
    ) : this(2, callback, id, episode)

    // @formatter:off
    override fun invoke(): Any? = when (kind) {
        // Builds a multi-line text from the view id value, the event name and the properties. The
        // last line comes from let on the properties, so it carries the properties label only when
        // they are non-null.
        0 -> {
            val id = first as ViewId
            val name = second as String
            val properties = third as EventProperties?
            "Page event tracked (id: ${id.value})\n" +
                "name: $name\n" +
                "${properties?.let { "properties: $it" }}"
        }
        1 -> {
            val service = first as ConsumerFactory
            val identity = second as CrashSession
            val properties = third as EventProperties?
            SharedHelpers.addWeakCallback(
                service,
                StateBlock(0, identity, properties),
            )
            Unit
        }
        2 -> {
            val callback = first as Function2<Any?, Any?, Any?>?
            val id = second as String?
            val episode = third as EpisodeUiModel
            // The id and the callback are both nullable. If either is null, nothing is called and
            // Unit is returned.
            if (id != null && callback != null) {
                callback(episode.episodeId, id)
            }
            Unit
        }
        3 -> {
            val viewModel = first as TopicViewModel
            val action = second as ArticleTeaser
            val itemType = third as ItemType
            // The view model's state is set before the coroutine is launched, so it is already in
            // place when the dispatched work is started.
            viewModel.setState(ActionDispatcher(kindIndex = 18))
            CoroutineLauncher.launch(
                viewModel.scope,
                null,
                null,
                DispatchingSuspendLambda(viewModel, action, itemType, null, 3),
                3,
            )
            Unit
        }
        4 -> {
            val callback = first as Function2<Any?, Any?, Any?>
            val entitlement = second as PaywallEntitlement
            val termsState = third as MutableState<Any?>
            // Acts once per true value because the flag is cleared before the callback runs. For
            // example, true leads to callback(type, "terms") and sets the value to false, and the
            // next invoke does nothing. A non-Boolean value makes the cast throw.
            if (termsState.value as Boolean) {
                termsState.value = false
                callback(entitlement.type, "terms")
            }
            Unit
        }
        5 -> {
            val callback = first as Function3<Any?, Any?, Any?, Any?>
            val subGroup = second as CollectionSubGroup
            val teaser = third as HeroCarouselCollectionTeaser
            // Takes the nullable article teaser and the article type from the sub-group's
            // collection article and passes both to the callback with the hero carousel teaser.
            val collectionArticle: CollectionArticle = subGroup.collectionArticle
            val articleTeaser: ArticleTeaser? = collectionArticle.articleTeaser
            callback(articleTeaser, teaser, collectionArticle.articleType)
            Unit
        }
        6 -> {
            val callback = first as Function2<Any?, Any?, Any?>
            val article = second as ArticleTeaser
            val itemType = third as ItemType
            callback(article, itemType)
            Unit
        }
        7 -> {
            val callback = first as Function3<Any?, Any?, Any?, Any?>
            val article = second as ArticleTeaser
            val teaser = third as CollectionTeaser
            // The item type is fixed here rather than read from a slot.
            callback(article, teaser, ItemType.RELATED_ARTICLE_ITEM)
            Unit
        }
        else -> {
            // Reached by any kind other than 0 to 7, including negative values.
            val callback = first as Function2<Any?, Any?, Any?>
            val article = second as ArticleTeaser
            val subGroup = third as CollectionSubGroup
            callback(article, subGroup.collectionArticle.articleType)
            Unit
        }
    }
    // @formatter:on
}
