/*
 * Decides where ads go among the items of a topic feed, then loads and caches their ad responses.
 * The placement methods turn an item count into an ad position using remote-config intervals. They
 * then launch a background fetch through fetchCachedPage and return whatever response is already
 * cached for that topic and position. fetchCachedPage waits on preloadJob and shares one request
 * per (topic, position) key through loadedPages and pendingLoads, both guarded by loadMutex.
 * requestTopicAds builds the targeting map and slug and creates the ad on the main thread, while
 * createAdRequest builds the same targeting into a request object without loading anything.
 */
package ads.topics

import account2.AccountManagerImpl as AdsUseCase
import adrequest.AdSlot as AdRequest
import app.ads.AdResponse
import ads.LiskovAdsFactory
import adsize.AdSize as BannerSize
import welsanix.GetWelsaNixValuesUseCase
import welsanix.PrewarmWelsaNixUseCase
import app.remoteconfig3.ConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import welredor.WelredorConfigProvider
import app.remoteconfig2.RemoteConfigSource as ConfigRepository
import feedads.ManualTopicsAdPlacement
import feedads.SimpleTopicsAdPlacement
import feedads.TopicsAdItem
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import limitedads.LimitedAdsConfigProvider
import welredor.readiness.WelredorReadinessChecker
import permutivetracking.WelredorTracker
import app.remoteconfig3.RemoteConfigService
import subscription.SubscriptionHandle
import usertopics.UserTopicsRepository

