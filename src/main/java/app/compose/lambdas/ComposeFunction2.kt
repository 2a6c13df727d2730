/*
 * Wraps a boolean, two captured values and a kind code into a two-argument function, and invoke
 * chooses its body by kind. Most kinds take a Composer and a change mask and forward them,
 * together with the captured values, to one composable screen or content function. Kind 1 instead
 * takes a key and a value and publishes a ElriFen event for keys in the allowed sets. The third
 * constructor fixes kind 2 for the ad-slot case.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ads.compose.AdSlot
import app.analytics.info.ContentInfo2
import app.analytics.info.ScreenInfo
import app.analytics.info.TrackedKeys
import app.analytics2.ElriFenTracker
import app.bugs2.AdSlotSize
import app.content.ScreenContentInfo
import app.editions.browse.BrowseEditionsScreen
import app.lambdas2.FilterRow
import analytics.event.media.MediaEvent
import app.player.state.LargePlayerContent
import app.player.ui2.AudioPlayerViewModel
import app.podcasts.ui2.SinglePagePodcastDetailWithSeasonTabScreen
import app.settings.compose.SettingsScreen
import app.text.concat
import com.priraro.liskov.feature.main.MainFragment

class ComposeFunction2 : Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val flag: Boolean
    @JvmField val value: Any?
    @JvmField val state: Any?

    constructor(value: Any?, flag: Boolean, state: Any?, kind: Int) {
        this.kind = kind; this.value = value; this.flag = flag; this.state = state
    }

    /**
     * Fills the same fields as the first constructor, with flag moved to the front of the argument
     * list.
     */
    constructor(flag: Boolean, value: Any?, state: Any?, kind: Int) {
        this.kind = kind; this.flag = flag; this.value = value; this.state = state
    }

    constructor(flag: Boolean, state: AdSlotSize, value: String) {
        kind = 2; this.flag = flag; this.state = state; this.value = value
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val current = value; val holder = state; val enabled = flag
        when (kind) {
            0 -> { val place = current as String; val pageState = holder as PlayerStateHolder
                // The change mask is passed through unchanged, so the called composable gets
                // exactly the mask it was invoked with.
                val composer = arg1 as Composer; val changed = arg2 as Int
                return ChapterTimeStampContent(place, enabled, pageState, composer, changed) }
            1 -> { val contentInfo = current as ContentInfo2; val elriFenTracker = holder as ElriFenTracker
                val key = arg1 as String; val eventValue = arg2 as Any
                // Tracked and screen keys always count, but media keys count only when flag is
                // true; with flag false, a key found only in MediaEvent.keys publishes nothing.
                val isMediaKey = enabled && MediaEvent.keys.contains(key)
                if (TrackedKeys.keys.contains(key) || ScreenInfo.keys.contains(key) || isMediaKey) {
                    // The event name is the content prefix, a dot and the key, and the value is
                    // sent as a one-element list of its string form, so a value of 3 becomes
                    // listOf("3").
                    val eventName = concat(contentInfo.eventPrefix(), ".", key)
                    elriFenTracker.client.eventManager.publishAdvancedEvent(eventName, listOf(eventValue.toString()))
                }
                // Unit is returned whether or not an event was published.
                return Unit }
            2 -> { val adSlot = holder as AdSlotSize; val id = current as String
                val composer = arg1 as Composer; val changed = arg2 as Int
                // id comes from value and the size from state, the field order the third
                // constructor sets.
                return AdSlot(enabled, id, adSlot, composer, changed) }
            3 -> { val info = current as ScreenContentInfo; val goBack = holder as Function0<*>
                val composer = arg1 as Composer; val changed = arg2 as Int
                return BrowseEditionsScreen(info, enabled, goBack, composer, changed) }
            4 -> { val filterData = current as AudioPlayerViewModel; val assetId = holder as State<*>
                val composer = arg1 as Composer; val changed = arg2 as Int
                return FilterRow(enabled, filterData, assetId, composer, changed) }
            5 -> { val assetState = current as Function1<*, *>; val artworkUrls = holder as State<*>
                val composer = arg1 as Composer; val changed = arg2 as Int
                return LargePlayerContent(enabled, assetState, artworkUrls, composer, changed) }
            6 -> { val skipToIndex = current as State<*>; val playerViewModel = holder as MainFragment
                val composer = arg1 as Composer; val changed = arg2 as Int
                return MainFragment.MainScreen(skipToIndex, enabled, playerViewModel, composer, changed) }
            7 -> { val titleRes = current as Function0<*>; val goBack = holder as Function0<*>
                val composer = arg1 as Composer; val changed = arg2 as Int
                return SettingsScreen(enabled, titleRes, goBack, composer, changed) }
            else -> { val downloadState = current as String; val resId = holder as Function0<*>
                val composer = arg1 as Composer; val changed = arg2 as Int
                return SinglePagePodcastDetailWithSeasonTabScreen(enabled, downloadState, resId, composer, changed) }
        }
    }
}
