/*
 * Captures the text, index, item and style of a player text row together with a Compose changed
 * mask, so the row can be run again later as a two-argument function of a Composer and an Integer.
 * The id picks the target: 0 delegates to PlayerScreenKt.playerScreenTextItem and returns its
 * result, and any other value calls PlayerQueueItemKt.PlayerScreenTextItem and returns Unit.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.composables.PlayerQueueItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerTextItemLambda implements Function2 {
    public final int id;
    public final String text;
    public final int index;
    public final CollectionItemFragmentAdapter item;
    public final zn.q0_2 style;
    public final int changed;

    public PlayerTextItemLambda(String text, int index, CollectionItemFragmentAdapter item, zn.q0_2 style, int changed, int id) {
        this.id = id;
        this.text = text;
        this.index = index;
        this.item = item;
        this.style = style;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return PlayerScreenKt.playerScreenTextItem(this.text, this.index, this.item, this.style, composer, this.changed);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Only this branch forces recomposition by setting bit 0 of the mask; branch 0
                    // passes the mask through unchanged.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    PlayerQueueItemKt.PlayerScreenTextItem(this.text, this.index, this.item, this.style, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
