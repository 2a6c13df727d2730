/*
 * Adapts three composables to Function2 using one callback, one flag and two integers. Variant 0
 * draws PlayerScreenTopAppBar and variant 1 installs a BackHandler; both set bit 0 of the stored
 * flags and normalize them first. Any other variant passes everything raw to
 * recomposeStandardBannerLambda. The callback field is typed Tag2 but cast per variant, to
 * Function0 for 0 and 1 and to Function3 otherwise, so the object must implement the interface its
 * variant uses.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.Tag2;
import ads.compose.AdSlotComposableKt;
import backhandler.BackHandlerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopAppBarOrBackHandlerLambda implements Function2 {
    public final int variant;
    public final Tag2 callback;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * Always builds variant 1; the Function0 must also be a Tag2 or the cast throws
     * ClassCastException.
     */
    public TopAppBarOrBackHandlerLambda(boolean clazz, Function0 function0, int i, int i2) {
        this.variant = 1;
        this.callback = (Tag2) function0;
        this.enabled = clazz;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // Unboxed for every variant but used only by the default branch.
        int iIntValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                Function0 function0 = (Function0) this.callback;
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerScreenKt.PlayerScreenTopAppBar(function0, this.enabled, composer, changedInstance, this.defaults);
                return Unit.INSTANCE;
            case 1:
                Function0 function02 = (Function0) this.callback;
                int changedInstance3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BackHandlerCompat.BackHandler(this.enabled, function02, composer, changedInstance3, this.defaults);
                return Unit.INSTANCE;
            default:
                return AdSlotComposableKt.recomposeStandardBannerLambda((Function3) this.callback, this.enabled, this.changed, this.defaults, composer, iIntValue);
        }
    }

    /**
     * Here the variant comes from the third argument, the changed flags from the first and the
     * defaults from the second.
     */
    public TopAppBarOrBackHandlerLambda(int type, int state, int publicationType, Tag2 articles, boolean containerReference) {
        this.variant = publicationType;
        this.callback = articles;
        this.enabled = containerReference;
        this.changed = type;
        this.defaults = state;
    }
}
