/*
 * Decides where banner ads go in an article body, fetches targeting and sizes for each slot,
 * preloads them, and may add an interscroller next to the first banner. run walks the body parts
 * once to pick insertion indices from remote-config spacing rules, then builds one AdParam per
 * index. It waits for ad initialization before preloading, inserts banner parts back to front, and
 * publishes the copied article to the view model. Only after the view model reports the content
 * rendered does it start the interscroller load; when there are no ads or no interscroller it
 * calls cancelAll instead.
 */
package app.article.ui3

import ads.InterScrollerAdHolder
import androidx.lifecycle.viewModelScope
import ads2.AdParam
import ads2.InterscrollerParam
import ads2.NexdAdReady
import app.ads4.AdRequestParams
import app.ads4.AdSizeProvider
import app.ads4.AdSpacingCalculator
import app.adsize.AdDimension
import app.analytics.info.ContentInfo
import app.renderable.Article
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdsSpacingConfigs
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AdPlacementCoroutine(
    private val article: Article,
    private val viewModel: ArticleDetailItemViewModel,
    private val contentInfo: ContentInfo
) {

    suspend fun run() {
        val bodyParts = article.bodyParts
        val bodyPartCount = bodyParts.size

        // Work out after which body parts a banner ad goes
        val textPartTypes = AdSpacingCalculator.textPartTypes
        val configStore = viewModel.adSpacingCalculator.configStore
        val spacing = configStore.getConfig(RemoteConfigKey.AD_SPACING_CONFIG) as AdsSpacingConfigs
        // threshold grows after each placed ad, so gaps widen: with initialSpacing 100 and
        // spacingIncrement 50, the second ad needs weight over 150 since the previous one, and the
        // third over 250.
        var threshold = spacing.initialSpacing
        val spacingIncrement = spacing.spacingIncrement
        val minTextAround = spacing.minTextAround
        val maxAds = configStore.getNumber(RemoteConfigKey.MAX_ADS_COUNT).toInt()
        val adIndizes = ArrayList<Int>()
        var adCount = 0
        var weightSinceAd = 0
        // Weight of the unbroken run of text parts that ends at the current part; any non-text
        // part resets it to 0.
        var textRunWeight = 0
        bodyParts.forEachIndexed { index, part ->
            val next = index + 1
            val weight = AdSpacingCalculator.weightOf(part)
            weightSinceAd += weight
            if (textPartTypes.contains(part.type)) {
                textRunWeight += weight
            } else {
                textRunWeight = 0
            }
            // The first ad can never follow the first body part, since next must be at least 2.
            val isDue = (adCount == 0 && next >= 2 && weightSinceAd > threshold) ||
                (adCount != 0 && weightSinceAd > threshold)
            // An ad may only sit between two text parts, after at least minTextAround of text, and
            // only while fewer than maxAds are placed; next < size also keeps every stored index
            // within the body list.
            val fitsHere = next < bodyParts.size && textPartTypes.contains(part.type) &&
                textPartTypes.contains(bodyParts[next].type) && textRunWeight >= minTextAround && adCount < maxAds
            if (isDue && fitsHere) {
                // The text after the ad must also reach the minimum before any non-text part
                var followingWeight = 0
                var enoughText = false
                // Counts only the contiguous text starting at next. A non-text part ends the scan
                // with enoughText still false, so this slot is skipped and later parts are tried.
                for (following in bodyParts.subList(next, bodyParts.size)) {
                    if (!textPartTypes.contains(following.type)) {
                        break
                    }
                    followingWeight += AdSpacingCalculator.weightOf(following)
                    if (followingWeight >= minTextAround) {
                        enoughText = true
                        break
                    }
                }
                if (enoughText) {
                    // Stores next, the insertion index, so the ad lands directly after the part at
                    // index.
                    adIndizes.add(next)
                    adCount += 1
                    threshold = adCount * spacingIncrement + threshold
                    weightSinceAd = 0
                }
            }
        }
        // No slot qualified, so nothing is requested and pending work is cancelled.
        if (adIndizes.isEmpty()) {
            viewModel.cancelAll()
            return
        }

        val batchedAds = ArrayList<AdParam>(adIndizes.size)
        adIndizes.forEachIndexed { index, _ ->
            val position = index + 1
            val requestParams = AdRequestParams(
                article.id,
                article.url,
                article.tags,
                article.section.id,
                article.metadata.contentType,
                article.metadata.contentId,
                article.subsection?.name?.takeUnless { it.isBlank() } ?: article.section.name,
                article.keywords,
                article.topics,
                contentInfo,
                position,
                bodyPartCount,
                viewModel.screenName()
            )
            val targeting = viewModel.adRequestRepository.fetchTargeting(requestParams)

            // Sizes configured for this slot, else the configured defaults, else the built-in ones
            val sizeProvider = viewModel.adSizeProvider
            val slot = position.toString()
            // A position entry with an empty size list falls through to the defaults, the same as
            // a missing entry.
            val sizes = sizeProvider.configuration.value.positionSizes
                .firstOrNull { it.position == slot }
                ?.sizes
                ?.takeUnless { it.isEmpty() }
                ?: sizeProvider.configuration.value.defaultSizes.takeUnless { it.isEmpty() }
                ?: AdSizeProvider.defaultSizes
            val dimensions = sizes
                .map { Pair(it.width, it.height) }
                .map { (width, height) -> AdDimension(width, height) }
                .toTypedArray()
            val ad1 = AdParam(
                300,
                250,
                position.toString(),
                "article",
                targeting.adUnit,
                targeting.contentUrl,
                targeting.publisherId,
                targeting.customTargeting,
                dimensions
            )
            batchedAds.add(ad1)
        }

        // Preloading waits until the ads setup for adUnitPath has completed.
        viewModel.adsInitializer.await(viewModel.adUnitPath)
        viewModel.adPreloader.preload(batchedAds, viewModel.viewModelScope, viewModel.adCache)

        val manager = viewModel.interscrollerManager
        // && binds tighter than ||, so the interscroller is off when tablets are excluded and this
        // is a tablet, when the enabling flag is off, or when the body has fewer parts than the
        // configured minimum.
        val interscrollerEnabled = !(
            manager.featureFlags.isEnabled(RemoteConfigKey.ADS_INTERSCROLLERS_TABLET_DISABLED) && viewModel.isTablet ||
                !manager.featureFlags.isEnabled(RemoteConfigKey.ADS_NEXD_INTERSCROLLER_ENABLED) ||
                bodyParts.size < manager.remoteConfig.store
                    .getNumber(RemoteConfigKey.INTERSCROLLER_MIN_ARTICLE_BODY_COUNT).toInt()
            )
        val interscrollerPlacement: InterscrollerParam? = if (!interscrollerEnabled) {
            null
        } else {
            // The interscroller request always uses position 1, whatever the number of banners.
            val requestParams = AdRequestParams(
                article.id,
                article.url,
                article.tags,
                article.section.id,
                article.metadata.contentType,
                article.metadata.contentId,
                article.subsection?.name?.takeUnless { it.isBlank() } ?: article.section.name,
                article.keywords,
                article.topics,
                contentInfo,
                1,
                bodyPartCount,
                viewModel.screenName()
            )
            viewModel.adRequestRepository.fetchInterscroller(
                requestParams,
                viewModel.screenWidth,
                viewModel.screenHeight,
                viewModel.interscrollerTag,
                viewModel.isDarkMode,
                viewModel.isLandscape
            )
        }

        val updatedParts = bodyParts.toMutableList()
        // Insert from the last position backwards so earlier indices stay valid
        val sortedPositions = adIndizes.zip(batchedAds)
            .sortedWith(compareByDescending { it.first })

        sortedPositions.forEachIndexed { index, (position, ad) ->
            val isLastAd = index == sortedPositions.size - 1
            val insertIndex = position.coerceIn(0, updatedParts.size)

            // For ads at indices 3, 7 and 12, the ad at 12 gets 3, the one at 7 gets 2 and the one
            // at 3 gets 1.
            val adsRemaining = sortedPositions.size - index

            val bannerPart = AdBannerBodyPart("BANNER_AD")
            bannerPart.reservedHeight = adsRemaining
            bannerPart.gen2SlotKey = ad.slotKey
            bannerPart.isInterscrollerFallback = isLastAd && interscrollerPlacement != null

            updatedParts.add(insertIndex, bannerPart)

            if (isLastAd && interscrollerPlacement != null) {
                val interscrollerPart = NexdInterScrollerBodyPart("INTERSCROLLER_AD")
                interscrollerPart.adId = interscrollerPlacement.interscrollerId
                // Inserting at the same index as the banner places the interscroller directly
                // before it.
                updatedParts.add(insertIndex, interscrollerPart)
            }
        }

        val adGroupArticle = article.copy(bodyParts = updatedParts)

        viewModel.notifyAdLoaded(adGroupArticle)
        // Suspends until contentRendered emits true, so the interscroller loads only after the
        // article with its ad parts has been shown.
        viewModel.contentRendered.first { it }

        if (interscrollerPlacement != null) {
            val interscrollerManager = viewModel.interscrollerManager
            val scope = viewModel.viewModelScope
            val onLoaded = ViewModelAction(viewModel, 1)
            // Holders are kept per interscroller id, so a repeated run reuses the existing holder
            // and its state.
            val holder = interscrollerManager.holders.getOrPut(interscrollerPlacement.interscrollerId) {
                InterScrollerAdHolder(interscrollerPlacement, interscrollerManager.adLoader)
            }
            // Start loading unless the ad is already ready or a load is still running
            if (holder.state.value !is NexdAdReady) {
                val job = holder.loadJob
                if (job == null || !job.isActive) {
                    // The job is stored on the holder so that a later run can see it is still
                    // active and not start a second load.
                    holder.loadJob = scope.launch(holder.dispatcher) {
                        holder.load(onLoaded)
                    }
                }
            }
        } else {
            viewModel.cancelAll()
        }
    }
}
