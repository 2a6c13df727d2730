package feature.topic.compose

import android.content.ClipboardManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import adrequest.AdSlot
import ads.TopicAdRegistry
import adsusecase.PreloadAdUseCase
import ads3.AdUrlProvider
import ads.slot.AdSlotController
import app.di2.ViewModelGraph
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.robolectric.android.controller.ActivityController
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.collection.teaser.Ad
import app.collection.teaser.AdCollectionGroup
import app.video2.ComponentController
import app.video2.ComponentControllerProvider
import components.ComponentType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import locals.LocalComponentIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.platform.ComposeView
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionGroupItem
import app.collection.teaser.CollectionItemBase
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.DefaultCollectionTeaser
import app.entitlement.ui.ItemType
import app.model.content.CollectionType
import app.topic2.Success
import app.ui.theme.LiskovTheme
import bookmarkutils.previewArticleTeasers
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import compose.provider.SnackbarProvider
import testsupport.resumeComposeFrames
import testsupport.textsUnder
import testsupport.trackedEventsWhen
import testsupport.windowSemanticsNodes
import topic.ui.TagCollectionUiModel
import topic.ui.TopicUiModel

/**
 * The topic page of a loaded topic, as TopicRoute hands it to TopicScreen (in the app's theme and
 * snackbar host): the header names the topic, and the tag's list shows its first article's card.
 * An ad row of the list composes its ad slot (ads.compose.AdSlotComposable) over the controller
 * that the topic's ad preload made for its key: the slot holds its loading placeholder while the
 * ad is asked for, and draws nothing once the ad SDK answers "no fill", the page staying as it
 * was. With ads observability on (ads_observability_enabled, which TopicRoute reads from the topic's
 * view model) an ad row composes the tracked slot (ads.compose.TrackedAdSlotComposable), which
 * reports how long its loaded ad was seen. With the ad debug dialog on (ads_kvp_debug_dialog_enabled),
 * a tapped loaded ad opens its custom parameters (ads.compose.AdDebugKvpDialog), which Copy puts on
 * the clipboard and Close closes.
 */
@RunWith(RobolectricTestRunner::class)
class TopicScreenTest {

    @Test
    fun aLoadedTopicShowsItsNameAndItsFirstArticle() {
        val article = CollectionArticle(previewArticleTeasers().first(), ItemType.ARTICLE)
        showTopic(listOf(CollectionGroupItem(CollectionSubGroup(article, null), 0)), null)

        val texts = windowSemanticsNodes().flatMap { textsUnder(it) }
        assertTrue("texts on screen: $texts", "Science" in texts)
        assertTrue("texts on screen: $texts", texts.any { it.contains("Saved article 1") })
    }

