/*
 * Replays CrossheadBodyItem__UE9MAk with its captured modifier, text, width, color, TextScale and
 * defaults mask when invoked with a Composer. The changed mask gets bit 1 OR-ed in and goes
 * through updateChangedFlags, forcing the call; the Integer argument is unboxed and ignored.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import k40.TextScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class CrossheadBodyItemLambda implements Function2 {
    /**
     * Color is held and passed as a raw long, unchanged.
     */
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;
    /**
     * Despite the name, holds the TextScale handed to the crosshead.
     */
    public final TextScale state;
    public final String text;
    public final float width;

    public CrossheadBodyItemLambda(Modifier modifier, String text, float width, long color, TextScale state, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.width = width;
        this.color = color;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        CrossheadBodyItemKt.CrossheadBodyItem__UE9MAk(this.modifier, this.text, this.width, this.color, this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
