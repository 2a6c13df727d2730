/*
 * Turns a fixed integer kind into one event sent to a listener, so one zero-argument callback
 * class can serve many screens' click handlers. Player-control kinds wrap a PlayerAction in a
 * ControlAction; the rest pass a shared event object or a plain value directly.
 */
package player.unified.component

import app.lannerix.RegionPickerSelected
import app.lannerix.TopicPickerArticle
import app.lannerix.TopicPickerVideo
import app.player.state.CastEvent
import app.player.state.CastSelectedEvent
import app.player.state.ChaptersEvent
import app.player.state.CloseMenuEvent
import app.player.state.ControlAction
import app.player.state.PlaybackSpeedEvent
import app.podcasts.feed.Licenses
import app.podcasts.feed.LogOut
import app.podcasts.feed.NowPlayingClosed
import app.podcasts.feed.PrivacyPolicy
import app.podcasts.feed.RemoveSubscription
import app.podcasts.feed.SeeAll
import app.podcasts.feed.SwitchRegion
import insider.createaccount.FriendsSelected
import insider.createaccount.VerificationLoginClosed
import insider.createaccount.VerificationSelected
import paywall.RestorePurchasesEvent
import paywall.SignInEvent
import paywall.SubscribeEvent

/** Click handler shared by several screens; [kind] selects the event passed to [listener]. */
class PlayerEventCallback(
    @JvmField val listener: ((Any) -> Unit)?,
    @JvmField val kind: Int,
) : () -> Unit {
    /**
     * Kind is fixed at construction, so every invocation sends the same event again.
     */
    override fun invoke() {
        // Kinds 0 to 2 and 5 to 10 use a safe call and do nothing when listener is null; all other
        // kinds use !! and throw NullPointerException. Any unlisted kind, such as 29 or a negative
        // value, falls to else and sends VerificationSelected.
        when (kind) {
            // Kinds 0 and 5 to 9 all use the source "full", e.g. kind 7 sends
            // ControlAction(Play("full")).
            0 -> listener?.invoke(ControlAction(ToggleMute("full")))
            1 -> listener?.invoke(CloseMenuEvent)
            2 -> listener?.invoke(ChaptersEvent)
            3 -> listener!!.invoke(PlaybackSpeedEvent)
            4 -> listener!!.invoke(CastSelectedEvent)
            5 -> listener?.invoke(ControlAction(PreviousTrack("full")))
            6 -> listener?.invoke(ControlAction(SeekBack("full")))
            7 -> listener?.invoke(ControlAction(Play("full")))
            8 -> listener?.invoke(ControlAction(SeekForward("full")))
            9 -> listener?.invoke(ControlAction(NextTrack("full")))
            10 -> listener?.invoke(CastEvent)
            // Sends a String, not an event object.
            11 -> listener!!.invoke("Version 4.114.0 (4841951)")
            12 -> listener!!.invoke(RegionPickerSelected)
            13 -> listener!!.invoke(TopicPickerArticle)
            14 -> listener!!.invoke(TopicPickerVideo)
            15 -> listener!!.invoke(SubscribeEvent)
            16 -> listener!!.invoke(SignInEvent)
            17 -> listener!!.invoke(RestorePurchasesEvent)
            // Sends the Boolean false, not an event object.
            18 -> listener!!.invoke(false)
            // Kinds 19 and 20 send the same event.
            19 -> listener!!.invoke(NowPlayingClosed)
            20 -> listener!!.invoke(NowPlayingClosed)
            21 -> listener!!.invoke(SwitchRegion)
            22 -> listener!!.invoke(LogOut)
            23 -> listener!!.invoke(PrivacyPolicy)
            24 -> listener!!.invoke(Licenses)
            25 -> listener!!.invoke(SeeAll)
            26 -> listener!!.invoke(RemoveSubscription)
            27 -> listener!!.invoke(VerificationLoginClosed)
            28 -> listener!!.invoke(FriendsSelected)
            else -> listener!!.invoke(VerificationSelected)
        }
    }
}
