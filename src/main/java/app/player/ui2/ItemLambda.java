/*
 * Adapts a track progress indicator for an ArticleDetailAdSlot to a two-argument composable
 * function. kind chooses between a PlayerScreenKt helper and
 * PlayerQueueItemKt.TrackItemProgressIndicator.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.composables.PlayerQueueItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
    public final int flags;
    public final int kind;
    public final ArticleDetailAdSlot state;

    public ItemLambda(ArticleDetailAdSlot articleDetailAdSlot, int i, int kind) {
        this.kind = kind;
        this.state = articleDetailAdSlot;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                // The stored flags are passed as they are, and p2 is ignored.
                return PlayerScreenKt.updateTrackItemProgressIndicator(this.state, (Composer) p1, this.flags);
            default:
                ((Integer) p2).intValue();
                // Bit 0 is set before updateChangedFlags, so the call is marked as forced; for
                // example, flags 0 becomes updateChangedFlags(1). The unboxed p2 is discarded, but
                // the cast still throws if p2 is not an Integer.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PlayerQueueItemKt.TrackItemProgressIndicator(this.state, (Composer) p1, changed);
                return Unit.INSTANCE;
        }
    }
}