    @Test
    fun anAdRowHoldsItsPlaceholderWhileTheAdIsAskedForAndNothingOnNoFill() {
        val first = CollectionSubGroup(CollectionArticle(previewArticleTeasers().first(), ItemType.ARTICLE), null)
        // The topic's ad preload: a controller for the slot, which asks the ad SDK once the scope runs.
        val queued = ArrayList<Runnable>()
        val scope = CoroutineScope(object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) { queued += block }
        })
        val registry = TopicAdRegistry()
        PreloadAdUseCase(RuntimeEnvironment.getApplication(), ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AdUrlProvider>()).preload(listOf(AdSlot(300, 250, "1", "topic", "/science/1")), scope, registry)
        val slotKey = "/science/1/300x250"
        val provider = object : ComponentControllerProvider {
            override fun getAdController(type: ComponentType, id: String): ComponentController = registry.getController(id)!!
        }
        showTopic(listOf(Ad(AdCollectionGroup(position = 1, gen2SlotKey = slotKey), 0), CollectionGroupItem(first, 1)), provider)
        assertEquals(listOf("ad-loading_$slotKey"), tags())
        assertTrue(texts().toString(), "Advertisement" in texts())

        queued.forEach(Runnable::run)
        resumeComposeFrames()
        idle()
        assertEquals(emptyList<String>(), tags())
        val texts = texts()
        assertFalse(texts.toString(), "Advertisement" in texts)
        assertTrue(texts.toString(), "Science" in texts)
    }

    // The tracker times the ad on the wall clock; instrumenting its package puts that on the test's clock.
    @Test
    @Config(instrumentedPackages = ["app.ads.tracking"])
    fun aTrackedAdRowReportsHowLongItsLoadedAdWasSeenWhenThePageIsLeft() {
        val first = CollectionSubGroup(CollectionArticle(previewArticleTeasers().first(), ItemType.ARTICLE), null)
        val adView = AdManagerAdView(RuntimeEnvironment.getApplication())
        val controller = AdSlotController(adView, "/science/1", arrayOf(AdSize(300, 250)), emptyMap())
        controller.load()
        val provider = object : ComponentControllerProvider {
            override fun getAdController(type: ComponentType, id: String): ComponentController = controller
        }
        val page = showTopic(listOf(Ad(AdCollectionGroup(position = 1, gen2SlotKey = "/science/1/300x250"), 0), CollectionGroupItem(first, 1)), provider, tracked = true)
        // The ad network fills the slot (the SDK's stand-in never does), and the ad stays in view 3 s.
        adView.adListener!!.onAdLoaded()
        resumeComposeFrames()
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.pause()

        val viewTime = mapOf("event_name" to "ad_slot_view_time", "event_type" to "ad", "ad_visible_duration" to 3L, "position" to 1, "page_type" to "topic")
        // The event as the trackers receive it, its own properties among the common attributes.
        val viewTimes = trackedEventsWhen { events -> events.any { it.eventName == "ad_slot_view_time" } }
            .filter { it.eventName == "ad_slot_view_time" }.map { event -> event.properties.filterKeys { it in viewTime.keys } }
        assertEquals(listOf(viewTime), viewTimes)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun withTheAdDebugDialogOnATappedAdShowsItsCustomParametersToCopyAndClose() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.ADS_KVP_DEBUG_DIALOG_ENABLED
            }
        }
        val first = CollectionSubGroup(CollectionArticle(previewArticleTeasers().first(), ItemType.ARTICLE), null)
        val adView = AdManagerAdView(RuntimeEnvironment.getApplication())
        val controller = AdSlotController(adView, "/science/1", arrayOf(AdSize(300, 250)), mapOf("pos" to "top", "kw" to "3"))
        controller.load()
        val provider = object : ComponentControllerProvider {
            override fun getAdController(type: ComponentType, id: String): ComponentController = controller
        }
        val page = showTopic(listOf(Ad(AdCollectionGroup(position = 1, gen2SlotKey = "/science/1/300x250"), 0), CollectionGroupItem(first, 1)), provider)
        adView.adListener!!.onAdLoaded()
        resumeComposeFrames()
        idle()

        val ad = windowSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Advertisement") }
        val center = ad.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            page.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * action, action, center.x, center.y, 0))
        }
        idle()
        assertTrue(texts().toString(), texts().containsAll(listOf("Ad custom parameters", "pos: top\nkw: 3", "Copy", "Close")))

        windowSemanticsNodes().last { it.config.contains(SemanticsActions.OnClick) && "Copy" in textsUnder(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("pos: top\nkw: 3", clip.getItemAt(0).text.toString())
        assertEquals("Ad custom parameters", clip.description.label.toString())

        windowSemanticsNodes().last { it.config.contains(SemanticsActions.OnClick) && "Close" in textsUnder(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertFalse(texts().toString(), "Ad custom parameters" in texts())
    }

    private fun showTopic(items: List<CollectionItemBase>, provider: ComponentControllerProvider?, tracked: Boolean = false): ActivityController<ComponentActivity> {
        resumeComposeFrames()
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = page.get()
        val article = CollectionArticle(previewArticleTeasers().first(), ItemType.ARTICLE)
        val tag = DefaultCollectionTeaser("tag-science", "Science", CollectionType.STANDARD, listOf(CollectionSubGroup(article, null)))
        val topic = TopicUiModel(
            id = "tag-science",
            slug = "science",
            title = "Science",
            description = "",
            brand = ContentBrand.UNKNOWN,
            imageUrl = null,
            collections = emptyList(),
            tagCollection = TagCollectionUiModel(tag),
            introductions = emptyList(),
            flyTitleDisplay = FlyTitleDisplay.SHOW_FLY_TITLE,
        )
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                LiskovTheme {
                    SnackbarProvider {
                        CompositionLocalProvider(LocalComponentIndex provides provider) {
                            TopicScreen(
                                WindowWidthSizeClass.Compact,
                                Success(topic),
                                flowOf(PagingData.from(items)).collectAsLazyPagingItems(),
                                emptySet(),
                                emptySet(),
                                "",
                                0,
                                { _, _, _ -> },
                                {},
                                { _, _ -> },
                                {},
                                {},
                                { _, _ -> },
                                {},
                                rememberLazyListState(),
                                showFullWidthAppBar = false,
                                isAdsObservabilityEnabled = tracked,
                            )
                        }
                    }
                }
            }
        })
        idle()
        return page
    }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun texts(): List<String> = windowSemanticsNodes().flatMap { textsUnder(it) }

    private fun tags(): List<String> =
        windowSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.filter { it.startsWith("ad-") }
}
