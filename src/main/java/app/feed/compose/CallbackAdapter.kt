/*
 * Serves as one three-argument function for several call sites, with kind choosing the branch.
 * Kinds 0, 3 and 4 build a click event from the arguments, send it to callback and return Unit.
 * Kind 1 sends a d_2 built from field c of the second argument. Kind 2, kind 5 and every other
 * kind return the result of a render call. Argument types that don't match the casts throw
 * ClassCastException.
 */
package app.feed.compose

import androidx.compose.runtime.Composer
import app.continuelistening.ContinueListeningEpisodeAudioClicked
import app.home.InsiderSponsorshipBannerClicked
import app.home.ContinueListeningEpisodeAudioClicked as HomeEpisodeAudioClicked
import app.itemrow.ItemRowContent
import app.listitem.ListItemContent
import app.scoped.ScopedContent
import app.foryou.SponsorshipSource
import hl.n_2
import ln.v_2
import rm.t
import xm.d_2

class CallbackAdapter(
    private val callback: (Any?) -> Any?,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind) {
        0 -> {
            callback.invoke(
                ContinueListeningEpisodeAudioClicked(first as String, second as String, third as Int),
            )
            Unit
        }
        1 -> {
            callback.invoke(d_2((second as v_2).c))
            Unit
        }
        2 -> ListItemContent.render(callback, first as n_2, second as Composer, third as Int)
        3 -> {
            // The arguments are reordered here: the third is the sponsorship source and comes
            // first, and only the first argument may be null.
            callback.invoke(
                InsiderSponsorshipBannerClicked(
                    third as SponsorshipSource,
                    first as String?,
                    second as String,
                ),
            )
            Unit
        }
        4 -> {
            callback.invoke(
                HomeEpisodeAudioClicked(first as String, second as String),
            )
            Unit
        }
        5 -> ItemRowContent.render(callback, first as n_2, second as Composer, third as Int)
        else -> ScopedContent.render(callback, first as t, second as Composer, third as Int)
    }
}
