/*
 * Bundles nine two-argument callbacks into one Function2 and picks among them by kind. Every kind
 * except 1 calls a composable content function, passing the invoke arguments as its Composer and
 * Int, with the flag and the two captured values cast to that function's parameter types. Kind 1
 * instead treats the arguments as an analytics key and value, and forwards only tracked keys to
 * the tracker. A mismatched kind or argument fails with ClassCastException at the cast.
 */
package app.videoplayer.chapters

import analytics.info.ContentInfo2
import analytics.info.ScreenInfo
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.analytics.AnalyticsEvent
import app.analytics.keys.OptionalEventKeys
import app.analytics2.ElriFenTracker
import app.editions3.topAppBarContent
import app.player.screen.PlayerCompactVideoOrArtwork
import app.player.state.playerNavBarContent
import app.player.ui.AudioPlayerViewModel
import app.podcast.detail.PodcastTitleBarContent
import app.settings.compose.settingsScreenContent
import com.priraro.liskov.feature.main.MainFragment
import app.lambdas2.ok_2
import app.density.h_2
import ui.compose.button.volumeStandaloneStaticIconButtonPrimaryInnerContent

/**
 * Several two-argument lambda bodies in one class; [kind] selects the body that [invoke] runs.
 */
class DispatchingLambda2(
    @JvmField val arg1: Any?,
    @JvmField val flag: Boolean,
    @JvmField val arg2: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Flag-first order, forwarded unchanged to the primary constructor.
     */
    constructor(flag: Boolean, arg1: Any?, arg2: Any?, kind: Int) : this(arg1, flag, arg2, kind)

    /**
     * Fixes kind to 2. The String parameter becomes arg1 and the h_2 parameter becomes arg2, the
     * reverse of their order in this parameter list, which matches the casts in branch 2.
     */
    constructor(flag: Boolean, arg2: h_2, arg1: String) : this(arg1, flag, arg2, 2)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> chapterTimeStampContent(
                arg1 as String,
                this.flag,
                arg2 as ChaptersListColors,
                first as Composer,
                second as Int,
            )
            1 -> {
                val event = arg1 as AnalyticsEvent
                val tracker = arg2 as ElriFenTracker
                val key = first as String
                // Optional keys are only published when the flag allows them.
                val optionalKey = this.flag && OptionalEventKeys.keys.contains(key)
                // A key tracked by either info class is published whatever the flag is; a key
                // found only among the optional keys also needs the flag. Example: with the flag
                // false, an optional-only key is dropped.
                if (ContentInfo2.trackedKeys.contains(key) || ScreenInfo.trackedKeys.contains(key) || optionalKey) {
                    // The event name joins the event's namespace and the key with a dot. The value
                    // is sent in string form, so a null value becomes the text "null".
                    val eventName = "${event.namespace()}.$key"
                    tracker.client.eventManager.publishAdvancedEvent(eventName, listOf(second.toString()))
                }
                Unit
            }
            2 -> topAppBarContent(this.flag, arg1 as String, arg2 as h_2, first as Composer, second as Int)
            3 -> PlayerCompactVideoOrArtwork(
                arg1 as ok_2,
                this.flag,
                arg2 as Function0<*>,
                first as Composer,
                second as Int,
            )
            4 -> playerNavBarContent(
                this.flag,
                arg1 as AudioPlayerViewModel,
                arg2 as State<*>,
                first as Composer,
                second as Int,
            )
            5 -> PodcastTitleBarContent(
                this.flag,
                arg1 as Function1<*, *>,
                arg2 as State<*>,
                first as Composer,
                second as Int,
            )
            6 -> MainFragment.mainContent(
                arg1 as State<*>,
                this.flag,
                arg2 as MainFragment,
                first as Composer,
                second as Int,
            )
            // Both captured values must be Function0 here, in the same order that
            // settingsScreenContent takes them.
            7 -> settingsScreenContent(
                this.flag,
                arg1 as Function0<*>,
                arg2 as Function0<*>,
                first as Composer,
                second as Int,
            )
            else -> volumeStandaloneStaticIconButtonPrimaryInnerContent(
                this.flag,
                arg1 as String,
                arg2 as Function0<*>,
                first as Composer,
                second as Int,
            )
        }
    }
}
