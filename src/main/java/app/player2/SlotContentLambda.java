/*
 * Restart wrapper for three small composables, each taking one item object, a theme, a long offset
 * and two flag ints, selected by kind. Kind 0 runs ChapterMarkersKt.ChapterMarkers, kind 1 runs
 * ol.b_2.CursorHandle_USBMPiE, and any other kind runs TextOnlyTextButtonContent_FNF3uiM. The
 * items field is typed only by kind, as a List, a cm.q_2 or a zn.g. Every branch discards the
 * caller's int, sets bit 0 on changedBits and passes flags on unchanged.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.text.TextOnlyTextButtonContentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotContentLambda implements Function2 {
    public final int kind;
    public final Object items;
    public final rm.t theme;
    public final long offset;
    public final int changedBits;
    public final int flags;

    /**
     * Always kind 0; it takes offset before theme, and ChapterMarkers receives them in that same
     * order.
     */
    public SlotContentLambda(List items, long offset, rm.t theme, int changedBits, int flags) {
        this.kind = 0;
        this.items = items;
        this.offset = offset;
        this.theme = theme;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                List items = (List) this.items;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ChapterMarkersKt.ChapterMarkers(items, offset, theme,
                        composer, updateChangedFlags, flags);
                return Unit.a;
            }
            case 1: {
                cm.q_2 items = (cm.q_2) this.items;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // Here theme comes before offset, the reverse of the ChapterMarkers call.
                ol.b_2.CursorHandle_USBMPiE(items, theme, offset,
                        composer, updateChangedFlags, flags);
                return Unit.a;
            }
            default: {
                zn.g items = (zn.g) this.items;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                TextOnlyTextButtonContentKt.TextOnlyTextButtonContent_FNF3uiM(items, theme,
                        offset, composer, updateChangedFlags, flags);
                return Unit.a;
            }
        }
    }

    /**
     * General constructor; the caller picks kind and must supply items of the type that branch
     * casts to, or invoke throws a ClassCastException.
     */
    public SlotContentLambda(Object items, rm.t theme, long offset, int changedBits, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.theme = theme;
        this.offset = offset;
        this.changedBits = changedBits;
        this.flags = flags;
    }
}
