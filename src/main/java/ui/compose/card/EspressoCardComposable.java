/*
 * Captures every argument of EspressoCardKtKt.EspressoCard and repeats that call with the Composer
 * it is invoked with, always returning Unit. The boxed int argument is unboxed and otherwise
 * ignored. Both stored flag words pass through RecomposeScopeImplKt.updateChangedFlags,
 * changedBits with bit 0 set first; flags is forwarded as stored.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.ArticleTeaser;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EspressoCardComposable implements Function2 {
    public final ArticleTeaser params;
    public final int count;
    public final Function1 onTap;
    public final int size;
    public final boolean isFirst;
    public final boolean isLast;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final Function0 onLeft;
    public final Function0 onRight;
    public final Modifier modifier;
    public final boolean isDark;
    public final boolean isLarge;
    /**
     * changedBits and changedBits2 are only used after updateChangedFlags; flags goes through
     * untouched.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int flags;

    public EspressoCardComposable(ArticleTeaser articleTeaser, int i, Function1 function1, int i2, boolean z, boolean z2, boolean z3, boolean z4, Function0 function0, Function0 function02, Modifier modifier2, boolean z5, boolean z6, int i3, int i4, int i5) {
        this.params = articleTeaser;
        this.count = i;
        this.onTap = function1;
        this.size = i2;
        this.isFirst = z;
        this.isLast = z2;
        this.isEnabled = z3;
        this.isSelected = z4;
        this.onLeft = function0;
        this.onRight = function02;
        this.modifier = modifier2;
        this.isDark = z5;
        this.isLarge = z6;
        this.changedBits = i3;
        this.changedBits2 = i4;
        this.flags = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed next, so null or a non-Integer throws before the card is
        // composed.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed in first, so a stored changedBits of 6 goes in as 7; changedBits2 gets no
        // extra bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        // Argument order follows the constructor, with the composer placed before the three flag
        // words.
        EspressoCardKtKt.EspressoCard(this.params, this.count, this.onTap, this.size, this.isFirst, this.isLast, this.isEnabled, this.isSelected, this.onLeft, this.onRight, this.modifier, this.isDark, this.isLarge, composer, updateChangedFlags, updateChangedFlags2, this.flags);
        return Unit.INSTANCE;
    }
}
