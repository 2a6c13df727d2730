/*
 * Acts as the restart callback for the host items list. invoke casts the composer and passes the
 * stored part, style, width, modifier and flag back into HostBodyItems_TN_CM5M, along with the
 * saved default flags and the changed flags with bit 0 forced.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.articlebody.part.HostBodyPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import textscale.TextScale;

public final class HostBodyItemsPreviewLambda implements Function2 {
    public final Modifier modifier;
    public final HostBodyPart part;
    public final TextScale style;
    public final boolean flag;
    public final float width;
    public final int changedFlags;
    public final int flags;
    public final int kind;

    /**
     * The int i3 is stored directly as kind, whereas the single-host lambda fixes its kind inside
     * each constructor.
     */
    public HostBodyItemsPreviewLambda(HostBodyPart part, TextScale style, float width, Modifier modifier, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.part = part;
        this.style = style;
        this.width = width;
        this.modifier = modifier;
        this.flag = z;
        this.changedFlags = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 before updateChangedFlags makes the restarted call execute; saved
                // flags 4, for example, become 5.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HostBodyItemKt.HostBodyItems_TN_CM5M(this.part, this.style, this.width, this.modifier, this.flag, composer, iUpdateChangedFlags, this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same steps as kind 0: bit 0 forced on, then the same list function with the same
                // captured values.
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HostBodyItemKt.HostBodyItems_TN_CM5M(this.part, this.style, this.width, this.modifier, this.flag, composer2, iUpdateChangedFlags2, this.flags);
                return Unit.INSTANCE;
        }
    }
}
