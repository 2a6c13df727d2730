/*
 * Replays a call to the chapters list options modal, given only a Composer and an int. It uses the
 * visibility flag, callbacks, modifier, title, chapter list and flag masks captured at
 * construction. Both classId branches make the identical call, so the classId chosen at
 * construction does not change what is drawn.
 */
package feature.player.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ChaptersListOptionsLambda
        implements Function2 {

    public final int classId;
    public final boolean visible;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final String title;
    public final List chapters;
    public final int changed;
    public final int defaults;

    public ChaptersListOptionsLambda(boolean z, Function1 function1, Function0 function0, Modifier modifier2, String str, List list, int i, int i2, int i3) {
        this.classId = i3;
        this.visible = z;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.modifier = modifier2;
        this.title = str;
        this.chapters = list;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORing with 1 sets bit 0 of the captured change mask, which Compose reads as a
                // forced recomposition, before updateChangedFlags adjusts it. For example, a
                // captured 6 becomes 7. defaults is passed through unchanged.
                ChaptersListOptionsModalKt.ChaptersListOptionsModal(this.visible, this.onSelect, this.onDismiss, this.modifier, this.title, this.chapters, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // This branch is the same as case 0, including the forced bit on the change mask.
                ChaptersListOptionsModalKt.ChaptersListOptionsModal(this.visible, this.onSelect, this.onDismiss, this.modifier, this.title, this.chapters, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
