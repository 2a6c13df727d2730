/*
 * Restart lambda shared by three composables that each take one object, a modifier, a long and two
 * flag words. invoke picks ChapterMarkers (kind 0), CursorHandle_USBMPiE (kind 1) or
 * TextOnlyTextButtonContent_FNF3uiM (any other kind) and casts value to match.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import buttons.text.samples.TextOnlyTextButtonContentKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRouterLambda implements Function2 {
    // 0 restarts ChapterMarkers, 1 CursorHandle, else TextOnlyTextButtonContent
    public final int kind;
    public final Object value;
    public final rm.t modifier;
    /**
     * The same long feeds whichever target runs: it is the second argument for ChapterMarkers and
     * the third for the other two.
     */
    public final long durationMs;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The caller supplies kind, and value must match it: a List for 0, a cm.r_2 for 1, a zn.g
     * otherwise. A mismatch makes invoke's cast throw ClassCastException.
     */
    public ComposeRouterLambda(Object value, rm.t modifier, long durationMs, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.modifier = modifier;
        this.durationMs = durationMs;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * This constructor is fixed to kind 0; here the long comes before the modifier, unlike in the
     * general constructor.
     */
    public ComposeRouterLambda(List markers, long durationMs, rm.t modifier, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.value = markers;
        this.durationMs = durationMs;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                List markers = (List)this.value;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Every branch sets the low bit of changedFlags before updateChangedFlags and
                // forwards defaultFlags untouched.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChapterMarkersKt.ChapterMarkers(markers, this.durationMs, this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                cm.r_2 offsetProvider = (cm.r_2)this.value;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ol.b_2.CursorHandle_USBMPiE(offsetProvider, this.modifier, this.durationMs, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                zn.g text = (zn.g)this.value;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TextOnlyTextButtonContentKt.TextOnlyTextButtonContent_FNF3uiM(text, this.modifier, this.durationMs, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
