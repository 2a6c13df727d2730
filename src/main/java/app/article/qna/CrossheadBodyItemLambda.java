/*
 * Captures the arguments of a crosshead body item so that CrossheadBodyItem__UE9MAk can be called
 * again with the same inputs. invoke() ignores its int argument and passes the stored modifier,
 * string, float, long and TextScale back in constructor order. It ends with the changed flags,
 * forced with bit 0, and the second flag int unchanged.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import textscale.TextScale;
import androidx.compose.ui.Modifier;

public final class CrossheadBodyItemLambda implements Function2 {
    public final int changed;
    public final int changed1;
    public final Modifier bottomPadding;
    public final float windowType;
    public final long paddingType2;
    public final TextScale paddingType1;
    public final String theme;

    public CrossheadBodyItemLambda(Modifier modifier2, String str, float f, long j, TextScale textScale, int i, int i6) {
        this.bottomPadding = modifier2;
        this.theme = str;
        this.windowType = f;
        this.paddingType2 = j;
        this.paddingType1 = textScale;
        this.changed = i;
        this.changed1 = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces the call to execute, and updateChangedFlags adjusts the stored flags for a
        // restart; changed1 passes through as-is.
        CrossheadBodyItemKt.CrossheadBodyItem__UE9MAk(this.bottomPadding, this.theme, this.windowType, this.paddingType2, this.paddingType1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
