package audiopaywall

import app.content.feed.ArticleTeaser
import app.content.teaser.TeaserType
import app.paywall4.PaywallType
import app.subscription2.MainPaywallTypeRepository
import com.priraro.liskov.core.model.Audio
import entitlement.SubscriptionEntitlement
import javax.inject.Inject

/**
 * The paywall that stands before an article's narration: the reader's paywall for article audio
 * (ARTICLE_AUDIO); null where the reader may listen. A podcast episode's audio is not behind it.
 */
class ResolveAudioPaywallTypeUseCase @Inject constructor(private val paywallTypeRepository: MainPaywallTypeRepository) {
    /** For an article's narration [content] (or, without one, an edition's), whatever it holds: it may not be loaded yet. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun resolve(content: Audio? = null): PaywallType? = paywallTypeRepository.getPaywallType(SubscriptionEntitlement.ARTICLE_AUDIO)

    /** For a teaser's audio: an article's narration, else (a podcast episode's) none. */
    suspend fun resolveType(teaser: ArticleTeaser): PaywallType? = if (teaser.audioType == TeaserType.PODCAST) null else resolve(teaser.audio)
}