class TopicsAdsManager(
    private val adsUseCase: AdsUseCase,
    private val liskovAdsFactory: LiskovAdsFactory,
    private val configService: ConfigService,
    val remoteConfig: RemoteConfigService,
    private val welredorConfigProvider: WelredorConfigProvider,
    private val welredorTracker: WelredorTracker,
    private val welredorReadinessChecker: WelredorReadinessChecker,
    private val limitedAdsConfigProvider: LimitedAdsConfigProvider,
    private val configRepository: ConfigRepository,
    private val prewarmWelsaNixUseCase: PrewarmWelsaNixUseCase,
    private val getWelsaNixValuesUseCase: GetWelsaNixValuesUseCase,
) : CoroutineScope {
    /**
     * The SupervisorJob keeps one failed fetch from cancelling the scope and the other launched
     * fetches. Main.immediate runs launched code at once when the caller is already on the main
     * thread.
     */
    private val scopeContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = scopeContext
    private var configLoaded = false
    /**
     * Set by loadPreloadingConfig and read nowhere else in this class.
     */
    private var preloadCount = 0
    private var preloadThreshold = 0
    private var loadedPageCount = 0
    private var preloadedIndex = 0
    private var pendingIndex = 0
    private var subscriptionHandle: SubscriptionHandle? = null
    private var baseUrl = ""
    /**
     * Sent as the pageview_id targeting value. When it is blank, the key is dropped from the
     * targeting map.
     */
    var pageViewId = ""
    /**
     * Starts out completed, so the await in fetchCachedPage returns at once until this job is
     * replaced.
     */
    private var preloadJob: CompletableDeferred<Unit> = CompletableDeferred(Unit)
    private val loadMutex = Mutex()
    /**
     * Finished responses, keyed by topic name and ad position. This map and pendingLoads are only
     * read or written while holding loadMutex.
     */
    private val loadedPages = mutableMapOf<Pair<String, Int>, AdResponse>()
    /**
     * In-flight loads, so concurrent callers for the same key await one shared request instead of
     * starting a new one each.
     */
    private val pendingLoads = mutableMapOf<Pair<String, Int>, Deferred<AdResponse>>()
    private var userTopicsRepository: UserTopicsRepository? = null
    private val simpleTopicsSizeConfig =
        lazy {
            // Read once, at the first replay request. The hard cast throws if the config service
            // returns another type.
            remoteConfig.getConfig(RemoteConfigKey.ADS_TOPICS_SIZE_KEY) as RemoteConfig.AdSimpleTopicsSizeConfig
        }
    val manualTopicsAdSizes =
        lazy {
            // Built once, so every non-replay request reuses the same array.
            DEFAULT_AD_SIZES.map { BannerSize(it.width, it.height) }.toTypedArray()
        }
    private val simpleTopicsPlacementConfig =
        lazy {
            remoteConfig.getConfig(RemoteConfigKey.ADS_TOPICS_KEY) as RemoteConfig.AdSimpleTopicsPlacementConfig
        }

    companion object {
        private val DEFAULT_AD_SIZES = listOf(
            RemoteConfig.AdSize(320, 180),
            RemoteConfig.AdSize(300, 250),
        )
    }

    /**
     * Returns the cached response when present. Otherwise it joins the pending load or starts one,
     * then stores the result and clears the pending entry.
     */
    private suspend fun fetchCachedPage(
        topicName: String,
        position: Int,
        replay: Boolean,
    ): AdResponse {
        // Suspend until the preload job has completed
        preloadJob.await()
        val key = topicName to position
        // Fast path: check cache
        val cached = loadMutex.withLock {
            loadedPages[key]
        }
        if (cached != null) return cached
        // Check if in-flight, or start a new load
        val deferred = loadMutex.withLock {
            // Checked again inside the lock because another coroutine may have stored the result
            // between the two locked blocks. Returning null here makes the elvis branch read that
            // stored result.
            if (loadedPages[key] != null) return@withLock null
            pendingLoads[key]
                ?: run {
                    // Launched in this manager's scope rather than the caller's, so a caller
                    // cancelled while awaiting does not cancel the shared load.
                    val d = async(Dispatchers.IO) {
                        requestTopicAds(topicName, position, replay)
                    }
                    pendingLoads[key] = d
                    d
                }
        } ?: return loadMutex.withLock { loadedPages[key]!! }
        val response = try {
            deferred.await()
        } catch (e: Throwable) {
            loadMutex.withLock {
                // The entry is removed only if it is still this deferred and it has finished. A
                // failed load is therefore retried on the next call, while a caller that was
                // cancelled mid-wait leaves the running load for others.
                if (pendingLoads[key] === deferred && deferred.isCompleted) pendingLoads.remove(key)
            }
            throw e
        }
        loadMutex.withLock {
            // Every caller awaiting the same deferred writes the same response here.
            loadedPages[key] = response
            pendingLoads.remove(key)
        }
        return response
    }

    private suspend fun requestTopicAds(
        topicName: String,
        position: Int,
        replay: Boolean,
    ): AdResponse {
        // For a replay request at position 3, sizes come from the positionSizes entry whose
        // position is "3". If that entry is missing or empty, defaultSizes is used, and if that is
        // empty too, DEFAULT_AD_SIZES.
        val sizes = if (replay) {
            val positionKey = position.toString()
            val sizeConfig = simpleTopicsSizeConfig.value
            val positionSizes = sizeConfig.positionSizes.firstOrNull { it.position == positionKey }
            val adSizes = positionSizes?.sizes?.takeIf { it.isNotEmpty() }
                ?: sizeConfig.defaultSizes.takeIf { it.isNotEmpty() }
                ?: DEFAULT_AD_SIZES
            adSizes.map { BannerSize(it.width, it.height) }.toTypedArray()
        } else {
            manualTopicsAdSizes.value
        }
        val isLoggedIn = adsUseCase.isLoggedIn()
        val userStatus = if (isLoggedIn) "logged_in" else "logged_out"
        // A blank baseUrl falls back to a fixed URL before the targeting values are fetched.
        val configUrl_ = baseUrl.ifBlank { "https://www.publisher.example/" }
        val targeting = getWelsaNixValuesUseCase(configUrl_, 5000L)
        val targetingParams = mutableMapOf<String, Any>(
            "page_type" to "topic",
            "user_status" to userStatus,
            "pos" to position,
            "appname" to "liskov",
            "topics" to topicName,
            "pageview_id" to pageViewId,
        )
        if (targeting.bsc.isNotEmpty()) {
            targetingParams["BSC"] = targeting.bsc
        }
        if (targeting.abs.isNotEmpty()) {
            targetingParams["ABS"] = targeting.abs
        }
        if (limitedAdsConfigProvider.isLimitedAdsEnabled()) {
            targetingParams["ltd"] = 1
        }
        // Drops any entry whose text is blank, such as an empty pageViewId or topic name.
        val topicsTargeting = targetingParams.filter { (_, v) ->
            v.toString().isNotBlank()
        }
        // For example, "Food & Drink" at position 2 gives "/food-and-drink/2". Lowercasing follows
        // the device's default locale.
        val adPlaceSlug =
            "/" + topicName.lowercase(Locale.getDefault())
                .replace("&", "and")
                .replace(" ", "-") + "/" + position
        // The ad object is created on the main dispatcher, even though this code runs on the IO
        // dispatcher when called from fetchCachedPage.
        return withContext(Dispatchers.Main) {
            liskovAdsFactory.createTopicsAd(adPlaceSlug, topicsTargeting, sizes)
        }
    }

    /**
     * Builds the same targeting and slug as requestTopicAds but only returns a request
     * description. The caller supplies the sizes, and the slug is lowercased with lowercase(),
     * which uses the root locale rather than the device locale.
     */
    suspend fun createAdRequest(
        topicName: String,
        position: Int,
        sizes: Array<BannerSize>,
    ): AdRequest {
        val isLoggedIn = adsUseCase.isLoggedIn()
        val userStatus = if (isLoggedIn) "logged_in" else "logged_out"
        val configUrl_ = baseUrl.ifBlank { "https://www.publisher.example/" }
        val targeting = getWelsaNixValuesUseCase(configUrl_, 5000L)
        val targetingParams = mutableMapOf<String, Any>(
            "page_type" to "topic",
            "user_status" to userStatus,
            "pos" to position,
            "appname" to "liskov",
            "topics" to topicName,
            "pageview_id" to pageViewId,
        )
        if (targeting.bsc.isNotEmpty()) {
            targetingParams["BSC"] = targeting.bsc
        }
        if (targeting.abs.isNotEmpty()) {
            targetingParams["ABS"] = targeting.abs
        }
        if (limitedAdsConfigProvider.isLimitedAdsEnabled()) {
            targetingParams["ltd"] = 1
        }
        val topicsTargeting = targetingParams.filter { (_, v) ->
            v.toString().isNotBlank()
        }
        val adPlaceSlug =
            "/" + topicName.lowercase()
                .replace("&", "and")
                .replace(" ", "-") + "/" + position
        return AdRequest(
            width = 300,
            height = 250,
            adPlaceName = position.toString(),
            adPlaceSlug = "topic",
            adPlaceSlugSuffix = adPlaceSlug,
            targeting = topicsTargeting,
            sizes = sizes,
        )
    }

    fun loadPreloadingConfig() {
        if (configLoaded) return
        // A missing config or one of another type yields null through the safe cast, so the
        // defaults of 5 and 2 apply.
        val config = remoteConfig.getConfig(RemoteConfigKey.ADS_TOPICS_PRELOADING_CONFIG) as? RemoteConfig.TopicsAdsPreloadingConfig
        preloadCount = config?.onFirstLoad ?: 5
        preloadThreshold = config?.onScrollAddition ?: 2
        configLoaded = true
    }

    // Returns the ad position for the item after itemCount, or null when no ad goes there.
    fun getTopicsAdPosition(itemCount: Int, adCount: Int, isSimpleTopics: Boolean): Int? {
        // With simple topics and firstAdPosition 9, the first ad falls after 8 items and later ads
        // every 8 items. So itemCount 7 gives 1 + adCount, itemCount 15 gives 2 + adCount, and
        // itemCount 10 gives null.
        val firstAdFrequency = if (isSimpleTopics) {
            (simpleTopicsPlacementConfig.value.firstAdPosition.takeIf { it > 0 } ?: 9).minus(1)
        } else {
            remoteConfig.getLong(RemoteConfigKey.ADS_SIMPLE_TOPICS_PLACEMENT).toInt().takeIf { it > 0 } ?: 16
        }
        val frequency = if (isSimpleTopics) {
            simpleTopicsPlacementConfig.value.adInterval.takeIf { it > 0 } ?: 8
        } else {
            remoteConfig.getLong(RemoteConfigKey.ADS_SIMPLE_TOPICS_PLACEMENT).toInt().takeIf { it > 0 } ?: 16
        }
        return when {
            itemCount + 1 == firstAdFrequency -> 1.plus(adCount)
            itemCount + 1 <= firstAdFrequency -> null
            (itemCount + 1 - firstAdFrequency).rem(frequency) == 0 -> 1.plus(adCount) + (itemCount + 1 - firstAdFrequency) / frequency
            else -> null
        }
    }

    /**
     * Non-positive config values fall back to 10. Only applied when adsEnabled is true.
     */
    val maxSimpleTopicsAds: Int
        get() = simpleTopicsPlacementConfig.value.maxAds.takeIf { it > 0 } ?: 10

    /**
     * adsEnabled selects the simple-topics placement rules, the maxSimpleTopicsAds cap and replay
     * sizes.
     */
    suspend fun placeSimpleTopicsAd(
        topicName: String,
        itemCount: Int,
        enabledAdCount: Int,
        usedPositions: LinkedHashSet<Int>?,
        placedPositions: ArrayList<Int>?,
        adsEnabled: Boolean,
    ): SimpleTopicsAdPlacement? {
        if (!configService.getBoolean(RemoteConfigKey.ADS_TOPICS_ENABLED, false)) return null
        val position = getTopicsAdPosition(itemCount, enabledAdCount, adsEnabled) ?: return null
        if (adsEnabled && position > maxSimpleTopicsAds) return null
        // A position already in usedPositions returns null before anything is recorded or fetched.
        if (usedPositions != null && !usedPositions.add(position)) return null
        placedPositions?.add(position)
        launch {
            fetchCachedPage(topicName, position, adsEnabled)
        }
        // Reads the cache without waiting for the launched fetch, so the placement carries no
        // response unless an earlier fetch for this key already finished.
        val response = loadMutex.withLock { loadedPages[topicName to position] }
        // The second value is the index just after the current item.
        return SimpleTopicsAdPlacement(TopicsAdItem(response, position), itemCount + 1)
    }

    suspend fun placeManualTopicsAd(
        topicName: String,
        itemCount: Int,
        enabledAdCount: Int,
        adsEnabled: Boolean,
    ): ManualTopicsAdPlacement? {
        // With frequency 4, itemCount 3 gives ad position 1 and itemCount 7 gives position 2,
        // while itemCount 4 places nothing.
        val manualTopicFrequency = remoteConfig.getLong(RemoteConfigKey.ADS_MANUAL_TOPICS_PLACEMENT).toInt().takeIf { it > 0 } ?: 4
        if (manualTopicFrequency <= 0) return null
        val adIndex = itemCount + 1
        if (adIndex % manualTopicFrequency != 0) return null
        val adPosition = adIndex / manualTopicFrequency
        run {
            launch {
                fetchCachedPage(topicName, adPosition, adsEnabled)
            }
        }
        val response = loadMutex.withLock { loadedPages[topicName to adPosition] }
        // enabledAdCount is passed through unchanged.
        return ManualTopicsAdPlacement(TopicsAdItem(response, adPosition), enabledAdCount)
    }

    fun resetPreloading() {
        configLoaded = false
        // The config is reloaded inside a launched coroutine rather than inline, after the
        // configLoaded flag has been cleared so the reload is not skipped.
        launch {
            loadPreloadingConfig()
        }
        // The subscription handle is closed and cleared only while the provider reports enabled.
        if (welredorConfigProvider.isEnabled()) {
            subscriptionHandle?.close()
            subscriptionHandle = null
        }
    }
}
