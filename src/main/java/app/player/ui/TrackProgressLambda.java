/*
 * Adapts a track progress indicator to Function2. Variant 0 calls showTrackItemProgressIndicator
 * with the changed flags as stored. Any other variant sets bit 0, normalizes the flags with
 * updateChangedFlags and calls TrackItemProgressIndicator.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.queue.PlayerQueueComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrackProgressLambda implements Function2 {
    public final PlayerTrackQueueItem track;
    public final int changed;
    public final int variant;

    /**
     * Constructor order is track, changed flags, variant, unlike the field order.
     */
    public TrackProgressLambda(PlayerTrackQueueItem playerTrackQueueItem, int i, int i2) {
        this.variant = i2;
        this.track = playerTrackQueueItem;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (i) {
            case 0:
                // Only checks the second argument for null; its value is not used in this branch.
                integer.getClass();
                return PlayerScreenKt.showTrackItemProgressIndicator(this.track, composer, this.changed);
            default:
                integer.intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerQueueComponents.TrackItemProgressIndicator(this.track, composer, changedInstance);
                return Unit.INSTANCE;
        }
    }
}
