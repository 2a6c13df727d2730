/*
 * Turns a numeric type into a no-argument callback that passes one preset value to a one-argument
 * handler. The value can be a player state object, a transport control action, a fixed string, a
 * promo or paywall click, or false. The type is fixed at construction, so each invocation sends
 * the same kind of value.
 */
package app.player.composables

import app.player.state.ArticleMetadata
import app.player.state.ControlAction
import app.player.state.PlayerCommand
import app.player.state.RefreshContinuation
import lannerix.promo.PromoPrimaryClick
import lannerix.promo.PromoSecondaryClick
import lannerix.promo.PromoTertiaryClick
import paywall.PaywallPrimaryClick
import paywall.PaywallSecondaryClick
import paywall.PaywallTertiaryClick
import player.chapters.NextTrack
import player.chapters.Play
import player.chapters.PreviousTrack
import player.chapters.SeekBack
import player.chapters.SeekForward

// Sends the preset value chosen by [type] to [func]; only types 2 to 7 allow a missing callback.
class ActionCallback(val func: ((Any?) -> Unit)?, val type: Int) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            // Types using !! throw a NullPointerException when func is null.
            0 -> func!!.invoke(ArticleMetadata)
            1 -> func!!.invoke(PlayerCommand)
            // Each call builds a fresh ControlAction and control object; for example, type 4 sends
            // ControlAction(Play("full")).
            2 -> func?.invoke(ControlAction(PreviousTrack()))
            3 -> func?.invoke(ControlAction(SeekBack()))
            4 -> func?.invoke(ControlAction(Play("full")))
            5 -> func?.invoke(ControlAction(SeekForward()))
            6 -> func?.invoke(ControlAction(NextTrack()))
            7 -> func?.invoke(RefreshContinuation)
            // Sends the literal string itself, not a state object.
            8 -> func!!.invoke("Version 4.116.0 (4854321)")
            9 -> func!!.invoke(PromoPrimaryClick)
            10 -> func!!.invoke(PromoSecondaryClick)
            11 -> func!!.invoke(PromoTertiaryClick)
            12 -> func!!.invoke(PaywallPrimaryClick)
            13 -> func!!.invoke(PaywallSecondaryClick)
            14 -> func!!.invoke(PaywallTertiaryClick)
            else -> func!!.invoke(false)
        }
    }
}
