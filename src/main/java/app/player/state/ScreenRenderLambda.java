/*
 * Two-argument composable callback that renders one of three previews for the same queue item,
 * chosen by kind.
 */
package app.player.state;

import androidx.compose.runtime.Composer;

import app.player.queue.PlayerControlPanelKt;
import app.player.ui.PlayerTrackQueueItem;

import kotlin.jvm.functions.Function2;

public final class ScreenRenderLambda implements Function2 {
    /**
     * Supplied by the caller: 0 gives the publish-date preview, 1 the player-progress preview, and
     * any other value PlayerControlPanelKt.previewLambda.
     */
    public final int kind;
    public final PlayerTrackQueueItem state;

    public ScreenRenderLambda(PlayerTrackQueueItem item, int i) {
        this.kind = i;
        this.state = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Shared by all branches; each one unboxes the second argument, so a null there throws
        // NullPointerException.
        int intValue;
        switch (this.kind) {
            case 0:
                // The first argument must be a Composer in every kind.
                Composer composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return LargePlayerScreenComposables.invokePublishDatePreview(this.state, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return LargePlayerScreenComposables.invokePlayerProgressPreview(this.state, composer2, intValue);
            default:
                Composer composer3 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return PlayerControlPanelKt.previewLambda(this.state, composer3, intValue);
        }
    }
}
