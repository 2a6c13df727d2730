/*
 * Captures the text, index, queue item, text style and changed flags of a player text item so that
 * it can run later as a Compose content lambda taking a Composer and an Integer. Variant 0 calls
 * PlayerScreenKt.showPlayerScreenTextItem with the flags as stored and returns its result. Any
 * other variant calls PlayerQueueComponents.PlayerScreenTextItem with recomputed flags and returns
 * Unit.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.text.TextStyle;

import app.player.queue.PlayerQueueComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerTextItemLambda implements Function2 {
    // Selects which composable body runs.
    public final int variant;
    public final String text;
    public final int index;
    public final PlayerTrackQueueItem item;
    public final TextStyle textStyle;
    public final int changed;

    public PlayerTextItemLambda(String text, int index, PlayerTrackQueueItem item, TextStyle textStyle, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.index = index;
        this.item = item;
        this.textStyle = textStyle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return PlayerScreenKt.showPlayerScreenTextItem(this.text, this.index, this.item, this.textStyle, composer, this.changed);
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is ORed in before updateChangedFlags runs, so a stored 0 reaches
                // the target as the normalized form of 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerQueueComponents.PlayerScreenTextItem(this.text, this.index, this.item, this.textStyle, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
