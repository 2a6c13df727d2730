/*
 * Supplies semantics for an episode by passing its title to b0_2.i; both mode branches make the
 * same call, so mode does not change the result.
 */
package app.podcasts.feed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import episodes.Episode
import wn.b0_2

public class SemanticsLambda(private val owner: Episode, private val mode: Int) : Function1<SemanticsPropertyReceiver, Unit> {
    public override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        if (mode == 0) {
            b0_2.i(receiver, owner.title)
        } else {
            b0_2.i(receiver, owner.title)
        }
    }
}
